/*
 * Describes one list entry in a feed: id, link target, login flag, advert id, a title with a tag
 * type, a tagged description, time text with a color, attachments with a count, and video play
 * data. Every field is a plain value set and read through its accessor pair; none is computed
 * here.
 */
package com.pelmevex.app251437.entity.infoflowmodule;

import com.pelmevex.app251437.entity.home.InfoFlowEntity;
import java.io.Serializable;
import java.util.List;

public class InfoFlowListEntity implements Serializable {
    private int id;
    private String direct;
    private int need_login;
    /**
     * advert_id reads 0 until set, so a zero here cannot be told apart from a value that was never
     * filled.
     */
    private int advert_id;
    /**
     * title_tag_type is an int code whose values are not checked here.
     */
    private int title_tag_type;
    private String title;
    private String desc_tag_text;
    /**
     * desc_tag_color and time_color are held as text, so whatever format they carry stays unparsed
     * until a reader uses it.
     */
    private String desc_tag_color;
    private String desc;
    /**
     * camera_icon, like play_button below, is an int that reads 0 until set and is not
     * range-checked.
     */
    private int camera_icon;
    private String time_text;
    private String time_color;
    /**
     * The element type comes from InfoFlowEntity in the home package, so changes there change what
     * this list holds and whether it can be serialized.
     */
    private List<InfoFlowEntity.AttacheEntity> attaches;
    /**
     * attach_num is stored on its own, not derived from attaches: with attaches holding 3 items it
     * can still read 9 or 0.
     */
    private int attach_num;
    private int play_button;
    /**
     * video_time is kept as text, separate from play_button; setting one does not set the other.
     */
    private String video_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public int getNeed_login() {
        return need_login;
    }

    public void setNeed_login(int need_login) {
        this.need_login = need_login;
    }

    public int getAdvert_id() {
        return advert_id;
    }

    public void setAdvert_id(int advert_id) {
        this.advert_id = advert_id;
    }

    public int getTitle_tag_type() {
        return title_tag_type;
    }

    public void setTitle_tag_type(int title_tag_type) {
        this.title_tag_type = title_tag_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc_tag_text() {
        return desc_tag_text;
    }

    public void setDesc_tag_text(String desc_tag_text) {
        this.desc_tag_text = desc_tag_text;
    }

    public String getDesc_tag_color() {
        return desc_tag_color;
    }

    public void setDesc_tag_color(String desc_tag_color) {
        this.desc_tag_color = desc_tag_color;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getCamera_icon() {
        return camera_icon;
    }

    public void setCamera_icon(int camera_icon) {
        this.camera_icon = camera_icon;
    }

    public String getTime_text() {
        return time_text;
    }

    public void setTime_text(String time_text) {
        this.time_text = time_text;
    }

    public String getTime_color() {
        return time_color;
    }

    public void setTime_color(String time_color) {
        this.time_color = time_color;
    }

    public List<InfoFlowEntity.AttacheEntity> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<InfoFlowEntity.AttacheEntity> attaches) {
        this.attaches = attaches;
    }

    public int getAttach_num() {
        return attach_num;
    }

    public void setAttach_num(int attach_num) {
        this.attach_num = attach_num;
    }

    public int getPlay_button() {
        return play_button;
    }

    public void setPlay_button(int play_button) {
        this.play_button = play_button;
    }

    public String getVideo_time() {
        return video_time;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }
}
