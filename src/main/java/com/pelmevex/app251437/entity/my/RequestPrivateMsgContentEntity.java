/*
 * Outer Serializable class with no fields or methods of its own. It only scopes the nested
 * PrivateMsgContentEntity, which holds one message's authorid, icon, message text and
 * friendlyDate.
 */
package com.pelmevex.app251437.entity.my;

import java.io.Serializable;

public class RequestPrivateMsgContentEntity implements Serializable {

    /**
     * This class is static, so it is created without an outer instance and referred to as
     * RequestPrivateMsgContentEntity.PrivateMsgContentEntity.
     */
    public static class PrivateMsgContentEntity implements Serializable {
        private int authorid;
        private String icon;
        private String message;
        private String friendlyDate;

        public int getAuthorid() {
            return authorid;
        }

        public void setAuthorid(int authorid) {
            this.authorid = authorid;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getFriendlyDate() {
            return friendlyDate;
        }

        public void setFriendlyDate(String friendlyDate) {
            this.friendlyDate = friendlyDate;
        }
    }
}
