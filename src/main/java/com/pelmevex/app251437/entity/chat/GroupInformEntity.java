/*
 * Wraps a list of GroupInformData under ret and data. A caller reaches the entries through
 * getData().getList() and must check both steps for null, since neither gets a default value here.
 */
package com.pelmevex.app251437.entity.chat;

import java.io.Serializable;
import java.util.List;

public class GroupInformEntity implements Serializable {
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
         * An unset list is null, not empty.
         */
        private List<GroupInformData> list;

        public List<GroupInformData> getList() {
            return list;
        }

        public void setList(List<GroupInformData> list) {
            this.list = list;
        }
    }
}
