/*
 * Status reply whose data is a single int, added to the ret code and text inherited from
 * BaseResultEntity.
 */
package com.pelmevex.app251437.entity;


public class BaseIntEntity extends BaseResultEntity {
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
