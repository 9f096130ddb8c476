/*
 * Holds ret and a WalletDetailData with a detail_url String and a list of WalletMessageData items.
 * Each item carries int id, user_id, from_type and from_id, and String user_icon, user_name,
 * created_at, content, img and img_text. The classes nest three deep, each static and
 * Serializable; getData().getList() reaches the items, and each level is null when unset. With no
 * declared serialVersionUID, changing any field changes the computed id and stops earlier
 * serialized copies from reading back.
 */
package com.pelmevex.app251437.entity.chat;

import java.io.Serializable;
import java.util.List;

public class WalletEntity implements Serializable {
    private int ret;
    private WalletDetailData data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public WalletDetailData getData() {
        return data;
    }

    public void setData(WalletDetailData data) {
        this.data = data;
    }

    public static class WalletDetailData implements Serializable {
        /**
         * detail_url sits beside the list, so there is one per response rather than one per item.
         */
        private String detail_url;
        private List<WalletMessageData> list;

        public String getDetail_url() {
            return detail_url;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }

        public List<WalletMessageData> getList() {
            return list;
        }

        public void setList(List<WalletMessageData> list) {
            this.list = list;
        }

        public static class WalletMessageData implements Serializable {
            private int id;
            private int user_id;
            private String user_icon;
            private String user_name;
            /**
             * created_at is kept as raw text; nothing here parses it, so ordering items by time
             * needs a conversion first.
             */
            private String created_at;
            private String content;
            /**
             * img and img_text are independent Strings; either can be null while the other is set.
             */
            private String img;
            private String img_text;
            /**
             * from_type and from_id are bare ints with no named values here; unset, both read as
             * 0, which a caller cannot tell from an explicit 0.
             */
            private int from_type;
            private int from_id;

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
        }
    }
}
