/*
 * Carries an int ret beside a GoldLevelEntity payload of level, gold, balance and assign values,
 * each read and written through its own getter and setter with no logic. Numeric-looking values
 * are split: u_level and is_assign are ints, while u_level_num, gold_num and balance are Strings,
 * so only the ints can be compared directly.
 */
package com.pelmevex.app251437.entity.gold;

import java.io.Serializable;

public class ResultGoldLevelEntity implements Serializable {
    private int ret;
    private GoldLevelEntity data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public GoldLevelEntity getData() {
        return data;
    }

    public void setData(GoldLevelEntity data) {
        this.data = data;
    }

    public static class GoldLevelEntity implements Serializable {
        /**
         * The only boolean here; its getter uses the is-prefix form, isHas_new_envelope, and it
         * reads false until set.
         */
        private boolean has_new_envelope;
        private int u_level;
        /**
         * Text beside the int u_level; nothing ties the two together, so they can disagree if set
         * inconsistently.
         */
        private String u_level_num;
        private String u_level_name;
        private String gold_num;
        private String gold_name;
        private String gold_url;
        /**
         * A String, so adding to it or comparing it needs parsing; compared as text, "100" comes
         * before "99".
         */
        private String balance;
        private String level_name;
        private String level_url;
        /**
         * assign_name, assign_url and assign_str are three independent Strings, each null until
         * set, so display code must check each one.
         */
        private String assign_name;
        private String assign_url;
        private String assign_str;
        /**
         * Reads 0 until set, so an unset payload looks the same as an explicit 0.
         */
        private int is_assign;

        public boolean isHas_new_envelope() {
            return has_new_envelope;
        }

        public void setHas_new_envelope(boolean has_new_envelope) {
            this.has_new_envelope = has_new_envelope;
        }

        public int getU_level() {
            return u_level;
        }

        public void setU_level(int u_level) {
            this.u_level = u_level;
        }

        public String getU_level_num() {
            return u_level_num;
        }

        public void setU_level_num(String u_level_num) {
            this.u_level_num = u_level_num;
        }

        public String getU_level_name() {
            return u_level_name;
        }

        public void setU_level_name(String u_level_name) {
            this.u_level_name = u_level_name;
        }

        public String getGold_num() {
            return gold_num;
        }

        public void setGold_num(String gold_num) {
            this.gold_num = gold_num;
        }

        public String getGold_name() {
            return gold_name;
        }

        public void setGold_name(String gold_name) {
            this.gold_name = gold_name;
        }

        public String getGold_url() {
            return gold_url;
        }

        public void setGold_url(String gold_url) {
            this.gold_url = gold_url;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public String getLevel_url() {
            return level_url;
        }

        public void setLevel_url(String level_url) {
            this.level_url = level_url;
        }

        public String getAssign_name() {
            return assign_name;
        }

        public void setAssign_name(String assign_name) {
            this.assign_name = assign_name;
        }

        public String getAssign_url() {
            return assign_url;
        }

        public void setAssign_url(String assign_url) {
            this.assign_url = assign_url;
        }

        public String getAssign_str() {
            return assign_str;
        }

        public void setAssign_str(String assign_str) {
            this.assign_str = assign_str;
        }

        public int getIs_assign() {
            return is_assign;
        }

        public void setIs_assign(int is_assign) {
            this.is_assign = is_assign;
        }
    }
}
