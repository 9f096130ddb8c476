package com.pelmevex.app251437.entity;

/**
 * Pairs an int ret code and a text string with a UserDataEntity in data, with no logic beyond
 * field access.
 */
public class UsersEntity {

	private int ret;
	private String text;

	private UserDataEntity data;

	public void setRet(int ret) {
		this.ret = ret;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setData(UserDataEntity data) {
		this.data = data;
	}

	public int getRet() {
		return ret;
	}

	public String getText() {
		return text;
	}

	public UserDataEntity getData() {
		return data;
	}

}
