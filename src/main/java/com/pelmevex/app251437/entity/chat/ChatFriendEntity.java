/*
 * List reply whose items are ChatFriendData rows. It takes ret and the data list from
 * BaseListEntity and fixes the item type here.
 */
package com.pelmevex.app251437.entity.chat;

import com.pelmevex.app251437.entity.BaseListEntity;
import java.io.Serializable;

/**
 * The concrete type argument stays in the class signature, which lets a reflection-based JSON
 * parser build ChatFriendData items instead of generic maps.
 */
public class ChatFriendEntity extends BaseListEntity<ChatFriendEntity.ChatFriendData> {

    /**
     * The class is static so items can be created without an outer instance, and Serializable so
     * they serialize along with the list.
     */
    public static class ChatFriendData implements Serializable {
        private int id;
        private int user_id;
        private String user_icon;
        private String user_name;
        private String content;
        /**
         * created_at is kept as received text, not as a parsed time.
         */
        private String created_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_icon() {
            return user_icon;
        }

        public void setUser_icon(String user_icon) {
            this.user_icon = user_icon;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
