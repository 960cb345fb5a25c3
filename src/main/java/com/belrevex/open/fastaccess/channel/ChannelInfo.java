/*
 * Carries the channel's extend info text, which GameActivity.pay parses as JSON.
 */
package com.belrevex.open.fastaccess.channel;

public class ChannelInfo {
	public String extendInfo;

	public String getExtendInfo() {
		return extendInfo;
	}
}
