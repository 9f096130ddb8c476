/*
 * Int codes 1 to 7 for where publishing was entered from. SOURCE retention keeps the annotation
 * out of compiled classes, so the codes travel as plain ints.
 */
package com.pelmevex.app251437.newforum.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description:进入发帖的地方<br>
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface ForumPublicEnterFrom {
    int FROMJS = 1;
    int FROMDRAFT = 2;
    int FROMEDIT = 3;
    int FROMDEFAULT = 4;
    int FROMFORUM = 5;
    int ACTIVITY = 6;
    int DRAFTNETERROR = 7;
}
