/*
 * Plain holder for one signed-in account: ids, name, token, phone number and two URLs. Each field
 * has a getter and setter with no checks, so any field is null until it is set.
 */
package com.mironia.manager;

public class ZalleRen_User {
	private String userId;
	private String userName;
	private String uid;
	private String token;
	private String mobile;
	/**
	 * The field keeps a lower-case first letter while its accessors are getBBSUrl and setBBSUrl.
	 */
	private String bBSUrl;
	private String quiteImgUrl;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getBBSUrl() {
		return bBSUrl;
	}

	public void setBBSUrl(String bBSUrl) {
		this.bBSUrl = bBSUrl;
	}

	public String getQuiteImgUrl() {
		return quiteImgUrl;
	}

	public void setQuiteImgUrl(String quiteImgUrl) {
		this.quiteImgUrl = quiteImgUrl;
	}
}
