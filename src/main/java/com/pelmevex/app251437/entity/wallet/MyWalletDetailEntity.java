/*
 * Wraps a ret code and a data block describing a wallet: tip text and its type, naming strings,
 * gold and balance amounts as text, and several int switches. Amounts arrive as strings, so any
 * arithmetic or comparison needs parsing first, and a null string stays null rather than becoming
 * zero. The int fields default to 0, so an absent switch reads the same as one explicitly set to
 * 0.
 */
package com.pelmevex.app251437.entity.wallet;

import java.io.Serializable;

public class MyWalletDetailEntity implements Serializable {
    private int ret;
    private MyWalletDetailData data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public MyWalletDetailData getData() {
        return data;
    }

    public void setData(MyWalletDetailData data) {
        this.data = data;
    }

    public static class MyWalletDetailData implements Serializable {
        private String tips;
        /**
         * An int type code that goes with tips, and its values are not limited here.
         */
        private int tips_type;
        private String gold_store_name;
        private String gold_name;
        /**
         * Text, not a number, so parse it before adding or comparing.
         */
        private String gold;
        /**
         * Same as gold: an amount held as a string, which may be null.
         */
        private String balance;
        private String record;
        private String buy_gold_str;
        private String buy_gold_cash;
        /**
         * The five ints from here on are separate values, and nothing enforces any relation
         * between them.
         */
        private int pay;
        private int buy_gold;
        private int cash;
        private int charge;
        private int gift;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public int getTips_type() {
            return tips_type;
        }

        public void setTips_type(int tips_type) {
            this.tips_type = tips_type;
        }

        public String getGold_store_name() {
            return gold_store_name;
        }

        public void setGold_store_name(String gold_store_name) {
            this.gold_store_name = gold_store_name;
        }

        public String getGold_name() {
            return gold_name;
        }

        public void setGold_name(String gold_name) {
            this.gold_name = gold_name;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getRecord() {
            return record;
        }

        public void setRecord(String record) {
            this.record = record;
        }

        public String getBuy_gold_str() {
            return buy_gold_str;
        }

        public void setBuy_gold_str(String buy_gold_str) {
            this.buy_gold_str = buy_gold_str;
        }

        public String getBuy_gold_cash() {
            return buy_gold_cash;
        }

        public void setBuy_gold_cash(String buy_gold_cash) {
            this.buy_gold_cash = buy_gold_cash;
        }

        public int getPay() {
            return pay;
        }

        public void setPay(int pay) {
            this.pay = pay;
        }

        public int getBuy_gold() {
            return buy_gold;
        }

        public void setBuy_gold(int buy_gold) {
            this.buy_gold = buy_gold;
        }

        public int getCash() {
            return cash;
        }

        public void setCash(int cash) {
            this.cash = cash;
        }

        public int getCharge() {
            return charge;
        }

        public void setCharge(int charge) {
            this.charge = charge;
        }

        public int getGift() {
            return gift;
        }

        public void setGift(int gift) {
            this.gift = gift;
        }
    }
}
