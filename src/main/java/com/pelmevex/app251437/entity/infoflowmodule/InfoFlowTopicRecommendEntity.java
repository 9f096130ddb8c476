/*
 * Describes a module of recommended topics, each with a name, description, image, link target and
 * login flag, under an optional title with its own link. It declares its own fields instead of
 * extending InfoFlowItemsEntity and adds show_layer at module level.
 */
package com.pelmevex.app251437.entity.infoflowmodule;

import java.io.Serializable;
import java.util.List;

public class InfoFlowTopicRecommendEntity implements Serializable {
    private int show_title;
    private String title;
    private String direct;
    /**
     * show_layer is an int that reads 0 until set; its values are not checked here.
     */
    private int show_layer;
    /**
     * items is null until setItems runs, which keeps the given list itself; its elements must stay
     * Serializable for the module to serialize.
     */
    private List<ItemsBean> items;

    public int getShow_title() {
        return show_title;
    }

    public void setShow_title(int show_title) {
        this.show_title = show_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public int getShow_layer() {
        return show_layer;
    }

    public void setShow_layer(int show_layer) {
        this.show_layer = show_layer;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Matches the section recommendation item plus a desc field, but the two are distinct types,
     * so neither module's list accepts the other's beans.
     */
    public static class ItemsBean implements Serializable {
        private String name;
        private String desc;
        private String image;
        private String direct;
        private int need_login;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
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
