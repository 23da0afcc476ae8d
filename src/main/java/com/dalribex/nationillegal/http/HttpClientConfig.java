package com.dalribex.nationillegal.http;

import com.dalribex.nationillegal.utils.CustomCookieStore;
import com.loopj.android.http.AsyncHttpClient;

public class HttpClientConfig {
	/**
	 * The host is read once, at class load. Only BASE_URL adds "/manage/", so
	 * getAbsoluteUrl("a/b") gives host + "/manage/a/b".
	 */
	public static final String BASE_URL = System.getProperty("nationillegal.host", "https://api.service.example") + "/manage/";
	public static final String BASE_IMAGE_URL = System.getProperty("nationillegal.host", "https://api.service.example");

	public static final String WX_BASE_URL = System.getProperty("nationillegal.host", "https://api.service.example");

	public static void initHttpClient(AsyncHttpClient client) {
		client.setTimeout(20 * 1000);
		CustomCookieStore cookieStore = new CustomCookieStore();
		client.setCookieStore(cookieStore);
	}

	public static void setHeader(AsyncHttpClient client) {
		// Clearing first keeps repeated calls from stacking duplicate headers.
		client.cleanHeader();
		client.addHeader("UserAgent", "android");
	}

	public static String getAbsoluteUrl(String relativeUrl) {
		return BASE_URL + relativeUrl;
	}

	public static String getWXAbsoluteUrl(String relativURL) {
		return WX_BASE_URL + relativURL;
	}
}
