/*
 * Holds a titled feed module whose items are cards, each with an id, title, description, icon,
 * link target, login flag and subscript. The title bar fields and the items list come from
 * InfoFlowItemsEntity, with ItemsBean bound as its element type.
 */
package com.pelmevex.app251437.entity.infoflowmodule;

import java.io.Serializable;

public class InfoFlowCardEntity extends InfoFlowItemsEntity<InfoFlowCardEntity.ItemsBean> {
    /**
     * Card items must stay Serializable on their own, because the inherited items list is written
     * out with the module, and a non-serializable element would throw NotSerializableException.
     */
    public static class ItemsBean implements Serializable {
        private int id;
        private String title;
        private String desc;
        private String icon;
        private String direct;
        /**
         * subscript is an int, not a string, and reads 0 until set.
         */
        private int need_login;
        private int subscript;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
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

        public int getSubscript() {
            return subscript;
        }

        public void setSubscript(int subscript) {
            this.subscript = subscript;
        }
    }
}
