/*
 * List reply whose items are ChatMessageData rows. Each row holds the sender's id, icon, name and
 * VIP text, a creation time, content, an optional image and its text, source and reply ids, and a
 * like summary.
 */
package com.pelmevex.app251437.entity.chat;

import com.pelmevex.app251437.entity.BaseListEntity;
import java.io.Serializable;

/**
 * As in ChatFriendEntity, the concrete type argument lets a reflection-based parser build
 * ChatMessageData items for the inherited list.
 */
public class ChatMessageEntity extends BaseListEntity<ChatMessageEntity.ChatMessageData> {

    public static class ChatMessageData implements Serializable {
        private int id;
        private int user_id;
        private String user_icon;
        private String user_name;
        /**
         * user_vip is text, not a flag, so it is shown or compared as a string.
         */
        private String user_vip;
        private String created_at;
        private String content;
        /**
         * img and img_text stay null when a message has no image, so check img before loading
         * anything.
         */
        private String img;
        private String img_text;
        /**
         * from_type, from_id and reply_id are ints that read 0 when absent, so a 0 cannot be told
         * apart from a missing value.
         */
        private int from_type;
        private int from_id;
        private int reply_id;
        /**
         * like_str is a ready-made text summary, not a count.
         */
        private String like_str;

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

        public String getUser_vip() {
            return user_vip;
        }

        public void setUser_vip(String user_vip) {
            this.user_vip = user_vip;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg_text() {
            return img_text;
        }

        public void setImg_text(String img_text) {
            this.img_text = img_text;
        }

        public int getFrom_type() {
            return from_type;
        }

        public void setFrom_type(int from_type) {
            this.from_type = from_type;
        }

        public int getFrom_id() {
            return from_id;
        }

        public void setFrom_id(int from_id) {
            this.from_id = from_id;
        }

        public int getReply_id() {
            return reply_id;
        }

        public void setReply_id(int reply_id) {
            this.reply_id = reply_id;
        }

        public String getLike_str() {
            return like_str;
        }

        public void setLike_str(String like_str) {
            this.like_str = like_str;
        }
    }
}
