/*
 * Wraps an int ret and a DataEntity whose list holds RankDetailEntity rows, so reading a row takes
 * getData().getList().get(i).
 */
package com.pelmevex.app251437.entity.forum;

import java.io.Serializable;
import java.util.List;

public class RankInfoEntity implements Serializable {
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
         * Both data and this list stay null until set, so each level needs a null check before
         * use.
         */
        private List<RankDetailEntity> list;

        public List<RankDetailEntity> getList() {
            return list;
        }

        public void setList(List<RankDetailEntity> list) {
            this.list = list;
        }
    }
}
