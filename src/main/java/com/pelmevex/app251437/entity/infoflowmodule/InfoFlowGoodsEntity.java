/*
 * Holds a titled feed module of goods items, each with a title, price, image, colored tag, link
 * target and login flag. The title bar and items list are inherited from InfoFlowItemsEntity, with
 * ItemsBean as the element type.
 */
package com.pelmevex.app251437.entity.infoflowmodule;

import java.io.Serializable;

public class InfoFlowGoodsEntity extends InfoFlowItemsEntity<InfoFlowGoodsEntity.ItemsBean> {
    public static class ItemsBean implements Serializable {
        private String title;
        /**
         * price is kept as a String exactly as given, so it must be parsed before any sum or
         * comparison.
         */
        private String price;
        private String image;
        private String tag_text;
        /**
         * tag_color is paired with tag_text, but the two are set separately and nothing here
         * requires both or neither.
         */
        private String tag_color;
        private String direct;
        private int need_login;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTag_text() {
            return tag_text;
        }

        public void setTag_text(String tag_text) {
            this.tag_text = tag_text;
        }

        public String getTag_color() {
            return tag_color;
        }

        public void setTag_color(String tag_color) {
            this.tag_color = tag_color;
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
