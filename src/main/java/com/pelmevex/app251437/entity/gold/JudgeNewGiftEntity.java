/*
 * The outer class declares no fields and only nests DataEntity, so all values sit on DataEntity,
 * which holds the two Strings gift_back_str and mall_url with a getter and setter each.
 */
package com.pelmevex.app251437.entity.gold;

import java.io.Serializable;

public class JudgeNewGiftEntity implements Serializable {

    public static class DataEntity implements Serializable {
        private String gift_back_str;
        private String mall_url;

        public String getGift_back_str() {
            return gift_back_str;
        }

        public void setGift_back_str(String gift_back_str) {
            this.gift_back_str = gift_back_str;
        }

        public String getMall_url() {
            return mall_url;
        }

        public void setMall_url(String mall_url) {
            this.mall_url = mall_url;
        }
    }
}
