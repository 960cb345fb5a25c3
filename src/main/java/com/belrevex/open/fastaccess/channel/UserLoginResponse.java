package com.belrevex.open.fastaccess.channel;

/**
 * The channel server's answer to a session validation.
 */
public class UserLoginResponse {
	public int code;
	public String message;
	public String userId;
	public String channelUid;
	public String nickName;
	public String token;
}
