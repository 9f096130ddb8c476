/*
 * Holds ret and a MyGroupList whose list holds MyGroupData items with int gid, String eid, name
 * and cover, and an int status. The layout mirrors GroupsEntity, but items carry status in place
 * of desc and is_max, and the two classes share no supertype, so a list of one cannot be passed
 * where the other is expected.
 */
package com.pelmevex.app251437.entity.chat;

import java.io.Serializable;
import java.util.List;

public class MyGroupEntity implements Serializable {
    private int ret;
    private MyGroupList data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public MyGroupList getData() {
        return data;
    }

    public void setData(MyGroupList data) {
        this.data = data;
    }

    public static class MyGroupList implements Serializable {
        private List<MyGroupData> list;

        public List<MyGroupData> getList() {
            return list;
        }

        public void setList(List<MyGroupData> list) {
            this.list = list;
        }

        /**
         * Static at both levels of nesting, so items can be created and serialized on their own.
         */
        public static class MyGroupData implements Serializable {
            private int gid;
            private String eid;
            private String name;
            private String cover;
            /**
             * status is a bare int with no named values here; an unset one reads as 0.
             */
            private int status;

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

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
