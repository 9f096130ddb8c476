/*
 * Holds a list of reward-balance records as data on top of BaseResultEntity. Each
 * MyRewardBalanceData carries the user both as a nested UserEntity with avatar, username and
 * is_vip and as flat avatar, username and vip fields. Both copies are plain fields with no code
 * tying them together, so a caller picks one and must handle it being null or empty.
 */
package com.pelmevex.app251437.entity.my;

import com.pelmevex.app251437.entity.BaseResultEntity;
import java.io.Serializable;
import java.util.List;

public class MyRewardBalanceEntity extends BaseResultEntity {
    /**
     * data is the same list object given to setData and is null until set.
     */
    private List<MyRewardBalanceData> data;

    public List<MyRewardBalanceData> getData() {
        return data;
    }

    public void setData(List<MyRewardBalanceData> data) {
        this.data = data;
    }

    public static class MyRewardBalanceData implements Serializable {
        private UserEntity user;
        private String date;
        private String desc;
        /**
         * amount is text, so any total across entries needs the caller to parse each one.
         */
        private String amount;
        /**
         * sourcetype, sourceid and sourcelink are independent fields; the two ints read 0 when
         * unset and the link reads null.
         */
        private int sourcetype;
        private int sourceid;
        private String sourcelink;
        private String avatar;
        private String username;
        private int vip;

        public UserEntity getUser() {
            return user;
        }

        public void setUser(UserEntity user) {
            this.user = user;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getSourcetype() {
            return sourcetype;
        }

        public void setSourcetype(int sourcetype) {
            this.sourcetype = sourcetype;
        }

        public int getSourceid() {
            return sourceid;
        }

        public void setSourceid(int sourceid) {
            this.sourceid = sourceid;
        }

        public String getSourcelink() {
            return sourcelink;
        }

        public void setSourcelink(String sourcelink) {
            this.sourcelink = sourcelink;
        }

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

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        /**
         * The nested user keeps is_vip as an int while the outer record has its own vip; the two
         * are read separately and may hold different values.
         */
        public static class UserEntity implements Serializable {
            private String avatar;
            private String username;
            private int is_vip;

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

            public int getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }
        }
    }
}
