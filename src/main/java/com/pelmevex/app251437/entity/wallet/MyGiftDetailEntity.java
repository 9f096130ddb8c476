/*
 * Binds the type parameter of BaseListEntity to MyGiftDeatilData, one record made of title, cover,
 * source, date and url strings. The nested class name is spelled as it stands, and any code that
 * refers to the element type must use that exact spelling.
 */
package com.pelmevex.app251437.entity.wallet;

import com.pelmevex.app251437.entity.BaseListEntity;
import java.io.Serializable;

public class MyGiftDetailEntity extends BaseListEntity<MyGiftDetailEntity.MyGiftDeatilData> {

    public static class MyGiftDeatilData implements Serializable {
        private String title;
        private String cover;
        private String from;
        /**
         * Kept as a raw string, with no parsing or format applied here.
         */
        private String date;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
