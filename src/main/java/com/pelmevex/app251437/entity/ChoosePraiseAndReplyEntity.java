/*
 * Reply and like flags, both defaulting to 1, so an unset reply flag reads as permitted.
 */
package com.pelmevex.app251437.entity;

import java.io.Serializable;

public class ChoosePraiseAndReplyEntity implements Serializable{
    /**
     * 1 有权限 0 无权限
     */
    public int allow_reply = 1;
    public int allow_like = 1;
}
