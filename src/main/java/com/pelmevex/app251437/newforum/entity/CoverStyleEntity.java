/*
 * Public fields for one cover style choice and its flags.
 */
package com.pelmevex.app251437.newforum.entity;

/**
 * @description:帖子封面样式实体<br>
 **/
public class CoverStyleEntity {
    public int style;
    public String name;
    public boolean isSelect;
    public boolean isEnable;
}
