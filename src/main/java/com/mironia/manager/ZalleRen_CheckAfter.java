/*
 * Follow-up for a check: a typed result, or a code and exception.
 */
package com.mironia.manager;

public interface ZalleRen_CheckAfter<T> {
	void afterSuccess(T result);

	void afterFailed(String code, Exception e);
}
