/*
 * Thin wrapper over the private base_preferences SharedPreferences file; saveString uses commit,
 * which writes synchronously and blocks the caller until the write completes.
 */
package com.dalribex.nationillegal.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 字符串配置(sysId、carId、消息和天气的缓存)
 */
public class BasePerferencesManager {
	private SharedPreferences sp;

	public BasePerferencesManager(Context context) {
		sp = context.getSharedPreferences("base_preferences", Context.MODE_PRIVATE);
	}

	public String getString(String key, String def) {
		return sp.getString(key, def);
	}

	public void saveString(String key, String value) {
		sp.edit().putString(key, value).commit();
	}
}
