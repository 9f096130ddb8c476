// Stand-in for the maker's base library (com.qianfanyun.base): state of an account removal application.
package com.qianfanyun.base.entity.my;

import java.io.Serializable;

public class PrivateStatusEntity implements Serializable {

    public static class Data implements Serializable {
        public int status;
        public String delete_user_agreement;
        public String delete_user_agreement_link;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDelete_user_agreement() {
            return delete_user_agreement;
        }

        public void setDelete_user_agreement(String delete_user_agreement) {
            this.delete_user_agreement = delete_user_agreement;
        }

        public String getDelete_user_agreement_link() {
            return delete_user_agreement_link;
        }

        public void setDelete_user_agreement_link(String delete_user_agreement_link) {
            this.delete_user_agreement_link = delete_user_agreement_link;
        }
    }
}
