/*
 * Extends BaseResultEntity with a data field whose HomeSpecialTopicData bundles an info block, a
 * list of feed items, a share block, tags and a last_time value. Its items use the same
 * InfoFlowEntity type as HomeInfoFlowEntity.DataEntity, so entries from either source can feed the
 * same code. The nested HomeSpecialTopicInfo and HomeSpecialTopicTag classes hold the header and
 * tag entries.
 */
package com.pelmevex.app251437.entity.home;

import com.pelmevex.app251437.entity.BaseResultEntity;
import java.io.Serializable;
import java.util.List;

public class HomeSpecialTopicEntity extends BaseResultEntity {
    /**
     * Null until setData is called; readers must check it before going into info, list or tag.
     */
    private HomeSpecialTopicData data;

    public HomeSpecialTopicData getData() {
        return data;
    }

    public void setData(HomeSpecialTopicData data) {
        this.data = data;
    }

    public static class HomeSpecialTopicData implements Serializable {
        private HomeSpecialTopicInfo info;
        private List<InfoFlowEntity> list;
        private HomeSubjectShareEntity share;
        /**
         * Each HomeSpecialTopicTag is an int id with a name; duplicate ids are not filtered here.
         */
        private List<HomeSpecialTopicTag> tag;
        /**
         * An int, matching the same-named field in HomeInfoFlowEntity.DataEntity.
         */
        private int last_time;

        public HomeSpecialTopicInfo getInfo() {
            return info;
        }

        public void setInfo(HomeSpecialTopicInfo info) {
            this.info = info;
        }

        public List<InfoFlowEntity> getList() {
            return list;
        }

        public void setList(List<InfoFlowEntity> list) {
            this.list = list;
        }

        public HomeSubjectShareEntity getShare() {
            return share;
        }

        public void setShare(HomeSubjectShareEntity share) {
            this.share = share;
        }

        public List<HomeSpecialTopicTag> getTag() {
            return tag;
        }

        public void setTag(List<HomeSpecialTopicTag> tag) {
            this.tag = tag;
        }

        public int getLast_time() {
            return last_time;
        }

        public void setLast_time(int last_time) {
            this.last_time = last_time;
        }

        public static class HomeSpecialTopicInfo implements Serializable {
            private String name;
            private String cover;
            /**
             * Width and height are separate ints that default to 0; code that divides by them, for
             * example height 540 over width 960 giving 0.5625, must guard against a width of 0.
             */
            private int cover_w;
            private int cover_h;
            private String desc;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getCover_w() {
                return cover_w;
            }

            public void setCover_w(int cover_w) {
                this.cover_w = cover_w;
            }

            public int getCover_h() {
                return cover_h;
            }

            public void setCover_h(int cover_h) {
                this.cover_h = cover_h;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }

        public static class HomeSpecialTopicTag implements Serializable {
            private int tag_id;
            private String tag_name;

            public int getTag_id() {
                return tag_id;
            }

            public void setTag_id(int tag_id) {
                this.tag_id = tag_id;
            }

            public String getTag_name() {
                return tag_name;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }
        }
    }
}
