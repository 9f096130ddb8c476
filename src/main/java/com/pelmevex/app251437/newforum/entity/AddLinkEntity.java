/*
 * Serializable pair of link description and URL, both starting empty rather than null.
 */
package com.pelmevex.app251437.newforum.entity;

import java.io.Serializable;

/**
 * @description:添加链接实体<br>
 **/
public class AddLinkEntity implements Serializable {
    public String introduce = "";
    public String url = "";
}
