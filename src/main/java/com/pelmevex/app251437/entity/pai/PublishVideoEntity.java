/*
 * Persists one video as an ActiveAndroid row in table PublishVideo: a url, two ints w and h, a
 * qiNiukey string and an int time_length. Pai_PublishEntity refers to a row here through its video
 * column, which stores this row's id, so this row is saved before that one.
 */
package com.pelmevex.app251437.entity.pai;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import java.io.Serializable;

@Table(name = "PublishVideo")
public class PublishVideoEntity extends Model implements Serializable {
    @Column(name = "url")
    private String url;

    @Column(name = "w")
    private int w;

    @Column(name = "h")
    private int h;

    @Column(name = "qiNiukey")
    private String qiNiukey;

    /**
     * Stored as a plain int, and the unit of time_length is not fixed by this code.
     */
    @Column(name = "time_length")
    private int time_length;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public String getQiNiukey() {
        return qiNiukey;
    }

    public void setQiNiukey(String qiNiukey) {
        this.qiNiukey = qiNiukey;
    }

    public int getTime_length() {
        return time_length;
    }

    public void setTime_length(int time_length) {
        this.time_length = time_length;
    }
}
