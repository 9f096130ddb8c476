/*
 * Holds a titled feed module of task items, each with a title, image, link target and login flag,
 * over the inherited title bar and items list.
 */
package com.pelmevex.app251437.entity.infoflowmodule;

import java.io.Serializable;

public class InfoFlowTasksEntity extends InfoFlowItemsEntity<InfoFlowTasksEntity.ItemsBean> {
    /**
     * Its four fields are a subset of the goods item's, but as separate classes neither can stand
     * in for the other in an items list.
     */
    public static class ItemsBean implements Serializable {
        private String title;
        private String image;
        private String direct;
        private int need_login;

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
