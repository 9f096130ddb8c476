/*
 * Wraps a single Group under two layers: ret and data at the top, then DataEntity holding group,
 * then Group with its fields. Reaching the group takes getData().getGroup(), and either step
 * returns null when that level was never set. Group keys on the String eid and has no int gid as
 * GroupDetailData does, so the two shapes cannot be matched on the same field.
 */
package com.pelmevex.app251437.entity.chat;

import java.io.Serializable;

public class GroupInfoEntity implements Serializable {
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
        private Group group;

        public Group getGroup() {
            return group;
        }

        public void setGroup(Group group) {
            this.group = group;
        }

        /**
         * Static at both levels of nesting, so it can be built and serialized without outer
         * instances.
         */
        public static class Group implements Serializable {
            private String eid;
            private String name;
            private String cover;
            private String desc;
            private int num;
            /**
             * is_max and is_close are int flags, not booleans; an unset one reads as 0, as does
             * num.
             */
            private int is_max;
            private int is_close;

            public String getEid() {
                return eid;
            }

            public void setEid(String eid) {
                this.eid = eid;
            }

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

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getIs_max() {
                return is_max;
            }

            public void setIs_max(int is_max) {
                this.is_max = is_max;
            }

            public int getIs_close() {
                return is_close;
            }

            public void setIs_close(int is_close) {
                this.is_close = is_close;
            }
        }
    }
}
