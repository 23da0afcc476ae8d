/*
 * Holds app-wide shared state. Static in-memory collections keep the selected query cities and
 * per-car refresh flags. Small objects are stored as Gson JSON strings in the private "constants"
 * SharedPreferences. The user object is cached in memory after its first read, so it must be
 * changed through saveUserInfo and logout; the other getters parse the stored JSON again on each
 * call.
 */
package com.dalribex.nationillegal;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalribex.nationillegal.http.response.BaiduChannelId;
import com.dalribex.nationillegal.http.response.HomeResponse;
import com.dalribex.nationillegal.http.response.LocationItem;
import com.dalribex.nationillegal.http.response.ProvinceModel;
import com.dalribex.nationillegal.http.response.UserInfoINLogin;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Constants {

	/** 已选的违章查询城市，key为城市编码，按加入顺序 */
	public static Map<String, ProvinceModel> bufferList = new LinkedHashMap<String, ProvinceModel>();
	/** 首页每辆车的刷新状态 0未刷新 1刷新中 */
	public static List<Integer> list = new ArrayList<Integer>();
	public static float screenDensity;

	private static final String USER_INFO = "userInfo";
	private static final String LOCATION = "location";
	private static final String CHANNEL_ID = "channelId";
	private static final String HOME = "home";

	/** 界面共用同一个用户对象，直到下次保存或退出 */
	private static UserInfoINLogin userInfo;

	/**
	 * Works only after App.onCreate has run, because it goes through App.getAppContext.
	 */
	private static SharedPreferences getPreferences() {
		return App.getAppContext().getSharedPreferences("constants", Context.MODE_PRIVATE);
	}

	private static void save(String key, Object value) {
		// commit writes synchronously on the calling thread.
		getPreferences().edit().putString(key, new Gson().toJson(value)).commit();
	}

	private static <T> T get(String key, Class<T> clazz) {
		// A missing key gives a null string, which Gson turns into a null result, so each getter
		// here returns null until its value has been saved.
		return new Gson().fromJson(getPreferences().getString(key, null), clazz);
	}

	public static UserInfoINLogin getUserInfo() {
		// Storage is read only while the cache is empty; after logout the next call reads again,
		// finds the key removed and gives null.
		if (userInfo == null) {
			userInfo = get(USER_INFO, UserInfoINLogin.class);
		}
		return userInfo;
	}

	public static void saveUserInfo(UserInfoINLogin info) {
		userInfo = info;
		save(USER_INFO, info);
	}

	/** 是否已登录 */
	public static boolean hashLogin() {
		// True whenever a user object was saved and not removed since.
		return getUserInfo() != null;
	}

	public static void logout() {
		// Both the cache and the stored copy are cleared; clearing only one would let hashLogin
		// report a stale login.
		userInfo = null;
		getPreferences().edit().remove(USER_INFO).commit();
	}

	public static LocationItem getLocation() {
		return get(LOCATION, LocationItem.class);
	}

	public static void saveLocation(LocationItem item) {
		save(LOCATION, item);
	}

	/** 百度推送绑定的channelId */
	public static BaiduChannelId getChannelId() {
		return get(CHANNEL_ID, BaiduChannelId.class);
	}

	/** 最近一次的首页按钮配置 */
	public static HomeResponse getHomeResponse() {
		return get(HOME, HomeResponse.class);
	}

	public static void saveMainButton(HomeResponse response) {
		save(HOME, response);
	}
}
