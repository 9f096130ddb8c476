/*
 * Holds ret and a GroupsList whose list holds GroupsData items, each with int gid, String eid,
 * name, desc and cover, and an int is_max. Items carry both gid and eid, unlike GroupInfoEntity's
 * Group, which has only eid. Reaching an item takes getData().getList().get(i), and data or list
 * is null when unset.
 */
package com.pelmevex.app251437.entity.chat;

import java.io.Serializable;
import java.util.List;

public class GroupsEntity implements Serializable {
    private int ret;
    private GroupsList data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public GroupsList getData() {
        return data;
    }

    public void setData(GroupsList data) {
        this.data = data;
    }

    public static class GroupsList implements Serializable {
        private List<GroupsData> list;

        public List<GroupsData> getList() {
            return list;
        }

        public void setList(List<GroupsData> list) {
            this.list = list;
        }

        /**
         * Static inside the static GroupsList, so items can be constructed and serialized without
         * any outer instance.
         */
        public static class GroupsData implements Serializable {
            private int gid;
            private String eid;
            private String name;
            private String desc;
            private String cover;
            /**
             * is_max is an int flag, not a boolean; unset it reads as 0.
             */
            private int is_max;

            public int getGid() {
                return gid;
            }

            public void setGid(int gid) {
                this.gid = gid;
            }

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

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getIs_max() {
                return is_max;
            }

            public void setIs_max(int is_max) {
                this.is_max = is_max;
            }
        }
    }
}
