/*
 * An immutable record of one logged-in user: the ids from both sides and the session token, all
 * set once through the constructor. getCheckUrl returns the same shared constant for every user,
 * and toString prints the ids but leaves out the token.
 */
package com.hy.gametools.manager;

import com.mironia.utils.HY_Constants;

public class HY_User {
	private final String userId;
	private final String hYUid;
	private final String channelUserId;
	private final String channelUserName;
	private final String token;

	public HY_User(String userId, String hYUid, String channelUserId, String channelUserName, String token) {
		this.userId = userId;
		this.hYUid = hYUid;
		this.channelUserId = channelUserId;
		this.channelUserName = channelUserName;
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public String getHYUid() {
		return hYUid;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public String getChannelUserName() {
		return channelUserName;
	}

	public String getToken() {
		return token;
	}

	/** Where the channel server checks this user's token. */
	public String getCheckUrl() {
		return HY_Constants.URL_CHECK;
	}

	@Override
	public String toString() {
		return "HY_User [userId=" + userId + ", hYUid=" + hYUid + ", channelUserId=" + channelUserId
				+ ", channelUserName=" + channelUserName + "]";
	}
}
