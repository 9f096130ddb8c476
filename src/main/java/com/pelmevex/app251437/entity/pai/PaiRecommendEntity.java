/*
 * Holds a result code and a payload made of five parts: top ads, topics, a boolean switch, bar
 * items and a list of InfoFlowPaiEntity moments. Each part has its own nested Serializable type,
 * which default Java serialization needs for every non-null object reachable from the outer one.
 * Accessors only store and return values, so each list reads null when unset and the boolean reads
 * false. The three nested element types are separate from the similar classes elsewhere in this
 * package, and no conversion between them exists here.
 */
package com.pelmevex.app251437.entity.pai;

import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiEntity;
import java.io.Serializable;
import java.util.List;

public class PaiRecommendEntity implements Serializable {
    private int ret;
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
        private List<TopAdEntity> top_ad;
        private List<TopicsEntity> topics;
        /**
         * The only boolean in the payload; its getter uses the is-prefix, so code that finds
         * accessors by bean naming sees it as isClose_topics_cover.
         */
        private boolean close_topics_cover;
        private List<BarEntity> bar;
        /**
         * Same element type as the moment lists in PaiFriendDynamicEntity and
         * PaiNearDynamicEntity, so a single item-handling path can serve all three.
         */
        private List<InfoFlowPaiEntity> list;

        public List<TopAdEntity> getTop_ad() {
            return top_ad;
        }

        public void setTop_ad(List<TopAdEntity> top_ad) {
            this.top_ad = top_ad;
        }

        public List<TopicsEntity> getTopics() {
            return topics;
        }

        public void setTopics(List<TopicsEntity> topics) {
            this.topics = topics;
        }

        public boolean isClose_topics_cover() {
            return close_topics_cover;
        }

        public void setClose_topics_cover(boolean close_topics_cover) {
            this.close_topics_cover = close_topics_cover;
        }

        public List<BarEntity> getBar() {
            return bar;
        }

        public void setBar(List<BarEntity> bar) {
            this.bar = bar;
        }

        public List<InfoFlowPaiEntity> getList() {
            return list;
        }

        public void setList(List<InfoFlowPaiEntity> list) {
            this.list = list;
        }

        /**
         * Small record of an int id and two Strings, cover and nickname; id reads 0 when unset.
         */
        public static class BarEntity implements Serializable {
            private int id;
            private String cover;
            private String nickname;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        /**
         * Resembles PaiFriendRecommendAdEntity.DataBean but uses different field names, such as
         * tag_id, tag_img, ad_type and bbs_tid, so the two types cannot be swapped for each other
         * without explicit mapping.
         */
        public static class TopAdEntity implements Serializable {
            private int tag_id;
            private String tag_img;
            private int ad_type;
            /**
             * ad_type and bbs_tid are independent ints; this class links neither to the other nor
             * to url, so the reader decides which to use.
             */
            private int bbs_tid;
            private String url;
            /**
             * An int, not a boolean, so nonzero values other than 1 are possible.
             */
            private int is_ad;

            public int getTag_id() {
                return tag_id;
            }

            public void setTag_id(int tag_id) {
                this.tag_id = tag_id;
            }

            public String getTag_img() {
                return tag_img;
            }

            public void setTag_img(String tag_img) {
                this.tag_img = tag_img;
            }

            public int getAd_type() {
                return ad_type;
            }

            public void setAd_type(int ad_type) {
                this.ad_type = ad_type;
            }

            public int getBbs_tid() {
                return bbs_tid;
            }

            public void setBbs_tid(int bbs_tid) {
                this.bbs_tid = bbs_tid;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getIs_ad() {
                return is_ad;
            }

            public void setIs_ad(int is_ad) {
                this.is_ad = is_ad;
            }
        }

        /**
         * Topic record close to PaiNewTopicEntity.DataEntity but with num_str_short and banner
         * instead of num_str and icon, so the two are not interchangeable.
         */
        public static class TopicsEntity implements Serializable {
            private int id;
            private String name;
            /**
             * A shortened count kept as text, so it cannot be summed or compared numerically
             * without parsing.
             */
            private String num_str_short;
            private String banner;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNum_str_short() {
                return num_str_short;
            }

            public void setNum_str_short(String num_str_short) {
                this.num_str_short = num_str_short;
            }

            public String getBanner() {
                return banner;
            }

            public void setBanner(String banner) {
                this.banner = banner;
            }
        }
    }
}
