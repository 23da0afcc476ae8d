/*
 * Lazily created singleton over the private preferences file, built from the application context
 * so it keeps no activity alive. getInstance is synchronized, so concurrent first calls still
 * create one instance, and the context passed to any later call is ignored.
 */
package com.dalribex.nationillegal.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 整型配置(未读客服消息"new_msg"、引导页版本"guide_version")
 */
public class PreferencesManager {
	private static final String GUIDE_VERSION = "guide_version";
	private static PreferencesManager instance;
	private SharedPreferences sp;

	private PreferencesManager(Context context) {
		sp = context.getApplicationContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
	}

	public static synchronized PreferencesManager getInstance(Context context) {
		if (instance == null) {
			instance = new PreferencesManager(context);
		}
		return instance;
	}

	public int getInt(String key, int def) {
		return sp.getInt(key, def);
	}

	public void saveInt(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}

	/** 已显示过的引导页版本,0表示还没显示过 */
	public int getGuideVersion() {
		return getInt(GUIDE_VERSION, 0);
	}
}
