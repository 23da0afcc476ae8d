/*
 * Encodes bytes as single-line Base64 text through android.util.Base64, with the standard alphabet
 * and padding.
 */
package com.dalribex.nationillegal.utils;

import android.util.Base64;

public class MyUtils {

	/** BASE64编码,不换行(结果拼进URL) */
	public static String encryptBASE64(byte[] key) {
		return Base64.encodeToString(key, Base64.NO_WRAP);
	}
}
