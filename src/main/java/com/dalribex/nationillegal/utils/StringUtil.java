/*
 * Tests whether a string has visible content; a whitespace-only string counts as empty.
 */
package com.dalribex.nationillegal.utils;

public class StringUtil {

	/** 字符串有内容时返回true */
	public static boolean isNotEmpty(String s) {
		// null gives false, and so does "   ".
		return s != null && s.trim().length() > 0;
	}
}
