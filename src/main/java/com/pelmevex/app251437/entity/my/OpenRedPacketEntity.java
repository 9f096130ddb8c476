/*
 * Holds a result code ret and a RedPacketContentEntity as data, declared directly rather than
 * inherited. The content nests an ItemEntity with one virtual name and a group of real_ fields,
 * and a ShareEntity with url, title, content and logo. Every type is a Serializable bean whose
 * fields are primitives, strings or other Serializable nested classes, so the whole tree can go
 * through Java serialization as one object as long as any new nested type also implements
 * Serializable.
 */
package com.pelmevex.app251437.entity.my;

import java.io.Serializable;

public class OpenRedPacketEntity implements Serializable {
    private int ret;
    private RedPacketContentEntity data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public RedPacketContentEntity getData() {
        return data;
    }

    public void setData(RedPacketContentEntity data) {
        this.data = data;
    }

    /**
     * has_item is an int while has_new_envelope is a boolean, so the two flags are tested
     * differently, for example has_item != 0 against isHas_new_envelope().
     */
    public static class RedPacketContentEntity implements Serializable {
        private int has_item;
        private ShareEntity share;
        /**
         * user_envelope_id and packetId are separate int ids, and packetId alone uses camelCase;
         * both read 0 when unset, which a caller cannot tell from a real id of 0.
         */
        private int user_envelope_id;
        private int packetId;
        private int status;
        /**
         * open_time is a string with no date format fixed here, so parsing it is left to the
         * caller.
         */
        private String open_time;
        private String desc;
        private boolean has_new_envelope;
        /**
         * item and share are null when not set; check them before reading their fields.
         */
        private ItemEntity item;

        public int getHas_item() {
            return has_item;
        }

        public void setHas_item(int has_item) {
            this.has_item = has_item;
        }

        public ShareEntity getShare() {
            return share;
        }

        public void setShare(ShareEntity share) {
            this.share = share;
        }

        public int getUser_envelope_id() {
            return user_envelope_id;
        }

        public void setUser_envelope_id(int user_envelope_id) {
            this.user_envelope_id = user_envelope_id;
        }

        public int getPacketId() {
            return packetId;
        }

        public void setPacketId(int packetId) {
            this.packetId = packetId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public boolean isHas_new_envelope() {
            return has_new_envelope;
        }

        public void setHas_new_envelope(boolean has_new_envelope) {
            this.has_new_envelope = has_new_envelope;
        }

        public ItemEntity getItem() {
            return item;
        }

        public void setItem(ItemEntity item) {
            this.item = item;
        }

        /**
         * virtual_name stands alone while real_name, real_linkman, real_tel and real_address form
         * a group; active_time, sponsor and notice are further plain strings, each null unless
         * set.
         */
        public static class ItemEntity implements Serializable {
            private String union_name;
            private String virtual_name;
            private String real_name;
            private String real_linkman;
            private String real_tel;
            private String real_address;
            /**
             * has_real_code is the only boolean here and defaults to false; its getter
             * isHas_real_code makes bean tools report a property named has_real_code.
             */
            private boolean has_real_code;
            private String active_time;
            private String sponsor;
            private String notice;

            public String getUnion_name() {
                return union_name;
            }

            public void setUnion_name(String union_name) {
                this.union_name = union_name;
            }

            public String getVirtual_name() {
                return virtual_name;
            }

            public void setVirtual_name(String virtual_name) {
                this.virtual_name = virtual_name;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public String getReal_linkman() {
                return real_linkman;
            }

            public void setReal_linkman(String real_linkman) {
                this.real_linkman = real_linkman;
            }

            public String getReal_tel() {
                return real_tel;
            }

            public void setReal_tel(String real_tel) {
                this.real_tel = real_tel;
            }

            public String getReal_address() {
                return real_address;
            }

            public void setReal_address(String real_address) {
                this.real_address = real_address;
            }

            public boolean isHas_real_code() {
                return has_real_code;
            }

            public void setHas_real_code(boolean has_real_code) {
                this.has_real_code = has_real_code;
            }

            public String getActive_time() {
                return active_time;
            }

            public void setActive_time(String active_time) {
                this.active_time = active_time;
            }

            public String getSponsor() {
                return sponsor;
            }

            public void setSponsor(String sponsor) {
                this.sponsor = sponsor;
            }

            public String getNotice() {
                return notice;
            }

            public void setNotice(String notice) {
                this.notice = notice;
            }
        }

        /**
         * Share payload of four strings, each null unless set, so anything built from it should
         * check url before use.
         */
        public static class ShareEntity implements Serializable {
            private String url;
            private String title;
            private String content;
            private String logo;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }
        }
    }
}
