package com.belrevex.open.fastaccess.channel;

/**
 * The package's channel settings (assets/channel_package_info.json): which implementation and
 * application hook to run, and where the channel server is.
 */
public class BuildPackageInfo {
	public String implClass;
	public String applicationClass;
	public String serverUrl;
	public String notifyUrl;
	public ChannelInfo channelInfo;

	public ChannelInfo getChannelInfo() {
		return channelInfo;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}
}
