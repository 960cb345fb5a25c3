/*
 * Turns a reply body into the object doPost stores in result.obj.
 */
package com.mironia.net;

public interface ResultJsonParse {
	Object parseJSON(String json) throws Exception;
}
