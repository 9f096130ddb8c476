/*
 * Carries pager advert data for the info flow: an int type plus a list of Item entries with id,
 * advert_id, title, image, direct and need_login. Only getters and setters; the type value is
 * stored, not interpreted here.
 */
package com.pelmevex.app251437.entity.infoflowmodule;

import java.io.Serializable;
import java.util.List;

public class InfoFlowViewPagerAdEntity implements Serializable {
    private int type;
    private List<Item> items;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * Shares the direct and need_login pair with InfoFlowTxtEntranceEntity.Item, but adds image
     * and advert_id and has no desc or subscript.
     */
    public static class Item implements Serializable {
        private int id;
        /**
         * id and advert_id are independent ints; setting one never changes the other, and both
         * read 0 when never set.
         */
        private int advert_id;
        private String title;
        private String image;
        private String direct;
        private int need_login;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAdvert_id() {
            return advert_id;
        }

        public void setAdvert_id(int advert_id) {
            this.advert_id = advert_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        public int getNeed_login() {
            return need_login;
        }

        public void setNeed_login(int need_login) {
            this.need_login = need_login;
        }
    }
}
