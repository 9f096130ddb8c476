/*
 * Nests three classes, and only the innermost, TopAdEntity, holds data: an image and name, a
 * target given by a type and an id, two link strings and int flags. Code reaches it as
 * HomeMainEntity.HomeDataEntity.TopAdEntity; the two outer classes declare no fields and so carry
 * no state.
 */
package com.pelmevex.app251437.entity.home;

import java.io.Serializable;

public class HomeMainEntity implements Serializable {

    /**
     * Declares no fields and serves only as the enclosing scope for TopAdEntity, which as a static
     * nested class needs no instance of it.
     */
    public static class HomeDataEntity implements Serializable {

        public static class TopAdEntity implements Serializable {
            private int id;
            private String img;
            private String name;
            private int to_type;
            /**
             * to_id is a String while to_type is an int, so non-numeric ids can be held; any
             * mapping from to_type to a destination happens outside this class.
             */
            private String to_id;
            private String url;
            private int is_skip;
            private String direct_url;
            private int is_ad;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getTo_type() {
                return to_type;
            }

            public void setTo_type(int to_type) {
                this.to_type = to_type;
            }

            public String getTo_id() {
                return to_id;
            }

            public void setTo_id(String to_id) {
                this.to_id = to_id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getIs_skip() {
                return is_skip;
            }

            public void setIs_skip(int is_skip) {
                this.is_skip = is_skip;
            }

            public String getDirect_url() {
                return direct_url;
            }

            public void setDirect_url(String direct_url) {
                this.direct_url = direct_url;
            }

            public int getIs_ad() {
                return is_ad;
            }

            public void setIs_ad(int is_ad) {
                this.is_ad = is_ad;
            }
        }
    }
}
