/*
 * Describes a list of balance records: the generic argument to BaseListEntity fixes the element
 * type to the nested MyAssetBalanceData, which MyAssetBalanceDetailEntity also uses for a single
 * record.
 */
package com.pelmevex.app251437.entity.my;

import com.pelmevex.app251437.entity.BaseListEntity;
import java.io.Serializable;

public class MyAssetBalanceEntity extends BaseListEntity<MyAssetBalanceEntity.MyAssetBalanceData> {

    /**
     * One balance row; id and order_id are ints that read 0 when never set, while the five string
     * fields read null.
     */
    public static class MyAssetBalanceData implements Serializable {
        private int id;
        private int order_id;
        private String title;
        /**
         * amount and balance are kept as text, so any sum or comparison needs the caller to parse
         * them and to handle text that is not a number.
         */
        private String amount;
        private String date;
        private String balance;
        private String tips;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
