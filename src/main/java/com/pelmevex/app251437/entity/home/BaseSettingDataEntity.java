/*
 * Collects dozens of independent settings as private fields, each with one getter returning the
 * field and one setter replacing it, with no validation, defaults or cross-checks. Most switches
 * are ints; a few are Strings or a boolean. Three values are containers: two List<String> fields
 * and a PhoneLimitEntity, which the getters hand back by reference. Because the class is
 * Serializable with no declared serialVersionUID, the runtime derives one from the field list, so
 * adding, removing or retyping any of these fields makes earlier serialized copies fail to load
 * with InvalidClassException.
 */
package com.pelmevex.app251437.entity.home;

import com.pelmevex.app251437.entity.PhoneLimitEntity;
import java.io.Serializable;
import java.util.List;

/**
 * The app-wide settings the server sends at start.
 */
public class BaseSettingDataEntity implements Serializable {
    /**
     * third_app_token and wap_token are plain String fields, so they are written out with
     * everything else whenever this object is serialized.
     */
    private String third_app_token;
    private String wap_token;
    /**
     * getAllowdomain returns this same list, not a copy, so a caller that adds or removes entries
     * changes the settings object itself; the list is null until set.
     */
    private List<String> allowdomain;
    /**
     * Both compress rates are Strings, so using them as numbers means parsing:
     * Float.parseFloat("0.8") gives 0.8f, while a null or non-numeric value throws instead.
     */
    private String forum_compress_rate;
    private String side_compress_rate;
    /**
     * default_fid is an int and default_fname a separate String; setting one does not update the
     * other, so both must be set together to stay in step.
     */
    private int default_fid;
    private String default_fname;
    /**
     * Like most switches in this class, open_phone_reg is an int that reads 0 when never set,
     * which code cannot tell apart from an explicit 0.
     */
    private int open_phone_reg;
    private int admin_uid;
    /**
     * No bound is checked here; a 0 or negative value passes through the setter unchanged.
     */
    private int bbs_upload_num;
    private int title_must;
    /**
     * search_url and the other url fields are plain Strings with no format check, so a null or
     * empty value reaches whatever code reads them.
     */
    private String search_url;
    /**
     * default_fid_issort and default_fid_type sit beside default_fid but are set on their own.
     */
    private int default_fid_issort;
    private int default_fid_type;
    private int open_national;
    private int open_custom_meet;
    private int is_open_rename;
    private String rename_card_url;
    /**
     * An int with no range check, so any limit it carries is enforced only by the code that reads
     * it.
     */
    private int pay_charge_min;
    /**
     * mall_url also appears in JudgeNewGiftEntity.DataEntity, and gold_url in
     * ResultGoldLevelEntity's payload; these are separate fields, and none of them updates
     * another.
     */
    private String mall_url;
    private String gold_url;
    private String invite_url;
    private int is_need_hide;
    /**
     * A String here, while the forum list entities hold a field of the same name as an int.
     */
    private String default_order;
    private String custom_meet_url;
    /**
     * The one boolean switch among many int ones, so it is read with isOpen_radar and defaults to
     * false rather than 0.
     */
    private boolean open_radar;
    private String wallet_notice_url;
    /**
     * Like the other int counts here, tag_limit has no bound checked in this class.
     */
    private int tag_limit;
    private int open_reward;
    /**
     * Same split as default_fid and default_fname: an int and a String that are set separately.
     */
    private int default_feedback_fid;
    private String default_feedback_fname;
    /**
     * Stored as an int with no range check in this class.
     */
    private int video_time_max;
    private int home_page_publish;
    /**
     * If phone_limit is non-null when this object is serialized, PhoneLimitEntity must also be
     * Serializable, or writeObject throws NotSerializableException.
     */
    private PhoneLimitEntity phone_limit;
    /**
     * gold_name is also a field of ResultGoldLevelEntity's payload; the two are set separately.
     */
    private String gold_name;
    /**
     * use_x5_core and open_happy_dns read 0 when never set, like every int switch here.
     */
    private int use_x5_core;
    private int open_happy_dns;
    /**
     * is_login is an int while is_admin just below is a String, so the two need different checks:
     * an int compare for one and String.equals for the other.
     */
    private int is_login;
    private String is_admin;
    private int open_pay;
    /**
     * default_national_country and default_national_prefix are two separate Strings, with no check
     * that they match each other.
     */
    private String default_national_country;
    private String default_national_prefix;
    private int open_envelope;
    private String mall_name;
    /**
     * A String, so comparing versions with compareTo orders "10" before "9"; a numeric comparison
     * needs each part parsed.
     */
    private String js_version;
    private String js_android_url;
    /**
     * start_ad_show_again and start_ad_show_again_time are separate ints; the time reads 0 when
     * unset, whatever the first one holds.
     */
    private int start_ad_show_again;
    private int start_ad_show_again_time;
    private int chat_group_create;
    private int hide_gold_level;
    /**
     * The login, bind, hint, register and block type fields are ints whose allowed values are not
     * checked here, so any int the setter receives is kept.
     */
    private int login_account_type;
    private int third_login_bind_type;
    private int login_hint_type;
    private int register_type;
    private int friend_block_type;
    private int profile_edit_state;
    /**
     * read_receipt_switch and anonymous_status, like the other int flags, read 0 until set.
     */
    private int read_receipt_switch;
    private int anonymous_status;
    private String friend_block_url;
    /**
     * publish_theme, comment_hint and reply_ban_tip are Strings that stay null until set, so text
     * taken from them needs a null check.
     */
    private String publish_theme;
    private String comment_hint;
    /**
     * The only float here; it reads 0.0f until set, and the setter accepts any value, including
     * negatives or NaN.
     */
    private float original_pic_max_size;
    /**
     * getCredential_images returns this list itself, so changes made through it alter the
     * settings; it is null until set.
     */
    private List<String> credential_images;
    private int bind_phone_type;
    private String reply_ban_tip;
    /**
     * Kept as one String that this class never parses, while poster_switch is a separate int.
     */
    private String poster_config;
    private String wx_account;
    private String qr_url;
    /**
     * The share, delete, red packet, dating and poster switches at the end are ints, stored and
     * returned as given.
     */
    private int share_red_packet_status;
    private int share_reward_status;
    private int author_delete_switch;
    private int send_red_packet_switch;
    private int dating_home_switch;
    private int poster_switch;

    public String getThird_app_token() {
        return third_app_token;
    }

    public void setThird_app_token(String third_app_token) {
        this.third_app_token = third_app_token;
    }

    public String getWap_token() {
        return wap_token;
    }

    public void setWap_token(String wap_token) {
        this.wap_token = wap_token;
    }

    public List<String> getAllowdomain() {
        return allowdomain;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setAllowdomain(List<String> allowdomain) {
        this.allowdomain = allowdomain;
    }

    public String getForum_compress_rate() {
        return forum_compress_rate;
    }

    public void setForum_compress_rate(String forum_compress_rate) {
        this.forum_compress_rate = forum_compress_rate;
    }

    public String getSide_compress_rate() {
        return side_compress_rate;
    }

    public void setSide_compress_rate(String side_compress_rate) {
        this.side_compress_rate = side_compress_rate;
    }

    public int getDefault_fid() {
        return default_fid;
    }

    public void setDefault_fid(int default_fid) {
        this.default_fid = default_fid;
    }

    public String getDefault_fname() {
        return default_fname;
    }

    public void setDefault_fname(String default_fname) {
        this.default_fname = default_fname;
    }

    public int getOpen_phone_reg() {
        return open_phone_reg;
    }

    public void setOpen_phone_reg(int open_phone_reg) {
        this.open_phone_reg = open_phone_reg;
    }

    public int getAdmin_uid() {
        return admin_uid;
    }

    public void setAdmin_uid(int admin_uid) {
        this.admin_uid = admin_uid;
    }

    public int getBbs_upload_num() {
        return bbs_upload_num;
    }

    public void setBbs_upload_num(int bbs_upload_num) {
        this.bbs_upload_num = bbs_upload_num;
    }

    public int getTitle_must() {
        return title_must;
    }

    public void setTitle_must(int title_must) {
        this.title_must = title_must;
    }

    public String getSearch_url() {
        return search_url;
    }

    public void setSearch_url(String search_url) {
        this.search_url = search_url;
    }

    public int getDefault_fid_issort() {
        return default_fid_issort;
    }

    public void setDefault_fid_issort(int default_fid_issort) {
        this.default_fid_issort = default_fid_issort;
    }

    public int getDefault_fid_type() {
        return default_fid_type;
    }

    public void setDefault_fid_type(int default_fid_type) {
        this.default_fid_type = default_fid_type;
    }

    public int getOpen_national() {
        return open_national;
    }

    public void setOpen_national(int open_national) {
        this.open_national = open_national;
    }

    public int getOpen_custom_meet() {
        return open_custom_meet;
    }

    public void setOpen_custom_meet(int open_custom_meet) {
        this.open_custom_meet = open_custom_meet;
    }

    public int getIs_open_rename() {
        return is_open_rename;
    }

    public void setIs_open_rename(int is_open_rename) {
        this.is_open_rename = is_open_rename;
    }

    public String getRename_card_url() {
        return rename_card_url;
    }

    public void setRename_card_url(String rename_card_url) {
        this.rename_card_url = rename_card_url;
    }

    public int getPay_charge_min() {
        return pay_charge_min;
    }

    public void setPay_charge_min(int pay_charge_min) {
        this.pay_charge_min = pay_charge_min;
    }

    public String getMall_url() {
        return mall_url;
    }

    public void setMall_url(String mall_url) {
        this.mall_url = mall_url;
    }

    public String getGold_url() {
        return gold_url;
    }

    public void setGold_url(String gold_url) {
        this.gold_url = gold_url;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public int getIs_need_hide() {
        return is_need_hide;
    }

    public void setIs_need_hide(int is_need_hide) {
        this.is_need_hide = is_need_hide;
    }

    public String getDefault_order() {
        return default_order;
    }

    public void setDefault_order(String default_order) {
        this.default_order = default_order;
    }

    public String getCustom_meet_url() {
        return custom_meet_url;
    }

    public void setCustom_meet_url(String custom_meet_url) {
        this.custom_meet_url = custom_meet_url;
    }

    public boolean isOpen_radar() {
        return open_radar;
    }

    public void setOpen_radar(boolean open_radar) {
        this.open_radar = open_radar;
    }

    public String getWallet_notice_url() {
        return wallet_notice_url;
    }

    public void setWallet_notice_url(String wallet_notice_url) {
        this.wallet_notice_url = wallet_notice_url;
    }

    public int getTag_limit() {
        return tag_limit;
    }

    public void setTag_limit(int tag_limit) {
        this.tag_limit = tag_limit;
    }

    public int getOpen_reward() {
        return open_reward;
    }

    public void setOpen_reward(int open_reward) {
        this.open_reward = open_reward;
    }

    public int getDefault_feedback_fid() {
        return default_feedback_fid;
    }

    public void setDefault_feedback_fid(int default_feedback_fid) {
        this.default_feedback_fid = default_feedback_fid;
    }

    public String getDefault_feedback_fname() {
        return default_feedback_fname;
    }

    public void setDefault_feedback_fname(String default_feedback_fname) {
        this.default_feedback_fname = default_feedback_fname;
    }

    public int getVideo_time_max() {
        return video_time_max;
    }

    public void setVideo_time_max(int video_time_max) {
        this.video_time_max = video_time_max;
    }

    public int getHome_page_publish() {
        return home_page_publish;
    }

    public void setHome_page_publish(int home_page_publish) {
        this.home_page_publish = home_page_publish;
    }

    public PhoneLimitEntity getPhone_limit() {
        return phone_limit;
    }

    /**
     * Keeps the caller's object itself, so later changes to it through other references show up
     * here.
     */
    public void setPhone_limit(PhoneLimitEntity phone_limit) {
        this.phone_limit = phone_limit;
    }

    public String getGold_name() {
        return gold_name;
    }

    public void setGold_name(String gold_name) {
        this.gold_name = gold_name;
    }

    public int getUse_x5_core() {
        return use_x5_core;
    }

    public void setUse_x5_core(int use_x5_core) {
        this.use_x5_core = use_x5_core;
    }

    public int getOpen_happy_dns() {
        return open_happy_dns;
    }

    public void setOpen_happy_dns(int open_happy_dns) {
        this.open_happy_dns = open_happy_dns;
    }

    public int getIs_login() {
        return is_login;
    }

    public void setIs_login(int is_login) {
        this.is_login = is_login;
    }

    public String getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(String is_admin) {
        this.is_admin = is_admin;
    }

    public int getOpen_pay() {
        return open_pay;
    }

    public void setOpen_pay(int open_pay) {
        this.open_pay = open_pay;
    }

    public String getDefault_national_country() {
        return default_national_country;
    }

    public void setDefault_national_country(String default_national_country) {
        this.default_national_country = default_national_country;
    }

    public String getDefault_national_prefix() {
        return default_national_prefix;
    }

    public void setDefault_national_prefix(String default_national_prefix) {
        this.default_national_prefix = default_national_prefix;
    }

    public int getOpen_envelope() {
        return open_envelope;
    }

    public void setOpen_envelope(int open_envelope) {
        this.open_envelope = open_envelope;
    }

    public String getMall_name() {
        return mall_name;
    }

    public void setMall_name(String mall_name) {
        this.mall_name = mall_name;
    }

    public String getJs_version() {
        return js_version;
    }

    public void setJs_version(String js_version) {
        this.js_version = js_version;
    }

    public String getJs_android_url() {
        return js_android_url;
    }

    public void setJs_android_url(String js_android_url) {
        this.js_android_url = js_android_url;
    }

    public int getStart_ad_show_again() {
        return start_ad_show_again;
    }

    public void setStart_ad_show_again(int start_ad_show_again) {
        this.start_ad_show_again = start_ad_show_again;
    }

    public int getStart_ad_show_again_time() {
        return start_ad_show_again_time;
    }

    public void setStart_ad_show_again_time(int start_ad_show_again_time) {
        this.start_ad_show_again_time = start_ad_show_again_time;
    }

    public int getChat_group_create() {
        return chat_group_create;
    }

    public void setChat_group_create(int chat_group_create) {
        this.chat_group_create = chat_group_create;
    }

    public int getHide_gold_level() {
        return hide_gold_level;
    }

    public void setHide_gold_level(int hide_gold_level) {
        this.hide_gold_level = hide_gold_level;
    }

    public int getLogin_account_type() {
        return login_account_type;
    }

    public void setLogin_account_type(int login_account_type) {
        this.login_account_type = login_account_type;
    }

    public int getThird_login_bind_type() {
        return third_login_bind_type;
    }

    public void setThird_login_bind_type(int third_login_bind_type) {
        this.third_login_bind_type = third_login_bind_type;
    }

    public int getLogin_hint_type() {
        return login_hint_type;
    }

    public void setLogin_hint_type(int login_hint_type) {
        this.login_hint_type = login_hint_type;
    }

    public int getRegister_type() {
        return register_type;
    }

    public void setRegister_type(int register_type) {
        this.register_type = register_type;
    }

    public int getFriend_block_type() {
        return friend_block_type;
    }

    public void setFriend_block_type(int friend_block_type) {
        this.friend_block_type = friend_block_type;
    }

    public int getProfile_edit_state() {
        return profile_edit_state;
    }

    public void setProfile_edit_state(int profile_edit_state) {
        this.profile_edit_state = profile_edit_state;
    }

    public int getRead_receipt_switch() {
        return read_receipt_switch;
    }

    public void setRead_receipt_switch(int read_receipt_switch) {
        this.read_receipt_switch = read_receipt_switch;
    }

    public int getAnonymous_status() {
        return anonymous_status;
    }

    public void setAnonymous_status(int anonymous_status) {
        this.anonymous_status = anonymous_status;
    }

    public String getFriend_block_url() {
        return friend_block_url;
    }

    public void setFriend_block_url(String friend_block_url) {
        this.friend_block_url = friend_block_url;
    }

    public String getPublish_theme() {
        return publish_theme;
    }

    public void setPublish_theme(String publish_theme) {
        this.publish_theme = publish_theme;
    }

    public String getComment_hint() {
        return comment_hint;
    }

    public void setComment_hint(String comment_hint) {
        this.comment_hint = comment_hint;
    }

    public float getOriginal_pic_max_size() {
        return original_pic_max_size;
    }

    public void setOriginal_pic_max_size(float original_pic_max_size) {
        this.original_pic_max_size = original_pic_max_size;
    }

    public List<String> getCredential_images() {
        return credential_images;
    }

    /**
     * Stores the caller's list reference, not a copy, so the caller and this object share one
     * list.
     */
    public void setCredential_images(List<String> credential_images) {
        this.credential_images = credential_images;
    }

    public int getBind_phone_type() {
        return bind_phone_type;
    }

    public void setBind_phone_type(int bind_phone_type) {
        this.bind_phone_type = bind_phone_type;
    }

    public String getReply_ban_tip() {
        return reply_ban_tip;
    }

    public void setReply_ban_tip(String reply_ban_tip) {
        this.reply_ban_tip = reply_ban_tip;
    }

    public String getPoster_config() {
        return poster_config;
    }

    public void setPoster_config(String poster_config) {
        this.poster_config = poster_config;
    }

    public String getWx_account() {
        return wx_account;
    }

    public void setWx_account(String wx_account) {
        this.wx_account = wx_account;
    }

    public String getQr_url() {
        return qr_url;
    }

    public void setQr_url(String qr_url) {
        this.qr_url = qr_url;
    }

    public int getShare_red_packet_status() {
        return share_red_packet_status;
    }

    public void setShare_red_packet_status(int share_red_packet_status) {
        this.share_red_packet_status = share_red_packet_status;
    }

    public int getShare_reward_status() {
        return share_reward_status;
    }

    public void setShare_reward_status(int share_reward_status) {
        this.share_reward_status = share_reward_status;
    }

    public int getAuthor_delete_switch() {
        return author_delete_switch;
    }

    public void setAuthor_delete_switch(int author_delete_switch) {
        this.author_delete_switch = author_delete_switch;
    }

    public int getSend_red_packet_switch() {
        return send_red_packet_switch;
    }

    public void setSend_red_packet_switch(int send_red_packet_switch) {
        this.send_red_packet_switch = send_red_packet_switch;
    }

    public int getDating_home_switch() {
        return dating_home_switch;
    }

    public void setDating_home_switch(int dating_home_switch) {
        this.dating_home_switch = dating_home_switch;
    }

    public int getPoster_switch() {
        return poster_switch;
    }

    public void setPoster_switch(int poster_switch) {
        this.poster_switch = poster_switch;
    }
}
