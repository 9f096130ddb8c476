/*
 * A titled list of ZhiBuEntity entries; both fields are public and null until set.
 */
package com.pelmevex.app251437.entity;

import java.util.List;

public class ZhiBuResponseEntity {

    public String title;
    public List<ZhiBuEntity> list;

}
