/*
 * Describes one feed item: a display mode, a target type with its id and URL, a title, an is_skip
 * int, a direct URL and an advert id. HomeInfoFlowEntity.DataEntity and HomeSpecialTopicData both
 * store lists of this type. The nested AttacheEntity subclasses VideoEntity without adding
 * members, and no field here refers to it.
 */
package com.pelmevex.app251437.entity.home;

import com.pelmevex.app251437.entity.pai.VideoEntity;
import java.io.Serializable;

public class InfoFlowEntity implements Serializable {
    /**
     * uqid, show_mode, to_type, is_skip and advert_id are ints that read 0 when never set, which
     * cannot be told apart from an explicit 0.
     */
    private int uqid;
    private int show_mode;
    private int to_type;
    private String to_id;
    private String to_url;
    private String title;
    private int is_skip;
    private String direct_url;
    private int advert_id;

    public int getUqid() {
        return uqid;
    }

    public void setUqid(int uqid) {
        this.uqid = uqid;
    }

    public int getShow_mode() {
        return show_mode;
    }

    public void setShow_mode(int show_mode) {
        this.show_mode = show_mode;
    }

    public int getTo_type() {
        return to_type;
    }

    public void setTo_type(int to_type) {
        this.to_type = to_type;
    }

    public String getTo_id() {
        return to_id;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }

    public String getTo_url() {
        return to_url;
    }

    public void setTo_url(String to_url) {
        this.to_url = to_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIs_skip() {
        return is_skip;
    }

    public void setIs_skip(int is_skip) {
        this.is_skip = is_skip;
    }

    public String getDirect_url() {
        return direct_url;
    }

    public void setDirect_url(String direct_url) {
        this.direct_url = direct_url;
    }

    public int getAdvert_id() {
        return advert_id;
    }

    public void setAdvert_id(int advert_id) {
        this.advert_id = advert_id;
    }

    public static class AttacheEntity extends VideoEntity {
    }
}
