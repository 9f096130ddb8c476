// Stand-in for the maker's skin library (com.qianfanyun.skinlibrary): title bar settings of a module.
package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

public class Module implements Serializable {
    public String[] bar_color;
    public Left left;
    public Right right;
    public Center center;

    public String[] getBar_color() {
        return bar_color;
    }

    public void setBar_color(String[] bar_color) {
        this.bar_color = bar_color;
    }

    public Left getLeft() {
        return left;
    }

    public void setLeft(Left left) {
        this.left = left;
    }

    public Right getRight() {
        return right;
    }

    public void setRight(Right right) {
        this.right = right;
    }

    public Center getCenter() {
        return center;
    }

    public void setCenter(Center center) {
        this.center = center;
    }

    public static class Center implements Serializable {
        public String title;
        public String title_color;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle_color() {
            return title_color;
        }

        public void setTitle_color(String title_color) {
            this.title_color = title_color;
        }
    }
}
