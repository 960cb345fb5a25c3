package com.mironia.net;

/**
 * One request: its address, form, raw reply and the parsed reply.
 */
public class CallBackResult {
	public String url;
	public String param;
	public String backString;
	public Object obj;

	@Override
	public String toString() {
		return "CallBackResult [url=" + url + ", param=" + param + ", backString=" + backString + "]";
	}
}
