/*
 * Extends BaseResultEntity with one data field, whose nested DataEntity holds a single icon
 * string. Callers check that data is not null before calling getData().getIcon().
 */
package com.pelmevex.app251437.entity.my;

import com.pelmevex.app251437.entity.BaseResultEntity;
import java.io.Serializable;

public class ResultUploadAvatarEntity extends BaseResultEntity {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private String icon;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
