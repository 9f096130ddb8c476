/*
 * Types a BaseListEntity with DataEntity, one record per listed item carrying display text, a
 * cover, category name and color, counters and flags, an owner pair and two link strings. Every
 * field is written and read through a matching getter and setter with no checks, so values keep
 * whatever the caller or deserializer stored.
 */
package com.pelmevex.app251437.entity.home;

import com.pelmevex.app251437.entity.BaseListEntity;
import java.io.Serializable;

public class HomeActivitysEntity extends BaseListEntity<HomeActivitysEntity.DataEntity> {

    /**
     * Serializable without a declared serialVersionUID, so Java derives one from the class shape,
     * and adding or removing a field makes earlier serialized copies fail to load.
     */
    public static class DataEntity implements Serializable {
        private int id;
        private String name;
        private String time_str;
        private String cover;
        private String category_name;
        /**
         * The color is kept as a String, not an int, so any parsing into a display color happens
         * wherever it is read.
         */
        private String category_color;
        /**
         * like_num is an int, so a count above Integer.MAX_VALUE (2147483647) cannot be held.
         */
        private int like_num;
        private int status;
        private int is_ad;
        private int belong_type;
        private int belong_id;
        /**
         * url and direct_url are two independent link strings alongside the is_skip int; nothing
         * here chooses between them, so that choice lies with whoever reads the record.
         */
        private String url;
        private int is_skip;
        private String direct_url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime_str() {
            return time_str;
        }

        public void setTime_str(String time_str) {
            this.time_str = time_str;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getCategory_color() {
            return category_color;
        }

        public void setCategory_color(String category_color) {
            this.category_color = category_color;
        }

        public int getLike_num() {
            return like_num;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIs_ad() {
            return is_ad;
        }

        public void setIs_ad(int is_ad) {
            this.is_ad = is_ad;
        }

        public int getBelong_type() {
            return belong_type;
        }

        public void setBelong_type(int belong_type) {
            this.belong_type = belong_type;
        }

        public int getBelong_id() {
            return belong_id;
        }

        public void setBelong_id(int belong_id) {
            this.belong_id = belong_id;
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
    }
}
