/*
 * The outer class has no fields of its own; its nested DataEntity holds one page of InfoFlowEntity
 * items together with several paging values.
 */
package com.pelmevex.app251437.entity.home;

import java.io.Serializable;
import java.util.List;

public class HomeInfoFlowEntity implements Serializable {

    public static class DataEntity implements Serializable {
        /**
         * The list is stored by reference as given and stays null until set.
         */
        private List<InfoFlowEntity> list;
        /**
         * last_time is an int while timeStamp is a long, so they are not interchangeable; copying
         * timeStamp into last_time would truncate it.
         */
        private int last_time;
        private int page;
        private long timeStamp;
        private int position;
        private int offset;

        public List<InfoFlowEntity> getList() {
            return list;
        }

        public void setList(List<InfoFlowEntity> list) {
            this.list = list;
        }

        public int getLast_time() {
            return last_time;
        }

        public void setLast_time(int last_time) {
            this.last_time = last_time;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }
}
