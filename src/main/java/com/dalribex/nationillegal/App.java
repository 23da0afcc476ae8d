/*
 * Sets up process-wide state when the application starts and exposes it through static getters:
 * the application instance, a Baidu LocationClient, the image loader, the screen density that
 * Constants holds, and a receiver for the once-a-minute time tick. The static getters return null
 * until onCreate has run.
 */
package com.dalribex.nationillegal;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.baidu.location.LocationClient;
import com.dalribex.nationillegal.receiver.DataChangeReceiver;
import com.dalribex.nationillegal.utils.PreferencesManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class App extends Application {

	private static App myApp;
	private static LocationClient mLocationClient;
	/** 设备号，请求时作为deviceToken上传 */
	public String IMEI;

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored before the following steps so that code they reach can already use getAppContext.
		myApp = this;
		IMEI = getIMEI();
		mLocationClient = new LocationClient(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		Constants.screenDensity = getResources().getDisplayMetrics().density;
		// ACTION_TIME_TICK只能动态注册：零点刷新、晚间限行提醒
		registerReceiver(new DataChangeReceiver(), new IntentFilter(Intent.ACTION_TIME_TICK));
	}

	/**
	 * Returns the telephony device id. It falls back to ANDROID_ID when that lookup throws or
	 * yields null, and then to an empty string, so IMEI is never null.
	 */
	private String getIMEI() {
		String id = null;
		try {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			id = tm.getDeviceId();
		} catch (Exception e) {
			// 没有READ_PHONE_STATE权限
		}
		if (id == null) {
			id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id == null ? "" : id;
	}

	public static App getMyApp() {
		return myApp;
	}

	public static Context getAppContext() {
		return myApp;
	}

	public static LocationClient getLocationClient() {
		return mLocationClient;
	}

	public static PreferencesManager getPreferenceManager() {
		return PreferencesManager.getInstance(myApp);
	}
}
