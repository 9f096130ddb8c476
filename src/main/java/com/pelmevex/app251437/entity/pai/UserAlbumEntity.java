package com.pelmevex.app251437.entity.pai;

import com.pelmevex.app251437.entity.AttachesEntity;
import java.io.Serializable;
import java.util.List;

public class UserAlbumEntity implements Serializable {
    private int ret;
    private String text;
    private List<DataEntity> data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private List<AttachesEntity> attaches;

        public List<AttachesEntity> getAttaches() {
            return attaches;
        }

        public void setAttaches(List<AttachesEntity> attaches) {
            this.attaches = attaches;
        }
    }
}
