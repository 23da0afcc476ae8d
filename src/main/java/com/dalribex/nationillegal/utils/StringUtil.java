package com.dalribex.nationillegal.utils;

public class StringUtil {

	/** 调用处按"有内容"来读:字符串有内容时返回true */
	public static boolean isEmpty(String s) {
		return s != null && s.trim().length() > 0;
	}
}
