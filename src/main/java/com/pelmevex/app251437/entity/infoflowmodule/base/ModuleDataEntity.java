/*
 * Models a module page response: an int ret and a DataEntity that splits modules into top, head,
 * feed and foot lists of ModuleItemEntity, plus an int cursor, a String cursors and an ExtEntity
 * of extra page details. hasModuleData is the only method with logic; it looks at the four lists
 * and ignores cursor and ext. ExtEntity inherits the int weather field from WeatherInfoEntity, so
 * one ext object carries both tab data and weather. hot_reply reuses ModuleItemEntity, so replies
 * have the same type-plus-data shape as the main lists.
 */
package com.pelmevex.app251437.entity.infoflowmodule.base;

import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;
import java.io.Serializable;
import java.util.List;

public class ModuleDataEntity implements Serializable {
    private int ret;
    /**
     * Null until set; callers must check it before reaching any list through it.
     */
    private DataEntity data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private List<ModuleItemEntity> top;
        private List<ModuleItemEntity> head;
        private List<ModuleItemEntity> feed;
        private List<ModuleItemEntity> foot;
        private int cursor;
        /**
         * cursor (int) and cursors (String) are separate fields; setting one leaves the other
         * unchanged.
         */
        private String cursors;
        private ExtEntity ext;

        public List<ModuleItemEntity> getTop() {
            return top;
        }

        public void setTop(List<ModuleItemEntity> top) {
            this.top = top;
        }

        public List<ModuleItemEntity> getHead() {
            return head;
        }

        public void setHead(List<ModuleItemEntity> head) {
            this.head = head;
        }

        public List<ModuleItemEntity> getFeed() {
            return feed;
        }

        public void setFeed(List<ModuleItemEntity> feed) {
            this.feed = feed;
        }

        public List<ModuleItemEntity> getFoot() {
            return foot;
        }

        public void setFoot(List<ModuleItemEntity> foot) {
            this.foot = foot;
        }

        public int getCursor() {
            return cursor;
        }

        public void setCursor(int cursor) {
            this.cursor = cursor;
        }

        public String getCursors() {
            return cursors;
        }

        public void setCursors(String cursors) {
            this.cursors = cursors;
        }

        public ExtEntity getExt() {
            return ext;
        }

        public void setExt(ExtEntity ext) {
            this.ext = ext;
        }

        /** True when the page holds any module. */
        public boolean hasModuleData() {
        // A list counts only when it is non-null and non-empty, so null and empty are treated
        // alike. Example: top null, head empty, feed with one item gives true through the feed
        // clause; all four null or empty gives false. ext.hot_reply is not checked, so a page with
        // only hot replies still returns false.
        return (top != null && !top.isEmpty()) || (head != null && !head.isEmpty())
        || (feed != null && !feed.isEmpty()) || (foot != null && !foot.isEmpty());
        }

        /**
         * Serializable through WeatherInfoEntity; whether a full ext object serializes also
         * depends on the runtime types held in forum and share.
         */
        public static class ExtEntity extends WeatherInfoEntity {
            private String tag_name;
            private int tabid;
            /**
             * tabid and tab_id are two unrelated fields; code reading one never sees a value
             * written to the other.
             */
            private int tab_id;
            private List<Tabs> tabs;
            private InfoFlowForumExtEntity forum;
            private ForumPlateShareEntity share;
            private int reply_num;
            private List<ModuleItemEntity> hot_reply;

            public String getTag_name() {
                return tag_name;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }

            public int getTabid() {
                return tabid;
            }

            public void setTabid(int tabid) {
                this.tabid = tabid;
            }

            public int getTab_id() {
                return tab_id;
            }

            public void setTab_id(int tab_id) {
                this.tab_id = tab_id;
            }

            public List<Tabs> getTabs() {
                return tabs;
            }

            public void setTabs(List<Tabs> tabs) {
                this.tabs = tabs;
            }

            public InfoFlowForumExtEntity getForum() {
                return forum;
            }

            public void setForum(InfoFlowForumExtEntity forum) {
                this.forum = forum;
            }

            public ForumPlateShareEntity getShare() {
                return share;
            }

            public void setShare(ForumPlateShareEntity share) {
                this.share = share;
            }

            public int getReply_num() {
                return reply_num;
            }

            public void setReply_num(int reply_num) {
                this.reply_num = reply_num;
            }

            public List<ModuleItemEntity> getHot_reply() {
                return hot_reply;
            }

            public void setHot_reply(List<ModuleItemEntity> hot_reply) {
                this.hot_reply = hot_reply;
            }

            /**
             * Static nested, so instances need no enclosing ExtEntity; each pairs an int tab_id
             * with a tab_name string.
             */
            public static class Tabs implements Serializable {
                private int tab_id;
                private String tab_name;

                public int getTab_id() {
                    return tab_id;
                }

                public void setTab_id(int tab_id) {
                    this.tab_id = tab_id;
                }

                public String getTab_name() {
                    return tab_name;
                }

                public void setTab_name(String tab_name) {
                    this.tab_name = tab_name;
                }
            }
        }

        /**
         * Declared inside DataEntity but static, which lets ExtEntity extend it; its single int
         * weather reads 0 when never set.
         */
        public static class WeatherInfoEntity implements Serializable {
            private int weather;

            public int getWeather() {
                return weather;
            }

            public void setWeather(int weather) {
                this.weather = weather;
            }
        }
    }
}
