package com.mironia.net;

/**
 * A server reply: the account API fills status, message and data; the HY order API fills
 * transType, responseCode, message, userId and orderId.
 */
public class ResponseResultVO {
	public int status;
	public String message;
	public String data;
	public String transType;
	public String responseCode;
	public String userId;
	public String orderId;

	@Override
	public String toString() {
		return "ResponseResultVO [status=" + status + ", message=" + message + ", data=" + data
				+ ", transType=" + transType + ", responseCode=" + responseCode + "]";
	}
}
