/*
 * Turns a reply body into a ResponseResultVO with fastjson, reading the reply's "code" key into
 * responseCode. An absent status reads as 0 and absent strings as null, and a body that fails to
 * parse throws into doPost's failure path.
 */
package com.mironia.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class HY_UserInfoParser implements ResultJsonParse {
	@Override
	public ResponseResultVO parseJSON(String json) {
		JSONObject reply = JSON.parseObject(json);
		ResponseResultVO vo = new ResponseResultVO();
		vo.status = reply.getIntValue("status");
		vo.message = reply.getString("message");
		vo.data = reply.getString("data");
		vo.transType = reply.getString("transType");
		vo.responseCode = reply.getString("code");
		vo.userId = reply.getString("userId");
		vo.orderId = reply.getString("orderId");
		return vo;
	}
}
