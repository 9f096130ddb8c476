package com.pelmevex.app251437.entity.reward;

import java.io.Serializable;
import java.util.List;

public class RewardListEntity implements Serializable {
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
        private List<RewardEntity> cash;
        private List<RewardEntity> gold;

        public List<RewardEntity> getCash() {
            return cash;
        }

        public void setCash(List<RewardEntity> cash) {
            this.cash = cash;
        }

        public List<RewardEntity> getGold() {
            return gold;
        }

        public void setGold(List<RewardEntity> gold) {
            this.gold = gold;
        }

        public static class RewardEntity implements Serializable {
        }
    }
}
