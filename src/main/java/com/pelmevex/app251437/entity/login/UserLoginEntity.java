/*
 * Persists saved logins through ActiveAndroid: each @Column field maps to the named column of the
 * UserLogin table, and Model supplies the row id and the save and delete calls. Fields are plain
 * values with getters and setters. Nothing here validates or links them, so loginType,
 * thirdLoginType, openId and unionId can be set in any combination.
 */
package com.pelmevex.app251437.entity.login;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import java.io.Serializable;

/**
 * A saved login (ActiveAndroid table): account, password or third-party ids, login and logout times.
 */
@Table(name = "UserLogin")
public class UserLoginEntity extends Model implements Serializable {
    /**
     * Each annotation's name selects the table column; changing it makes this field read and write
     * a different column.
     */
    @Column(name = "uid")
    private int uid;

    @Column(name = "loginType")
    private int loginType;

    @Column(name = "userName")
    private String userName;

    /**
     * Holds whatever string setUserPassword receives; this class applies no transformation to it.
     */
    @Column(name = "userPassword")
    private String userPassword;

    @Column(name = "phone")
    private String phone;

    @Column(name = "avatar")
    private String avatar;

    @Column(name = "openId")
    private String openId;

    @Column(name = "unionId")
    private String unionId;

    @Column(name = "thirdLoginType")
    private String thirdLoginType;

    /**
     * Both time fields are longs that read 0 until set.
     */
    @Column(name = "loginTime")
    private long loginTime;

    @Column(name = "logoutTime")
    private long logoutTime;

    /**
     * A boolean column that stays false until set.
     */
    @Column(name = "wrong")
    private boolean wrong;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    /**
     * Returns the stored field unchanged, the same value getUserPassword returns.
     */
    public String getDecodeUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getThirdLoginType() {
        return thirdLoginType;
    }

    public void setThirdLoginType(String thirdLoginType) {
        this.thirdLoginType = thirdLoginType;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public long getLogoutTime() {
        return logoutTime;
    }

    public void setLogoutTime(long logoutTime) {
        this.logoutTime = logoutTime;
    }

    public boolean isWrong() {
        return wrong;
    }

    public void setWrong(boolean wrong) {
        this.wrong = wrong;
    }
}
