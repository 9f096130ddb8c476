/*
 * Persists one video per row in the ActiveAndroid table TempVideo: an int userid, a video path, a
 * thumbnail path and a long date.
 */
package com.pelmevex.app251437.entity.pai;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import java.io.Serializable;

/**
 * A recorded video kept for 14 days (date = when it was saved, in ms).
 */
@Table(name = "TempVideo")
public class TempVideoEntity extends Model implements Serializable {
    /**
     * An int here, while Pai_PublishEntity keeps its uid as a String.
     */
    @Column(name = "userid")
    private int userid;

    @Column(name = "videoPath")
    private String videoPath;

    @Column(name = "thumbnail")
    private String thumbnail;

    /**
     * A long because millisecond times exceed the int range: an int tops out at 2,147,483,647 ms,
     * about 24.8 days.
     */
    @Column(name = "date")
    private long date;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
