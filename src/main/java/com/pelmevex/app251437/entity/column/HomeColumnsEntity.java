/*
 * Holds ret and a DataEntity with ColumnEditEntity items in three lists: topped, recommend and
 * others. Those items are ActiveAndroid models, so building them from this object does not store
 * them; each needs its own save to reach its table. Each list is null when unset, not empty.
 */
package com.pelmevex.app251437.entity.column;

import java.io.Serializable;
import java.util.List;

public class HomeColumnsEntity implements Serializable {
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
         * Nothing here keeps an item out of more than one list or ties its list to its is_top and
         * is_recommend values.
         */
        private List<ColumnEditEntity> topped;
        private List<ColumnEditEntity> recommend;
        private List<ColumnEditEntity> others;

        public List<ColumnEditEntity> getTopped() {
            return topped;
        }

        public void setTopped(List<ColumnEditEntity> topped) {
            this.topped = topped;
        }

        public List<ColumnEditEntity> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<ColumnEditEntity> recommend) {
            this.recommend = recommend;
        }

        public List<ColumnEditEntity> getOthers() {
            return others;
        }

        public void setOthers(List<ColumnEditEntity> others) {
            this.others = others;
        }
    }
}
