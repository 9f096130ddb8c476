/*
 * Models a result response, via BaseResultEntity, whose data holds a single upload_token string.
 */
package com.pelmevex.app251437.entity.pai;

import com.pelmevex.app251437.entity.BaseResultEntity;
import java.io.Serializable;

public class QiNiuBucketEntity extends BaseResultEntity {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        /**
         * The token is kept as received, with no parsing or validation here, and is null until
         * set.
         */
        private String upload_token;

        public String getUpload_token() {
            return upload_token;
        }

        public void setUpload_token(String upload_token) {
            this.upload_token = upload_token;
        }
    }
}
