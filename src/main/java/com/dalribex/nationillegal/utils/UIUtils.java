/*
 * Gives static access to the application context held by App and to its Resources, for code that
 * has no Context at hand.
 */
package com.dalribex.nationillegal.utils;

import android.content.Context;
import android.content.res.Resources;

import com.dalribex.nationillegal.App;

public class UIUtils {

	public static Context getContext() {
		return App.getAppContext();
	}

	public static Resources getResource() {
		return getContext().getResources();
	}
}
