/*
 * Holds a response made of a numeric ret code and a data block that splits reward records into two
 * lists, cash and gold, each made of RewardEntity items. Every nested type is a static class that
 * implements Serializable, so the whole object graph can go through Java serialization together. A
 * member anywhere in it that is not serializable would make that fail.
 */
package com.pelmevex.app251437.entity.reward;

import java.io.Serializable;
import java.util.List;

public class RewardListEntity implements Serializable {
    /**
     * Defaults to 0 when never set, and no values are checked here.
     */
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
         * Null until set, since no empty list is created by default, so callers must null-check
         * before iterating either list.
         */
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

        /**
         * One reward row, with the same shape whether it sits in cash or in gold.
         */
        public static class RewardEntity implements Serializable {
            private String avatar;
            private String username;
            private String desc;
            private String time;
            /**
             * Kept as text, so any arithmetic needs parsing first.
             */
            private String num;
            /**
             * Stored as an int and never validated, so the default 0 cannot be told apart from a
             * real 0.
             */
            private int vip;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public int getVip() {
                return vip;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }
        }
    }
}
