package com.dalribex.nationillegal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.appkefu.lib.ui.activity.KFChatActivity;
import com.dalribex.nationillegal.login.LoginMainActivity;
import com.dalribex.nationillegal.main.WelcomActivity;
import com.dalribex.nationillegal.utils.CookieDBManager;
import com.dalribex.nationillegal.utils.PreferencesManager;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** Shared set-up of the jobs' tests: the replacement backend, a fresh local database and a fresh app state. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
	static {
		// The server starts once for the whole run and keeps its state between tests, so each test
		// logs in with a phone number of its own.
		BackendServer.start(0);
		// Set once, before any test; every test sees the same location.
		System.setProperty("bdlocation.latitude", "39.915");
		System.setProperty("bdlocation.longitude", "116.404");
	}

	@Before
	public void resetApp() throws Exception {
		// Each test starts without the previous test's cars.sqlite, so no rows carry over.
		new File("/data/data/com.dalribex.nationillegal/databases/cars.sqlite").delete();
		// The old handles are closed before the singleton is cleared. Otherwise the next
		// getInstance opens new ones while the old ones stay open.
		closeDatabases();
		// Cleared so the next getInstance builds a new manager on the new database.
		setStatic(CookieDBManager.class, "instance", null);
		setStatic(PreferencesManager.class, "instance", null);
		setStatic(Constants.class, "userInfo", null);
		// Drops the receivers that the last test's activities registered.
		setStatic(LocalBroadcastManager.class, "mInstance", null);
		Constants.bufferList.clear();
		Constants.list.clear();
		WXAPIFactory.payResult = -2;
		KFChatActivity.instance = null;
	}

	/** Lets answers still on their way arrive now, not in the next test (the main looper outlives a test). */
	@After
	public void quiet() {
		settle();
	}

	static void settle() {
		// Ends only after five idle checks in a row, each 100 ms apart, so at least 500 ms of
		// quiet. Any pending work sets the count back to 0, and there is no time limit.
		for (int quiet = 0; quiet < 5; quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				// An interrupt fails the test instead of cutting the wait short.
				throw new AssertionError(e);
			}
		}
	}

	/** The last test's open databases, closed before they are dropped. */
	private static void closeDatabases() throws Exception {
		Field instance = CookieDBManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// This is null before the first test, and then nothing is closed.
		Object old = instance.get(null);
		for (String name : new String[] { "db", "ndb" }) {
			Field f = CookieDBManager.class.getDeclaredField(name);
			f.setAccessible(true);
			if (old != null) {
				((SQLiteDatabase) f.get(old)).close();
			}
		}
	}

	static void setStatic(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** Runs the main looper until the condition holds (HTTP answers arrive from other threads). */
	static void waitFor(String what, BooleanSupplier condition) {
		// The 15 s are counted from the call. A condition that already holds returns after one
		// idle pass, with no sleep.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs with the server out of reach: every request goes through a proxy on a closed port. */
	static void offline(Runnable run) {
		// The old selector is restored in finally, so a failing assertion inside still leaves
		// later tests online.
		ProxySelector direct = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
		try {
			run.run();
		} finally {
			ProxySelector.setDefault(direct);
		}
	}

	static <T extends Activity> T launch(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	static <T extends Activity> T launch(Class<T> c) {
		return launch(c, new Intent());
	}

	/** The activity that {@code from} started last, asserted to be {@code c}, created and resumed. */
	static <T extends Activity> T follow(Activity from, Class<T> c) {
		// The intent is taken off the list of started activities, so each start can be followed
		// only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from, intent);
		// An intent with no component throws a NullPointerException here rather than failing the
		// assertion.
		assertEquals(c.getName(), intent.getComponent().getClassName());
		// The same intent object is reused, so extras and flags arrive, and back() can hand it to
		// receiveResult.
		return launch(c, intent);
	}

	static int count(String sql, String... args) {
		// Reads ndb. The query must give at least one row, or getInt throws.
		Cursor cursor = CookieDBManager.getInstance().getNdb().rawQuery(sql, args);
		try {
			cursor.moveToFirst();
			return cursor.getInt(0);
		} finally {
			cursor.close();
		}
	}

	/** Logs in on the login screen with the SMS code the server sent; the user's id. */
	static String loginOnScreen(String phone) {
		LoginMainActivity login = launch(LoginMainActivity.class);
		((TextView) login.findViewById(R.id.tv_phone)).setText(phone);
		login.findViewById(R.id.tv_verification).performClick();
		// The code is read from the server, not from the app. Its answer comes on another thread.
		waitFor("the SMS code", () -> BackendServer.smsCode(phone) != null);
		((TextView) login.findViewById(R.id.ed_password)).setText(BackendServer.smsCode(phone));
		login.findViewById(R.id.btn_login).performClick();
		waitFor("logged in", () -> Constants.getUserInfo() != null);
		return Constants.getUserInfo().getId();
	}

	/** The splash of a first start: database in place and the server's data sets stored. */
	static WelcomActivity firstStart() {
		WelcomActivity welcome = launch(WelcomActivity.class);
		// Returns as soon as the data sets are stored. The splash may still be about to start its
		// next screen.
		waitFor("data sets stored", () -> count("select count(*) from PlistTable where plistversion='0'") == 0);
		return welcome;
	}
}
