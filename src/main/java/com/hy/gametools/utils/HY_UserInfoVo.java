/*
 * A mutable holder that is filled through setters, with every field starting as null. isValid is
 * the test for a usable login, and toString prints the ids but leaves out the token and the error
 * message.
 */
package com.hy.gametools.utils;

import android.text.TextUtils;

/**
 * The logged-in user as the HY server knows it: the account SDK's ids and token, and the HY user
 * id that the token exchange gives.
 */
public class HY_UserInfoVo {
	private String userId;
	private String hYuid;
	private String token;
	private String channelUserId;
	private String channelUserName;
	private String errorMessage;

	/**
	 * Both userId and token must be non-empty. For example, userId "42" with token null or ""
	 * gives false, and hYuid and the channel fields are not checked.
	 */
	public boolean isValid() {
		return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token);
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getHYuid() {
		return hYuid;
	}

	public void setHYuid(String hYuid) {
		this.hYuid = hYuid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public void setChannelUserId(String channelUserId) {
		this.channelUserId = channelUserId;
	}

	public String getChannelUserName() {
		return channelUserName;
	}

	public void setChannelUserName(String channelUserName) {
		this.channelUserName = channelUserName;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	@Override
	public String toString() {
		return "HY_UserInfoVo [userId=" + userId + ", hYuid=" + hYuid + ", channelUserId=" + channelUserId
				+ ", channelUserName=" + channelUserName + "]";
	}
}
