/*
 * Extends BaseResultEntity with a data payload holding a single int tid.
 */
package com.pelmevex.app251437.entity.forum;

import com.pelmevex.app251437.entity.BaseResultEntity;
import java.io.Serializable;

public class ResultPublishForumEntity extends BaseResultEntity {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        /**
         * Reads 0 when never set, so a 0 cannot be told apart from an absent value.
         */
        private int tid;

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }
    }
}
