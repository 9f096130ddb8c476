/*
 * Extends BaseResultEntity and nests one DataEntity under data. DataEntity groups a list of
 * RepliesEntity, a separate replies_count, a SideEntity, a RewardEntity under reward_block and an
 * int show_reward_block. SideEntity in turn holds its own list of a nested AttachesEntity. Each
 * class stores values as given through plain getters and setters, so callers walk data, then side
 * or replies, checking for null at each step.
 */
package com.pelmevex.app251437.entity.pai;

import com.pelmevex.app251437.entity.BaseResultEntity;
import java.io.Serializable;
import java.util.List;

public class PaiDetailsEntity extends BaseResultEntity {
    /**
     * data is null until set, so getData() must be checked before any nested getter is called.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        /**
         * replies and replies_count are stored separately, and the count is not derived from the
         * list size. For example, a list of 20 replies may sit beside a replies_count of 150.
         */
        private List<RepliesEntity> replies;
        private int replies_count;
        /**
         * side is a single object, not a list, and is null until set.
         */
        private SideEntity side;
        /**
         * reward_block and show_reward_block are independent: the int flag is not computed from
         * whether reward_block is null, so callers may need to check both.
         */
        private RewardEntity reward_block;
        private int show_reward_block;

        public List<RepliesEntity> getReplies() {
            return replies;
        }

        public void setReplies(List<RepliesEntity> replies) {
            this.replies = replies;
        }

        public int getReplies_count() {
            return replies_count;
        }

        public void setReplies_count(int replies_count) {
            this.replies_count = replies_count;
        }

        public SideEntity getSide() {
            return side;
        }

        public void setSide(SideEntity side) {
            this.side = side;
        }

        public RewardEntity getReward_block() {
            return reward_block;
        }

        public void setReward_block(RewardEntity reward_block) {
            this.reward_block = reward_block;
        }

        public int getShow_reward_block() {
            return show_reward_block;
        }

        public void setShow_reward_block(int show_reward_block) {
            this.show_reward_block = show_reward_block;
        }

        /**
         * One element of the replies list; all fields are stored as given, and none is computed
         * from another.
         */
        public static class RepliesEntity implements Serializable {
            /**
             * id and user_id are ints that default to 0; nothing here ensures they are unique or
             * present.
             */
            private int id;
            private int user_id;
            private String nickname;
            private String avatar;
            private String content;
            /**
             * reply_user_id reads 0 and reply_nickname null until set; code that treats 0 as no
             * value relies on that default.
             */
            private int reply_user_id;
            private String reply_nickname;
            /**
             * created_at is a string and is not parsed, so sorting replies by it as a time needs
             * parsing by the caller.
             */
            private String created_at;
            private int gender;
            private int is_join_meet;
            /**
             * isMock is an int rather than a boolean and reads 0 until set.
             */
            private int isMock;
            private int u_level;
            private String lv_name;
            /**
             * lv is a boxed Integer, unlike the int u_level, so getLv() can return null, and
             * assigning that to an int unboxes it and throws NullPointerException.
             */
            private Integer lv;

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

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getReply_user_id() {
                return reply_user_id;
            }

            public void setReply_user_id(int reply_user_id) {
                this.reply_user_id = reply_user_id;
            }

            public String getReply_nickname() {
                return reply_nickname;
            }

            public void setReply_nickname(String reply_nickname) {
                this.reply_nickname = reply_nickname;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getIs_join_meet() {
                return is_join_meet;
            }

            public void setIs_join_meet(int is_join_meet) {
                this.is_join_meet = is_join_meet;
            }

            public int getIsMock() {
                return isMock;
            }

            public void setIsMock(int isMock) {
                this.isMock = isMock;
            }

            public int getU_level() {
                return u_level;
            }

            public void setU_level(int u_level) {
                this.u_level = u_level;
            }

            public String getLv_name() {
                return lv_name;
            }

            public void setLv_name(String lv_name) {
                this.lv_name = lv_name;
            }

            public Integer getLv() {
                return lv;
            }

            public void setLv(Integer lv) {
                this.lv = lv;
            }
        }

        /**
         * Reward settings nested under DataEntity; its fields are stored as given, with no checks.
         */
        public static class RewardEntity implements Serializable {
            /**
             * open_reword_block keeps this spelling in its field, getter and setter, so code that
             * refers to it by name must match it.
             */
            private int open_reword_block;
            private String desc;
            private int reward_num;
            /**
             * gold_step is a float array that may be null. The getter returns the same array, so
             * writing into it changes this entity, and its length is not checked against
             * reward_num.
             */
            private float[] gold_step;

            public int getOpen_reword_block() {
                return open_reword_block;
            }

            public void setOpen_reword_block(int open_reword_block) {
                this.open_reword_block = open_reword_block;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getReward_num() {
                return reward_num;
            }

            public void setReward_num(int reward_num) {
                this.reward_num = reward_num;
            }

            public float[] getGold_step() {
                return gold_step;
            }

            public void setGold_step(float[] gold_step) {
                this.gold_step = gold_step;
            }
        }

        /**
         * Single object held as side; its replies_count is separate from DataEntity's
         * replies_count, and nothing keeps the two equal.
         */
        public static class SideEntity implements Serializable {
            private int id;
            private int user_id;
            private String nickname;
            private String content;
            /**
             * like_num, is_liked, replies_count and is_collected are ints that read 0 until set.
             * is_liked and is_collected are not booleans, so callers compare them to a value.
             */
            private int like_num;
            private int is_liked;
            private int replies_count;
            private String created_at;
            /**
             * share_url and share_img are stored as given and not built from id or content.
             */
            private String share_url;
            private String share_img;
            private int is_collected;
            private String avatar;
            /**
             * address and avatar are free-text strings stored as given; either may be null.
             */
            private String address;
            /**
             * attaches holds the nested SideEntity.AttachesEntity declared below, a different
             * class from the com.pelmevex.app251437.entity.AttachesEntity that
             * ResultUserDynamicEntity imports.
             */
            private List<AttachesEntity> attaches;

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

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getLike_num() {
                return like_num;
            }

            public void setLike_num(int like_num) {
                this.like_num = like_num;
            }

            public int getIs_liked() {
                return is_liked;
            }

            public void setIs_liked(int is_liked) {
                this.is_liked = is_liked;
            }

            public int getReplies_count() {
                return replies_count;
            }

            public void setReplies_count(int replies_count) {
                this.replies_count = replies_count;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public String getShare_img() {
                return share_img;
            }

            public void setShare_img(String share_img) {
                this.share_img = share_img;
            }

            public int getIs_collected() {
                return is_collected;
            }

            public void setIs_collected(int is_collected) {
                this.is_collected = is_collected;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public List<AttachesEntity> getAttaches() {
                return attaches;
            }

            public void setAttaches(List<AttachesEntity> attaches) {
                this.attaches = attaches;
            }

            /**
             * Nested one-field holder whose url string is the element type of attaches.
             */
            public static class AttachesEntity implements Serializable {
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
