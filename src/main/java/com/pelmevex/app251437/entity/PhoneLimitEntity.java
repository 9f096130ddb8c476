/*
 * Holds a status string, an after_register_time string and four int fields: post, post_side,
 * comment and sign. There is no logic and no defaults are set, so the ints read 0 and the strings
 * read null until their setters are called.
 */
package com.pelmevex.app251437.entity;

public class PhoneLimitEntity {

	private String status;
	private int post;
	private int post_side;
	private int comment;
	private String after_register_time;
	private int sign;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getPost() {
		return post;
	}

	public void setPost(int post) {
		this.post = post;
	}

	public int getPost_side() {
		return post_side;
	}

	public void setPost_side(int post_side) {
		this.post_side = post_side;
	}

	public int getComment() {
		return comment;
	}

	public void setComment(int comment) {
		this.comment = comment;
	}

	public String getAfter_register_time() {
		return after_register_time;
	}

	public void setAfter_register_time(String after_register_time) {
		this.after_register_time = after_register_time;
	}

	public int getSign() {
		return sign;
	}

	public void setSign(int sign) {
		this.sign = sign;
	}

}
