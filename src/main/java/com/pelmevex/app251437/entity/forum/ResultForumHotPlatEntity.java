/*
 * Holds an int ret and a ForumAllPlatEntity payload that keeps a forums list next to one separate
 * allforum item, both of the same ForumHotPlatEntity type. Nothing links allforum to the list, so
 * it need not be one of its entries, and code that shows both must handle them apart.
 */
package com.pelmevex.app251437.entity.forum;

import java.io.Serializable;
import java.util.List;

public class ResultForumHotPlatEntity implements Serializable {
    private int ret;
    private ForumAllPlatEntity data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public ForumAllPlatEntity getData() {
        return data;
    }

    public void setData(ForumAllPlatEntity data) {
        this.data = data;
    }

    public static class ForumAllPlatEntity implements Serializable {
        private List<ForumHotPlatEntity> forums;
        /**
         * A single entry beside the list; it stays null when unset, whatever forums holds.
         */
        private ForumHotPlatEntity allforum;

        public List<ForumHotPlatEntity> getForums() {
            return forums;
        }

        public void setForums(List<ForumHotPlatEntity> forums) {
            this.forums = forums;
        }

        public ForumHotPlatEntity getAllforum() {
            return allforum;
        }

        public void setAllforum(ForumHotPlatEntity allforum) {
            this.allforum = allforum;
        }

        public static class ForumHotPlatEntity implements Serializable {
            /**
             * fid is an int here, while SubforumEntity and SubForumEntity in this package keep it
             * as a String, so matching across them needs a conversion.
             */
            private int fid;
            private String name;
            private String logo;
            /**
             * is_skip and url are set apart; nothing here requires url to be present when is_skip
             * is nonzero.
             */
            private int is_skip;
            private String url;
            private int default_order;

            public int getFid() {
                return fid;
            }

            public void setFid(int fid) {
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

            public int getIs_skip() {
                return is_skip;
            }

            public void setIs_skip(int is_skip) {
                this.is_skip = is_skip;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getDefault_order() {
                return default_order;
            }

            public void setDefault_order(int default_order) {
                this.default_order = default_order;
            }
        }
    }
}
