/*
 * Maps one row of the ActiveAndroid table "UserData": ids, nickname, avatar URL, contact details,
 * counters and several token and cookie strings. Every field except has_received carries @Column,
 * so all the others are stored and loaded with the row. Setters only change the in-memory object
 * until Model.save() is called. Three getters turn null into an empty string: getFaceurl,
 * getBbscookiename and getBbscookievalue. setFaceurl also calls AccountUtil.refreshAvatar() each
 * time it runs.
 */
package com.pelmevex.app251437.entity;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.pelmevex.app251437.util.AccountUtil;

@Table(name = "UserData")
public class UserDataEntity extends Model {

	/**
	 * Both getUid and getUser_id read this one field, so the two names always agree.
	 */
	@Column(name = "uid")
	private int uid;

	@Column(name = "nickname")
	private String nickname;

	@Column(name = "vipid")
	private int vipid;

	@Column(name = "easemob")
	private String easemob;

	@Column(name = "level")
	private String level;

	@Column(name = "faceurl")
	private String faceurl;

	@Column(name = "rvrc")
	private int rvrc;

	@Column(name = "rename_card")
	private String rename_card;

	@Column(name = "money")
	private int money;

	@Column(name = "username")
	private String username;

	private int has_received;

	@Column(name = "cover")
	private int cover;

	@Column(name = "gender")
	private int gender;

	@Column(name = "phone")
	private String phone;

	@Column(name = "sign")
	private String sign;

	@Column(name = "birthday")
	private String birthday;

	@Column(name = "email")
	private String email;

	@Column(name = "follows")
	private int follows;

	@Column(name = "fans")
	private int fans;

	@Column(name = "bbscookiename")
	private String bbscookiename;

	@Column(name = "bbscookievalue")
	private String bbscookievalue;

	@Column(name = "allowpush")
	private int allowpush;

	@Column(name = "login_token")
	private String login_token;

	@Column(name = "bbstoken")
	private String bbstoken;

	@Column(name = "third_app_token")
	private String third_app_token;
	
	/**
	 * The column and field are named intelcode, but the accessors are getIntelCode and
	 * setIntelCode. ActiveAndroid maps by the annotated field, not by these method names.
	 */
	@Column(name = "intelcode")
	private String intelcode;

	@Column(name = "country")
	private String country;
	
	public String getRename_card() {
		return rename_card;
	}

	public void setRename_card(String rename_card) {
		this.rename_card = rename_card;
	}

	/** The uid, under the name the login screens read it. */
	public int getUser_id() {
		return uid;
	}

	public int getHas_received() {
		return has_received;
	}

	public void setHas_received(int has_received) {
		this.has_received = has_received;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public int getRvrc() {
		return rvrc;
	}

	public void setRvrc(int rvrc) {
		this.rvrc = rvrc;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * The field is assigned before AccountUtil.refreshAvatar() is called. The call happens on
	 * every invocation, including when the URL is unchanged or null.
	 */
	public void setFaceurl(String faceurl) {
		this.faceurl = faceurl;
		AccountUtil.refreshAvatar();
	}

	public void setCover(int cover) {
		this.cover = cover;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setEasemob(String easemob) {
		this.easemob = easemob;
	}

	public void setFollows(int follows) {
		this.follows = follows;
	}

	public void setFans(int fans) {
		this.fans = fans;
	}

	public void setVipid(int vipid) {
		this.vipid = vipid;
	}

	public void setBbscookiename(String bbscookiename) {
		this.bbscookiename = bbscookiename;
	}

	public void setBbscookievalue(String bbscookievalue) {
		this.bbscookievalue = bbscookievalue;
	}

	public void setAllowpush(int allowpush) {
		this.allowpush = allowpush;
	}

	public void setLogin_token(String login_token) {
		this.login_token = login_token;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setThird_app_token(String third_app_token) {
		this.third_app_token = third_app_token;
	}



	public String getUsername() {
		return username;
	}

	/**
	 * A stored null comes back as "", so callers building an image request always get a non-null
	 * string.
	 */
	public String getFaceurl() {
		return faceurl != null ? faceurl : "";
	}

	public int getCover() {
		return cover;
	}

	public int getGender() {
		return gender;
	}

	public String getPhone() {
		return phone;
	}

	public String getSign() {
		return sign;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getEmail() {
		return email;
	}

	public String getLevel() {
		return level;
	}

	public String getEasemob() {
		return easemob;
	}

	public int getFollows() {
		return follows;
	}

	public int getFans() {
		return fans;
	}

	public int getVipid() {
		return vipid;
	}

	/**
	 * This getter and getBbscookievalue both fall back to "" when the column holds null. The other
	 * token getters, such as getLogin_token and getBbstoken, return null unchanged.
	 */
	public String getBbscookiename() {
		return bbscookiename != null ? bbscookiename : "";
	}

	public String getBbscookievalue() {
		return bbscookievalue != null ? bbscookievalue : "";
	}

	public int getAllowpush() {
		return allowpush;
	}

	public String getLogin_token() {
		return login_token;
	}

	public int getUid() {
		return uid;
	}

	public String getThird_app_token() {
		return third_app_token;
	}

	public String getBbstoken() {
		return bbstoken;
	}

	public void setBbstoken(String bbstoken) {
		this.bbstoken = bbstoken;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getIntelCode() {
		return intelcode;
	}

	public void setIntelCode(String intelcode) {
		this.intelcode = intelcode;
	}
}
