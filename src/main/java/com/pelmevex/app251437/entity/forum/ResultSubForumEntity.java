/*
 * Types a BaseListEntity to SubForumEntity, a flat item with five fields and no nested list.
 */
package com.pelmevex.app251437.entity.forum;

import com.pelmevex.app251437.entity.BaseListEntity;
import java.io.Serializable;

public class ResultSubForumEntity extends BaseListEntity<ResultSubForumEntity.SubForumEntity> {

    public static class SubForumEntity implements Serializable {
        /**
         * fid is a String, as in ResultAllForumEntity's SubforumEntity, which carries these same
         * five fields plus is_skip, url and default_order; the two types are unrelated, so one
         * cannot be passed where the other is expected.
         */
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
