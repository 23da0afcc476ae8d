/*
 * Reports whether the device has no connected network.
 */
package com.dalribex.nationillegal.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

	/** 没有可用网络时返回true */
	public static boolean isNetworkUnavailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network at all, or an active one that is not yet connected, both count as
		// unavailable and give true.
		return info == null || !info.isConnected();
	}
}
