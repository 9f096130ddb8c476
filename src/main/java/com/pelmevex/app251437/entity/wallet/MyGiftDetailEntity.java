package com.pelmevex.app251437.entity.wallet;

import java.io.Serializable;
import java.util.List;

public class MyGiftDetailEntity implements Serializable {
    private int ret;
    private List<MyGiftDeatilData> data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public List<MyGiftDeatilData> getData() {
        return data;
    }

    public void setData(List<MyGiftDeatilData> data) {
        this.data = data;
    }

    public static class MyGiftDeatilData implements Serializable {
        private String title;
        private String cover;
        private String from;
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
