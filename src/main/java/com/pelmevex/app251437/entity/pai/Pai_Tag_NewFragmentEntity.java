/*
 * Models a result response whose data bundles three parts: a topic, a chat group and a list of
 * InfoFlowPaiEntity items. The topic nests an Owner with an id and an icon, and a list of JoinUser
 * avatars. It also holds share text and link, a banner with its size, a follow flag and join
 * counts. The chat group reuses GroupsEntity.GroupsList.GroupsData through an empty subclass, so
 * it carries whatever fields that class declares. Each nested type here is plain data with getters
 * and setters and no logic.
 */
package com.pelmevex.app251437.entity.pai;

import com.pelmevex.app251437.entity.chat.GroupsEntity;
import com.pelmevex.app251437.entity.BaseResultEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiEntity;
import java.io.Serializable;
import java.util.List;

public class Pai_Tag_NewFragmentEntity extends BaseResultEntity {
    /**
     * Null until setData runs, so a response without data leaves getData returning null.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private TopicEntity topic;
        /**
         * Typed as the local PaiGroupEntity rather than GroupsData, so it accepts only that
         * subclass or its subtypes.
         */
        private PaiGroupEntity chat_group;
        /**
         * Null until set, which readers must tell apart from an empty list.
         */
        private List<InfoFlowPaiEntity> list;

        public TopicEntity getTopic() {
            return topic;
        }

        public void setTopic(TopicEntity topic) {
            this.topic = topic;
        }

        public PaiGroupEntity getChat_group() {
            return chat_group;
        }

        public void setChat_group(PaiGroupEntity chat_group) {
            this.chat_group = chat_group;
        }

        public List<InfoFlowPaiEntity> getList() {
            return list;
        }

        public void setList(List<InfoFlowPaiEntity> list) {
            this.list = list;
        }

        public static class TopicEntity implements Serializable {
            private int id;
            private String name;
            private String introduce;
            private String share_introduce;
            private String share_url;
            private String banner;
            /**
             * banner_w and banner_h default to 0 when unset, so any width-to-height ratio taken
             * from them must guard against a zero divisor, since int division by zero throws
             * ArithmeticException.
             */
            private int banner_w;
            private int banner_h;
            /**
             * An int flag rather than a boolean; the code here gives no meaning to particular
             * values and only stores and returns them.
             */
            private int is_followed;
            /**
             * Text, unlike the int join_user_count below; the two are set independently, so
             * nothing here keeps them consistent.
             */
            private String join_img_numStr;
            private int join_user_count;
            private Owner owner;
            /**
             * join_user_count and this list are separate fields, and no code here links them, so
             * the list's size need not equal the count.
             */
            private List<JoinUser> join_user;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getShare_introduce() {
                return share_introduce;
            }

            public void setShare_introduce(String share_introduce) {
                this.share_introduce = share_introduce;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public String getBanner() {
                return banner;
            }

            public void setBanner(String banner) {
                this.banner = banner;
            }

            public int getBanner_w() {
                return banner_w;
            }

            public void setBanner_w(int banner_w) {
                this.banner_w = banner_w;
            }

            public int getBanner_h() {
                return banner_h;
            }

            public void setBanner_h(int banner_h) {
                this.banner_h = banner_h;
            }

            public int getIs_followed() {
                return is_followed;
            }

            public void setIs_followed(int is_followed) {
                this.is_followed = is_followed;
            }

            public String getJoin_img_numStr() {
                return join_img_numStr;
            }

            public void setJoin_img_numStr(String join_img_numStr) {
                this.join_img_numStr = join_img_numStr;
            }

            public int getJoin_user_count() {
                return join_user_count;
            }

            public void setJoin_user_count(int join_user_count) {
                this.join_user_count = join_user_count;
            }

            public Owner getOwner() {
                return owner;
            }

            public void setOwner(Owner owner) {
                this.owner = owner;
            }

            public List<JoinUser> getJoin_user() {
                return join_user;
            }

            public void setJoin_user(List<JoinUser> join_user) {
                this.join_user = join_user;
            }

            /**
             * Owner carries only an int id and an icon string.
             */
            public static class Owner implements Serializable {
                private int id;
                private String icon;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }
            }

            /**
             * Each JoinUser holds a single avatar string.
             */
            public static class JoinUser implements Serializable {
                private String avatar;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }
            }
        }

        /**
         * Empty subclass that adds no members to GroupsData and only gives it a distinct type
         * nested here.
         */
        public static class PaiGroupEntity extends GroupsEntity.GroupsList.GroupsData {
        }
    }
}
