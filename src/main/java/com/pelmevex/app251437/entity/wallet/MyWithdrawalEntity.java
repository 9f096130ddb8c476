/*
 * Wraps a ret code and a data block holding a balance, nickname, tips, two int indicators, and the
 * numeric limits and fees for a withdrawal. The limits use mixed types: min and the fee fields are
 * doubles, while max and balance are strings. Comparing an amount against them needs a parse on
 * the string side.
 */
package com.pelmevex.app251437.entity.wallet;

import java.io.Serializable;

public class MyWithdrawalEntity implements Serializable {
    private int ret;
    private MyWithdrawalData data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public MyWithdrawalData getData() {
        return data;
    }

    public void setData(MyWithdrawalData data) {
        this.data = data;
    }

    public static class MyWithdrawalData implements Serializable {
        private String balance;
        private String nickname;
        private String tips;
        /**
         * An int indicator with default 0, and its values are not defined here.
         */
        private int pwd;
        private int phone;
        /**
         * Doubles hold binary fractions, so a value such as 0.1 is not exact and the caller must
         * handle rounding of money amounts.
         */
        private double min;
        /**
         * A string, unlike min, so parse it before comparing it with an amount.
         */
        private String max;
        private double fee;
        /**
         * fee_min and fee_max are not checked against each other, so fee_min can exceed fee_max if
         * set that way.
         */
        private double fee_min;
        private double fee_max;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public int getPwd() {
            return pwd;
        }

        public void setPwd(int pwd) {
            this.pwd = pwd;
        }

        public int getPhone() {
            return phone;
        }

        public void setPhone(int phone) {
            this.phone = phone;
        }

        public double getMin() {
            return min;
        }

        public void setMin(double min) {
            this.min = min;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public double getFee_min() {
            return fee_min;
        }

        public void setFee_min(double fee_min) {
            this.fee_min = fee_min;
        }

        public double getFee_max() {
            return fee_max;
        }

        public void setFee_max(double fee_max) {
            this.fee_max = fee_max;
        }
    }
}
