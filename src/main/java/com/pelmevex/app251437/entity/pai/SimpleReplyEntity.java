package com.pelmevex.app251437.entity.pai;

import com.pelmevex.app251437.entity.BaseResultEntity;
import java.io.Serializable;

/**
 * Reply to a moment comment: status, message and the new reply's id.
 */
public class SimpleReplyEntity extends BaseResultEntity {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
