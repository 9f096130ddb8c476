/*
 * Carries one page of channel content as three lists of module items (top, head and feed), a
 * cursor for paging, and an ExtBean of channel-wide extras such as share settings, tabs and a
 * floating button. Callers fill it through the setters and then ask hasModuleData whether any of
 * the three lists has entries before using it. The ext, head and feed fields are declared after
 * the methods but behave like the others. Every list stays null until set.
 */
package com.pelmevex.app251437.entity;

import com.qianfanyun.base.entity.FloatBtnEntity;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.pelmevex.app251437.entity.column.HomeColumnsEntity;
import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleItemEntity;
import com.pelmevex.app251437.entity.column.ColumnEditEntity;

import java.io.Serializable;
import java.util.List;

public class ChannelModuleEntity {
    /**
     * top : [{"name":"楼层1","index":0,"type":3,"data":[{"title":"标题1","index":1},{"title":"标题2","index":2}]},{"name":"楼层2","index":0,"type":3,"data":[{"title":"标题3","index":1},{"title":"标题4","index":2}]}]
     * head : [{"name":"楼层3","index":1,"type":3,"data":[{"title":"标题0","index":1},{"title":"标题6","index":2}]},{"name":"楼层4","index":2,"type":3,"data":[{"title":"标题1","index":1},{"title":"标题2","index":2}]}]
     */

    private int cursor;
    /**
     * String form of a cursor kept alongside the int cursor; the two are set independently and
     * nothing here keeps them in step.
     */
    private String cursors;
    /**
     * First of the three module lists checked by hasModuleData; null until set.
     */
    private List<ModuleItemEntity> top;

    public int getCursor() {
        return cursor;
    }

    public String getCursors() {
        return cursors;
    }

    public ExtBean getExt() {
        return ext;
    }

    public List<ModuleItemEntity> getFeed() {
        return feed;
    }

    public List<ModuleItemEntity> getHead() {
        return head;
    }

    public List<ModuleItemEntity> getTop() {
        return top;
    }

    /**
     * Returns true as soon as one of top, head or feed is non-null and non-empty, and false only
     * when all three are null or empty. For example, top empty, head null and feed with one item
     * gives true. An empty list counts the same as null.
     */
    public boolean hasModuleData() {
        if (top == null || top.size() == 0) {
            if (head == null || head.size() == 0) {
                if (feed == null || feed.size() == 0) {
                    return false;
                }
            }
        }

        return true;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public void setCursors(String cursors) {
        this.cursors = cursors;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    public void setFeed(List<ModuleItemEntity> feed) {
        this.feed = feed;
    }

    public void setHead(List<ModuleItemEntity> head) {
        this.head = head;
    }

    public void setTop(List<ModuleItemEntity> top) {
        this.top = top;
    }

    /**
     * Stays null until set, so callers of getExt must handle null.
     */
    private ExtBean ext;
    private List<ModuleItemEntity> head;
    private List<ModuleItemEntity> feed;

    /**
     * Channel extras: share link, title and models, content type, tab lists, integer tab layout
     * values and a floating button. It is serializable so it can be passed on as a whole.
     */
    public static class ExtBean implements Serializable {
        private String share_url;
        private ForumPlateShareEntity share;
        /**
         * Defaults to 1 rather than 0, so a value that is never set reads as 1.
         */
        private int content_type = 1;
        private String share_title;
        private String title;
        private List<ColumnEditEntity> tabs;
        private HomeColumnsEntity channel_tabs;
        private FloatBtnEntity float_btn;
        /**
         * Tab layout values are plain ints that stay 0 when unset; their meaning is decided by the
         * code that reads them.
         */
        private int tab_position;
        private int tab_align;
        private int tab_align_style;
        private ForumPlateShareEntity share_model;

        public HomeColumnsEntity getChannel_tabs() {
            return channel_tabs;
        }

        public int getContent_type() {
            return content_type;
        }

        public FloatBtnEntity getFloat_btn() {
            return float_btn;
        }

        public ForumPlateShareEntity getShare() {
            return share;
        }

        public ForumPlateShareEntity getShare_model() {
            return share_model;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_url() {
            return share_url;
        }

        public int getTab_align() {
            return tab_align;
        }

        public int getTab_align_style() {
            return tab_align_style;
        }

        public int getTab_position() {
            return tab_position;
        }

        public List<ColumnEditEntity> getTabs() {
            return tabs;
        }

        public String getTitle() {
            return title;
        }

        public void setChannel_tabs(HomeColumnsEntity channel_tabs) {
            this.channel_tabs = channel_tabs;
        }

        public void setContent_type(int content_type) {
            this.content_type = content_type;
        }

        public void setFloat_btn(FloatBtnEntity float_btn) {
            this.float_btn = float_btn;
        }

        public void setShare(ForumPlateShareEntity share) {
            this.share = share;
        }

        public void setShare_model(ForumPlateShareEntity share_model) {
            this.share_model = share_model;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setTab_align(int tab_align) {
            this.tab_align = tab_align;
        }

        public void setTab_align_style(int tab_align_style) {
            this.tab_align_style = tab_align_style;
        }

        public void setTab_position(int tab_position) {
            this.tab_position = tab_position;
        }

        public void setTabs(List<ColumnEditEntity> tabs) {
            this.tabs = tabs;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
