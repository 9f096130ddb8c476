/*
 * Maps one row of the ActiveAndroid table "Statistics", with an int item_id column and a long
 * timestamp column. Setters only change the in-memory object, and Model.save() writes it to the
 * table.
 */
package com.pelmevex.app251437.entity;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Statistics")
public class StatisticsEntity extends Model {

    @Column(name = "item_id")
    private int item_id;

    @Column(name = "timestamp")
    private long timestamp;

    /**
     * ActiveAndroid needs a no-argument constructor to build instances when it loads rows from the
     * table.
     */
    public StatisticsEntity() {
    }

    public StatisticsEntity(int item_id, long timestamp) {
        this.item_id = item_id;
        this.timestamp = timestamp;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
