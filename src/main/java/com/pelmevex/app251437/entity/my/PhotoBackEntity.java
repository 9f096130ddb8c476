/*
 * Two-level response holder: ret sits on the outer object, and the nested DataEntity carries the
 * PhotoBackData list plus share_txt. Callers read getData() first and must handle it being null.
 */
package com.pelmevex.app251437.entity.my;

import java.io.Serializable;
import java.util.List;

public class PhotoBackEntity implements Serializable {
    private int ret;
    private DataEntity data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        /**
         * The getter hands back this same list object, so edits made through it change this
         * entity.
         */
        private List<PhotoBackData> all_photos;
        private String share_txt;

        public List<PhotoBackData> getAll_photos() {
            return all_photos;
        }

        public void setAll_photos(List<PhotoBackData> all_photos) {
            this.all_photos = all_photos;
        }

        public String getShare_txt() {
            return share_txt;
        }

        public void setShare_txt(String share_txt) {
            this.share_txt = share_txt;
        }
    }
}
