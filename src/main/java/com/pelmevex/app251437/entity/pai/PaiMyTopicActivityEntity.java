/*
 * Holds a result code and a payload with two lists of the same TopicEntity type, one for topics
 * created and one for topics followed. TopicEntity is also the element wrapped by
 * PaiMyTopicActivity_AdapterEntity, so a change to its fields affects that class too. Accessors
 * only store and return values, so either list reads null when unset.
 */
package com.pelmevex.app251437.entity.pai;

import java.io.Serializable;
import java.util.List;

public class PaiMyTopicActivityEntity implements Serializable {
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
        /**
         * Both lists share one element type, so a single TopicEntity can be placed in both;
         * nothing here prevents or merges duplicates.
         */
        private List<TopicEntity> my_created_topics;
        private List<TopicEntity> my_followed_topics;

        public List<TopicEntity> getMy_created_topics() {
            return my_created_topics;
        }

        public void setMy_created_topics(List<TopicEntity> my_created_topics) {
            this.my_created_topics = my_created_topics;
        }

        public List<TopicEntity> getMy_followed_topics() {
            return my_followed_topics;
        }

        public void setMy_followed_topics(List<TopicEntity> my_followed_topics) {
            this.my_followed_topics = my_followed_topics;
        }

        /**
         * Plain topic record of an int id and three Strings; id reads 0 when never set.
         */
        public static class TopicEntity implements Serializable {
            private int id;
            private String name;
            private String icon;
            /**
             * A field named desc with the usual getter and setter pair; it is stored as plain
             * text.
             */
            private String desc;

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

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
