/*
 * Concrete BaseListEntity whose type parameter is its own nested SettingEMChatData. Each
 * SettingEMChatData holds an int item, an item_name string and an ignore_notice flag.
 */
package com.pelmevex.app251437.entity.my;

import com.pelmevex.app251437.entity.BaseListEntity;
import java.io.Serializable;

public class SettingEMChatEntity extends BaseListEntity<SettingEMChatEntity.SettingEMChatData> {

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

        /**
         * ignore_notice is a primitive boolean, so it reads false until set, and its getter
         * follows the is-prefix bean naming.
         */
        public boolean isIgnore_notice() {
            return ignore_notice;
        }

        public void setIgnore_notice(boolean ignore_notice) {
            this.ignore_notice = ignore_notice;
        }
    }
}
