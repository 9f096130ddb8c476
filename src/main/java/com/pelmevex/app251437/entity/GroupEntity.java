/*
 * Serializable pair holding a group's name and its color, both kept as text exactly as received.
 */
package com.pelmevex.app251437.entity;

import java.io.Serializable;

public class GroupEntity implements Serializable {
    private String group_name;
    private String color;

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
