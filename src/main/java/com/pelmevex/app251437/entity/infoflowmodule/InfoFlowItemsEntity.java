/*
 * Serves as the generic base for several feed modules, which bind T to their own item bean and
 * inherit these five fields with their accessors. With no serialVersionUID declared, Java derives
 * one from the class shape, so adding or changing a field makes objects serialized before the
 * change fail to read back.
 */
package com.pelmevex.app251437.entity.infoflowmodule;

import java.io.Serializable;
import java.util.List;

/**
 * A home-feed module with a title bar (show_title, title, direct, need_login) over a list of items.
 */
public class InfoFlowItemsEntity<T> implements Serializable {
    private int show_title;
    private String title;
    private String direct;
    private int need_login;
    /**
     * items is null until setItems runs, and the setter stores the given list itself;
     * serialization succeeds only if that list and each T in it are Serializable.
     */
    private List<T> items;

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

    public int getNeed_login() {
        return need_login;
    }

    public void setNeed_login(int need_login) {
        this.need_login = need_login;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
