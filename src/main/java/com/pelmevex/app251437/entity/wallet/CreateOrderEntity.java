/*
 * Extends BaseResultEntity with a data block that holds one order id string, which stays null
 * until set.
 */
package com.pelmevex.app251437.entity.wallet;

import com.pelmevex.app251437.entity.BaseResultEntity;
import java.io.Serializable;

public class CreateOrderEntity extends BaseResultEntity {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        /**
         * Stored as text rather than a number, so ids are compared with equals.
         */
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }
}
