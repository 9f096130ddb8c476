/*
 * Describes a feed module of image items, each with an author name and avatar, under an optional
 * title with its own link target. It declares its own title bar and list instead of extending
 * InfoFlowItemsEntity, so it has no module-level need_login.
 */
package com.pelmevex.app251437.entity.infoflowmodule;

import java.io.Serializable;
import java.util.List;

public class InfoFlowPaiHotEntity implements Serializable {
    private int show_title;
    private String title;
    private String direct;
    /**
     * items is null until setItems runs; the setter keeps the given list itself rather than a
     * copy.
     */
    private List<Item> items;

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

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * Each item carries two link targets, direct and user_direct, set separately, so one may be
     * null while the other is filled.
     */
    public static class Item implements Serializable {
        private String image;
        private String author;
        private String avatar;
        private String direct;
        /**
         * need_login is kept per item here and reads 0 until set.
         */
        private int need_login;
        private String user_direct;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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

        public String getUser_direct() {
            return user_direct;
        }

        public void setUser_direct(String user_direct) {
            this.user_direct = user_direct;
        }
    }
}
