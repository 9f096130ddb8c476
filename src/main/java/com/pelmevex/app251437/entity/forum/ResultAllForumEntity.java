/*
 * Models a two-level tree: an int ret, then data.forums, where each ForumsEntity carries its own
 * subforum list of SubforumEntity items. The types only hold values set from outside; none of them
 * computes anything. Every level implements Serializable, which serializing the whole tree needs,
 * since writing the outer object walks into each nested list and element.
 */
package com.pelmevex.app251437.entity.forum;

import java.io.Serializable;
import java.util.List;

public class ResultAllForumEntity implements Serializable {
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
         * Stays null until set, so iterate only after checking both data and forums.
         */
        private List<ForumsEntity> forums;

        public List<ForumsEntity> getForums() {
            return forums;
        }

        public void setForums(List<ForumsEntity> forums) {
            this.forums = forums;
        }

        /**
         * A top-level group in the tree; its subforum list holds its children.
         */
        public static class ForumsEntity implements Serializable {
            private int fid;
            private int showextra;
            /**
             * Defaults to false, and setIsSelected changes only this group, so if only one group
             * may be selected at a time the caller must clear the others.
             */
            private boolean isSelected;
            private List<SubforumEntity> subforum;
            private String name;

            public int getFid() {
                return fid;
            }

            public void setFid(int fid) {
                this.fid = fid;
            }

            public int getShowextra() {
                return showextra;
            }

            public void setShowextra(int showextra) {
                this.showextra = showextra;
            }

            /**
             * Named getIsSelected rather than isSelected, so code or tools that find the property
             * by accessor name must use this exact name.
             */
            public boolean getIsSelected() {
                return isSelected;
            }

            public void setIsSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }

            public List<SubforumEntity> getSubforum() {
                return subforum;
            }

            public void setSubforum(List<SubforumEntity> subforum) {
                this.subforum = subforum;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * A child of one ForumsEntity with no link back to its parent, so code that needs the
             * parent must keep the ForumsEntity it came from.
             */
            public static class SubforumEntity implements Serializable {
                /**
                 * fid is a String here but an int in ForumsEntity, so matching a child against a
                 * group needs a conversion such as Integer.parseInt, which throws
                 * NumberFormatException on non-numeric text.
                 */
                private String fid;
                private String name;
                private String logo;
                /**
                 * favors is text while isfavor is an int; the two are set separately and nothing
                 * ties one to the other.
                 */
                private String favors;
                private int isfavor;
                private int is_skip;
                private String url;
                /**
                 * An int, so ordering children by it compares numbers, placing 2 before 10, unlike
                 * a string sort.
                 */
                private int default_order;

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
}
