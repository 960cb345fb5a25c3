/*
 * Mutable payment settings filled through setters; amount starts at 0 and the other fields at null
 * until set.
 */
package com.mironia.manager;

public class ZalleRen_PayParams {
	private String gameOrderId;
	private int amount;
	private String u9Uid;
	private String productName;
	private String body;

	public void setGameOrderId(String gameOrderId) {
		this.gameOrderId = gameOrderId;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setU9Uid(String u9Uid) {
		this.u9Uid = u9Uid;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
