/*
 * Holds a text-entrance block for the info flow: an int show_title value, a title, and a list of
 * nested Item entries, each with id, title, desc, direct, need_login and subscript. All members
 * are getters and setters, so no logic, validation or call order is involved.
 */
package com.pelmevex.app251437.entity.infoflowmodule;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field makes earlier serialized instances fail to deserialize.
 */
public class InfoFlowTxtEntranceEntity implements Serializable {
    private int show_title;
    private String title;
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

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * this entity; it is null until set.
     */
    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * Serializable because the outer class serializes its items list; a non-serializable element
     * there would make writing the outer object throw NotSerializableException.
     */
    public static class Item implements Serializable {
        private int id;
        private String title;
        private String desc;
        private String direct;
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
