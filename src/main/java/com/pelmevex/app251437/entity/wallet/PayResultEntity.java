/*
 * Wraps a ret code and a data block with two separate payloads: ali as a single string and wx as
 * an object of request fields. Neither is initialised, so either may be null, and code should
 * check which one is present before using it.
 */
package com.pelmevex.app251437.entity.wallet;

import java.io.Serializable;

public class PayResultEntity implements Serializable {
    private int ret;
    private PayResultData data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public PayResultData getData() {
        return data;
    }

    public void setData(PayResultData data) {
        this.data = data;
    }

    public static class PayResultData implements Serializable {
        /**
         * Null until set. No relation to ali is enforced, so both, one or neither may be present.
         */
        private PayResultWX wx;
        private String ali;

        public PayResultWX getWx() {
            return wx;
        }

        public void setWx(PayResultWX wx) {
            this.wx = wx;
        }

        public String getAli() {
            return ali;
        }

        public void setAli(String ali) {
            this.ali = ali;
        }

        /**
         * Carries the values of a signed request as strings: app id, partner id, prepay id,
         * package value, nonce, timestamp and sign. The class neither builds nor checks the sign
         * value; it only stores it alongside the other fields.
         */
        public static class PayResultWX implements Serializable {
            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * Named packageValue because package is a reserved word in Java and cannot be used as
             * a field name.
             */
            private String packageValue;
            private String noncestr;
            /**
             * Kept as a string rather than a number, so it is passed on without conversion.
             */
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public String getPackageValue() {
                return packageValue;
            }

            public void setPackageValue(String packageValue) {
                this.packageValue = packageValue;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
