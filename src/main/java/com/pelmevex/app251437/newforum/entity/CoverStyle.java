/*
 * Int constants 0 to 3 for cover styles. SOURCE retention drops the annotation at compile time,
 * leaving plain ints.
 */
package com.pelmevex.app251437.newforum.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description:帖子封面样式<br>
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface CoverStyle {
    int NOIMAGE = 0;
    int ONEIMAGE = 1;
    int THREEIMAGE = 2;
    int VIDEO = 3;

}
