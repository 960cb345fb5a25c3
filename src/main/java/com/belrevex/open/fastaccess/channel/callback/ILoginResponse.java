/*
 * Result of validateSid: the parsed server answer, or the server's failure message.
 */
package com.belrevex.open.fastaccess.channel.callback;

import com.belrevex.open.fastaccess.channel.UserLoginResponse;

public interface ILoginResponse {
	void success(UserLoginResponse response);

	void fail(String errMsg);
}
