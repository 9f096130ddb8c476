/*
 * Holds a result code plus a payload with two lists and an int flag: the main list holds
 * InfoFlowPaiEntity items, and list_care reuses PaiTotalActiveEntity.DataEntity. Each field has a
 * plain getter and setter that do no checks or defaulting, so unset ints read 0 and unset lists
 * read null.
 */
package com.pelmevex.app251437.entity.pai;

import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiEntity;
import java.io.Serializable;
import java.util.List;

public class PaiFriendDynamicEntity implements Serializable {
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
        private List<InfoFlowPaiEntity> list;
        private int have_follows;
        private List<PaiTotalActiveEntity.DataEntity> list_care;

        /**
         * Returns the stored list reference itself, so a caller that adds to or clears it changes
         * this object's contents.
         */
        public List<InfoFlowPaiEntity> getList() {
            return list;
        }

        public void setList(List<InfoFlowPaiEntity> list) {
            this.list = list;
        }

        public int getHave_follows() {
            return have_follows;
        }

        public void setHave_follows(int have_follows) {
            this.have_follows = have_follows;
        }

        public List<PaiTotalActiveEntity.DataEntity> getList_care() {
            return list_care;
        }

        public void setList_care(List<PaiTotalActiveEntity.DataEntity> list_care) {
            this.list_care = list_care;
        }
    }
}
