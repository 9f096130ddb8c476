/*
 * Status reply whose data is a list of FriendsEntity rows next to the inherited ret and text. data
 * is null when absent.
 */
package com.pelmevex.app251437.entity;

import java.util.List;

public class ResultFriendsEntity extends BaseResultEntity {
    private List<FriendsEntity> data;

    public List<FriendsEntity> getData() {
        return data;
    }

    public void setData(List<FriendsEntity> data) {
        this.data = data;
    }
}
