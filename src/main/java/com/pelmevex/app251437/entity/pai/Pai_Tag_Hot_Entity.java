/*
 * Plain data holder for one feed entry, with line and type beside a DataBean that carries a post's
 * text, author details, counters, attachments, share and link targets, location, likes, replies
 * and tags. Every field is public and mutable, and there are no methods, so whatever code fills an
 * instance decides which fields are set. Nested beans model the repeated or grouped parts of the
 * entry.
 */
package com.pelmevex.app251437.entity.pai;

import java.util.List;

public class Pai_Tag_Hot_Entity {

    public DataBean data;
    public int line;
    public int type;

    /**
     * Post payload. Count and flag fields are plain ints, so a missing value reads as 0. Object
     * and list fields stay null unless set, so readers must check them before use.
     */
    public static class DataBean {
        public int id;
        public int user_id;
        public String content;
        public String nickname;
        public String address;
        public int like_num;
        public int reply_num;
        public int view_num;
        public String created_at;
        /**
         * Kept next to the string form created_at. Nothing here keeps the two in step.
         */
        public int created_at_int;
        public int is_liked;
        public String group_name;
        public String u_level;
        public int gender;
        public String avatar;
        public String group_color;
        public UserTagsBean user_tags;
        public String lv_name;
        public String lv_level;
        public int lv;
        public int is_join_meet;
        public String direct;
        /**
         * Each attachment carries its own type, size and three URL variants. The list may be null
         * or empty.
         */
        public List<AttachesBean> attaches;
        public int vip;
        public VideoBean video;
        public int is_top;
        public String to_url;
        public int to_type;
        public int to_id;
        public WxMiniProgramBean WxMiniProgram;
        public String reason;
        public String share_url;
        public String share_img;
        public ShareBean share;
        /**
         * Latitude and longitude are held as strings and must be parsed before any numeric use.
         */
        public String latitude;
        public String longitude;
        public List<LikesBean> likes;
        public List<RepliesBean> replies;
        public List<TagsBean> tags;

        public int is_ad;
        public int show_ad;
        public int module_from;
        public int side_type;
        public int redpkg;

        public static class AttachesBean {
            public int type;
            public String url;
            public int width;
            public int height;
            public String url_square;
            public String big_url;
        }

        /**
         * Declares no fields, so an instance carries no video data beyond being present or null.
         */
        public static class VideoBean {}

        public static class TagsBean {
            public int id;
            public String name;
            public String icon;
            public String direct;

            public String join_img_numStr;
        }

        /**
         * Groups the user's badge entries, each a text with a background colour, plus its own
         * is_join_meet value, separate from the one on DataBean.
         */
        public static class UserTagsBean {
            public List<GroupsBean> groups;
            public int is_join_meet;

            public static class GroupsBean {
                public String text;
                public String bgcolor;
            }
        }

        /**
         * One reply to the post. reply_user_id and reply_nickname name the user being answered,
         * apart from the author in user_id and nickname.
         */
        public static class RepliesBean {
            public int id;
            public String content;
            public int user_id;
            public String nickname;
            public int reply_user_id;
            public String reply_nickname;
            public int reward_type;
        }

        public static class LikesBean {
            public String username;
            public String avatar;
            public int user_id;
        }

        public static class WxMiniProgramBean {
            public String imageUrl;
            public String url;
            public String title;
            public String wxPath;
            public String wxUserName;
            public int share_model;
        }

        public static class ShareBean {
            public String title;
            public String content;
            public String url;
            public String image;
        }
    }
}
