/*
 * ActiveAndroid model for one browsing-history row in the ViewHistory table, with each field
 * mapped to a column of the same name. Saving and querying come from the inherited Model methods.
 */
package com.pelmevex.app251437.entity;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * The table and column names make up the stored schema. Renaming any of them changes where rows
 * are read and written.
 */
@Table(name = "ViewHistory")
public class ViewHistoryItemEntity extends Model {
    /**
     * uid is an ordinary column, not the row key; Model supplies its own id.
     */
    @Column(name = "uid")
    private int uid;

    @Column(name = "side_id")
    private int side_id;

    @Column(name = "type")
    private int type;

    @Column(name = "content")
    private String content;

    @Column(name = "user_name")
    private String user_name;

    /**
     * time is stored as text, so sorting on this column orders the values as strings, not as
     * timestamps.
     */
    @Column(name = "time")
    private String time;

    @Column(name = "num_like")
    private int num_like;

    /**
     * Field and column names are matched by hand. Renaming the num_replay column alone would leave
     * existing rows under the old name.
     */
    @Column(name = "num_replay")
    private int num_replay;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getSide_id() {
        return side_id;
    }

    public void setSide_id(int side_id) {
        this.side_id = side_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getNum_like() {
        return num_like;
    }

    public void setNum_like(int num_like) {
        this.num_like = num_like;
    }

    public int getNum_replay() {
        return num_replay;
    }

    public void setNum_replay(int num_replay) {
        this.num_replay = num_replay;
    }
}
