/*
 * Binds BaseListEntity's type parameter to DataEntity, a user entry with an int uid and String
 * face, username, distance and sign.
 */
package com.pelmevex.app251437.entity.chat;

import com.pelmevex.app251437.entity.BaseListEntity;
import java.io.Serializable;

public class NearbyEntity extends BaseListEntity<NearbyEntity.DataEntity> {

    public static class DataEntity implements Serializable {
        /**
         * uid is the only int field; unset it reads as 0.
         */
        private int uid;
        private String face;
        private String username;
        /**
         * distance is a String, not a number, so sorting or comparing entries by it needs parsing
         * first; compared as text, "10" sorts before "9".
         */
        private String distance;
        private String sign;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
