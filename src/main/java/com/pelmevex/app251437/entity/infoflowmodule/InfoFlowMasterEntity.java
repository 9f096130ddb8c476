package com.pelmevex.app251437.entity.infoflowmodule;

import java.io.Serializable;

public class InfoFlowMasterEntity extends InfoFlowItemsEntity<InfoFlowMasterEntity.ItemsBean> {
    public static class ItemsBean implements Serializable {
        private int user_id;
        private String username;
        private String avatar;
        private String direct;
        private int need_login;
        private boolean follow;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        public int getNeed_login() {
            return need_login;
        }

        public void setNeed_login(int need_login) {
            this.need_login = need_login;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }
    }
}
