/*
 * Status reply whose data carries three int flags, named in, close and full, plus a text message.
 */
package com.pelmevex.app251437.entity.chat;

import com.pelmevex.app251437.entity.BaseResultEntity;
import java.io.Serializable;

public class CanAddGroupEntity extends BaseResultEntity {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        /**
         * in, close and full are separate ints rather than one state. Several can be nonzero at
         * once, and each reads 0 when absent.
         */
        private int in;
        private int close;
        private int full;
        /**
         * This text belongs to data and is separate from the text inherited by the outer reply
         * from BaseResultEntity.
         */
        private String text;

        public int getIn() {
            return in;
        }

        public void setIn(int in) {
            this.in = in;
        }

        public int getClose() {
            return close;
        }

        public void setClose(int close) {
            this.close = close;
        }

        public int getFull() {
            return full;
        }

        public void setFull(int full) {
            this.full = full;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
