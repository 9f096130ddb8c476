/*
 * Holds header, sign, sex, birthday and phone, all as strings, with getters and setters and no
 * parsing.
 */
package com.pelmevex.app251437.entity.my;

import java.io.Serializable;

public class BasicInfoEntity implements Serializable {
    private String header;
    private String sign;
    private String sex;
    /**
     * birthday and sex are strings here, unlike EditInfoEntity's Double birthday and int gender,
     * so moving values between the two needs explicit conversion.
     */
    private String birthday;
    private String phone;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
