/*
 * Names the two kinds of transaction: creating a user and creating an order.
 */
package com.hy.gametools.utils;

public enum TransType {
	CREATE_USER, CREATE_ORDER
}
