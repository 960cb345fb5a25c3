/*
 * Account name and password pair, fixed at construction, for login requests.
 */
package com.mironia.manager;

public class ZalleRen_AccountInfo {
	private final String account;
	private final String password;

	public ZalleRen_AccountInfo(String account, String password) {
		this.account = account;
		this.password = password;
	}

	public String getAccount() {
		return account;
	}

	public String getPassword() {
		return password;
	}
}
