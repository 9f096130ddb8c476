package com.pelmevex.app251437.entity.my;

import java.io.Serializable;
import java.util.List;

public class SettingEMChatEntity implements Serializable {
    private int ret;
    private List<SettingEMChatData> data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public List<SettingEMChatData> getData() {
        return data;
    }

    public void setData(List<SettingEMChatData> data) {
        this.data = data;
    }

    public static class SettingEMChatData implements Serializable {
        private int item;
        private String item_name;
        private boolean ignore_notice;

        public int getItem() {
            return item;
        }

        public void setItem(int item) {
            this.item = item;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public boolean isIgnore_notice() {
            return ignore_notice;
        }

        public void setIgnore_notice(boolean ignore_notice) {
            this.ignore_notice = ignore_notice;
        }
    }
}
