/*
 * CookieStore for the Apache HTTP client that keeps no state itself and forwards every call to the
 * CookieDBManager singleton.
 */
package com.dalribex.nationillegal.utils;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

import java.util.Date;
import java.util.List;

/**
 * 保存在CookieDBManager的cookie表中的CookieStore
 */
public class CustomCookieStore implements CookieStore {

	@Override
	public void addCookie(Cookie cookie) {
		CookieDBManager.getInstance().saveCookie(cookie);
	}

	@Override
	public List<Cookie> getCookies() {
		return CookieDBManager.getInstance().getAllCookies();
	}

	@Override
	public boolean clearExpired(Date date) {
		// Returns true only when the stored cookie count drops across clearExpired, e.g. 5 before
		// and 3 after gives true, 5 and 5 gives false.
		int count = getCookies().size();
		CookieDBManager.getInstance().clearExpired();
		return getCookies().size() < count;
	}

	@Override
	public void clear() {
		CookieDBManager.getInstance().clear();
	}
}
