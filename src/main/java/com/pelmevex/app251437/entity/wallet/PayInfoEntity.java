/*
 * Wraps a ret code and a data block describing a checkout. The block holds delivery addresses,
 * goods, payment types, account balances, and flags for payment, pay password, sending method and
 * a message. Each of the four lists holds its own static nested record type, and all of them are
 * Serializable, so the whole block serializes together. Only the goods list starts non-null; the
 * others stay null until set, so readers must null-check them before iterating. Setters store the
 * list reference they are given, so later changes to that list are seen through the getter.
 */
package com.pelmevex.app251437.entity.wallet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PayInfoEntity implements Serializable {
    private int ret;
    private PayInfoData data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public PayInfoData getData() {
        return data;
    }

    public void setData(PayInfoData data) {
        this.data = data;
    }

    public static class PayInfoData implements Serializable {
        private List<PayInfoAddress> address;
        /**
         * Starts as an empty ArrayList, so getGoods returns a list even if nothing was assigned.
         * Calling setGoods(null) removes that guarantee.
         */
        private List<PayInfoGoods> goods = new ArrayList<>();
        /**
         * Null until set, unlike goods.
         */
        private List<PayInfoType> pay_types;
        private List<PayInfoAccount> pay_account;
        /**
         * An int flag with default 0, and other values are not defined here.
         */
        private int has_pay;
        private int has_pay_password;
        /**
         * Goes with send_type_str, one as a code and the other as display text. Nothing keeps the
         * two consistent.
         */
        private int send_type;
        private String send_type_str;
        /**
         * The total is held as a string, so parse it before any arithmetic. It is not computed
         * from the goods list.
         */
        private String total_price;
        /**
         * Read together with msg_string, though nothing here ties the two.
         */
        private int has_msg;
        private String msg_string;

        public List<PayInfoAddress> getAddress() {
            return address;
        }

        public void setAddress(List<PayInfoAddress> address) {
            this.address = address;
        }

        public List<PayInfoGoods> getGoods() {
            return goods;
        }

        public void setGoods(List<PayInfoGoods> goods) {
            this.goods = goods;
        }

        public List<PayInfoType> getPay_types() {
            return pay_types;
        }

        public void setPay_types(List<PayInfoType> pay_types) {
            this.pay_types = pay_types;
        }

        public List<PayInfoAccount> getPay_account() {
            return pay_account;
        }

        public void setPay_account(List<PayInfoAccount> pay_account) {
            this.pay_account = pay_account;
        }

        public int getHas_pay() {
            return has_pay;
        }

        public void setHas_pay(int has_pay) {
            this.has_pay = has_pay;
        }

        public int getHas_pay_password() {
            return has_pay_password;
        }

        public void setHas_pay_password(int has_pay_password) {
            this.has_pay_password = has_pay_password;
        }

        public int getSend_type() {
            return send_type;
        }

        public void setSend_type(int send_type) {
            this.send_type = send_type;
        }

        public String getSend_type_str() {
            return send_type_str;
        }

        public void setSend_type_str(String send_type_str) {
            this.send_type_str = send_type_str;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public int getHas_msg() {
            return has_msg;
        }

        public void setHas_msg(int has_msg) {
            this.has_msg = has_msg;
        }

        public String getMsg_string() {
            return msg_string;
        }

        public void setMsg_string(String msg_string) {
            this.msg_string = msg_string;
        }

        /**
         * One account entry: the balance as text, an account string, and an int for whether the
         * balance is enough. This class does not compute that int.
         */
        public static class PayInfoAccount implements Serializable {
            private String balance;
            private String balance_account;
            private int balance_enough;

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getBalance_account() {
                return balance_account;
            }

            public void setBalance_account(String balance_account) {
                this.balance_account = balance_account;
            }

            public int getBalance_enough() {
                return balance_enough;
            }

            public void setBalance_enough(int balance_enough) {
                this.balance_enough = balance_enough;
            }
        }

        /**
         * One delivery address, where aid is the int id and content holds the address text as one
         * string.
         */
        public static class PayInfoAddress implements Serializable {
            private int aid;
            private String realname;
            private String mobile;
            private String content;

            public int getAid() {
                return aid;
            }

            public void setAid(int aid) {
                this.aid = aid;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * One line of goods, with price as a string and num as an int count. A line total needs
         * price parsed and multiplied by num, for example price "2.50" with num 3 gives 7.50.
         */
        public static class PayInfoGoods implements Serializable {
            private String title;
            private String subtitle;
            private String price;
            private int num;
            /**
             * A raw string, with no date parsing done here.
             */
            private String get_expire;
            private String cover;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getGet_expire() {
                return get_expire;
            }

            public void setGet_expire(String get_expire) {
                this.get_expire = get_expire;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }
        }

        /**
         * Holds int fields named ali, wx and balance, plus default_type. Their values are not
         * interpreted anywhere in this class.
         */
        public static class PayInfoType implements Serializable {
            private int ali;
            private int wx;
            private int balance;
            private int default_type;

            public int getAli() {
                return ali;
            }

            public void setAli(int ali) {
                this.ali = ali;
            }

            public int getWx() {
                return wx;
            }

            public void setWx(int wx) {
                this.wx = wx;
            }

            public int getBalance() {
                return balance;
            }

            public void setBalance(int balance) {
                this.balance = balance;
            }

            public int getDefault_type() {
                return default_type;
            }

            public void setDefault_type(int default_type) {
                this.default_type = default_type;
            }
        }
    }
}
