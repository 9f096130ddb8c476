package com.pelmevex.app251437.entity.forum;

import java.io.Serializable;
import java.util.List;

public class ResultSubForumEntity implements Serializable {
    private int ret;
    private List<SubForumEntity> data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public List<SubForumEntity> getData() {
        return data;
    }

    public void setData(List<SubForumEntity> data) {
        this.data = data;
    }

    public static class SubForumEntity implements Serializable {
        private String fid;
        private String name;
        private String logo;
        private String favors;
        private int isfavor;

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getFavors() {
            return favors;
        }

        public void setFavors(String favors) {
            this.favors = favors;
        }

        public int getIsfavor() {
            return isfavor;
        }

        public void setIsfavor(int isfavor) {
            this.isfavor = isfavor;
        }
    }
}
