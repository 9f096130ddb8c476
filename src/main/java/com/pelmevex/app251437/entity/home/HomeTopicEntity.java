/*
 * Carries an int ret and a DataEntity that pairs one HomeTopicData header with a list of
 * HomePaiListEntity items. Unlike HomeSpecialTopicEntity it does not extend BaseResultEntity, so
 * it declares ret and data itself. HomeTopicData holds an int id and three strings.
 */
package com.pelmevex.app251437.entity.home;

import java.io.Serializable;
import java.util.List;

public class HomeTopicEntity implements Serializable {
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
        private HomeTopicData topic;
        /**
         * Stored by reference as given and null until set, so callers should check before
         * iterating.
         */
        private List<HomePaiListEntity> list;

        public HomeTopicData getTopic() {
            return topic;
        }

        public void setTopic(HomeTopicData topic) {
            this.topic = topic;
        }

        public List<HomePaiListEntity> getList() {
            return list;
        }

        public void setList(List<HomePaiListEntity> list) {
            this.list = list;
        }

        public static class HomeTopicData implements Serializable {
            private int id;
            private String name;
            private String icon;
            /**
             * Though its name mentions a number, join_img_numStr is a String returned as stored,
             * so no numeric formatting or parsing happens here.
             */
            private String join_img_numStr;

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

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getJoin_img_numStr() {
                return join_img_numStr;
            }

            public void setJoin_img_numStr(String join_img_numStr) {
                this.join_img_numStr = join_img_numStr;
            }
        }
    }
}
