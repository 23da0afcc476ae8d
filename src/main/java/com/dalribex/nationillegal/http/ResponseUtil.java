/*
 * Turns a null or empty server response into a NullPointerException carrying a fixed message.
 */
package com.dalribex.nationillegal.http;

import android.text.TextUtils;

public class ResponseUtil {

	/**
	 * 检查服务器返回内容是否为空
	 */
	public static void checkResponse(String content)
			throws NullPointerException {
		if (TextUtils.isEmpty(content)) {
			throw new NullPointerException("服务器返回结果为\ufffd?!!");
		}
	}

}
