/*
 * Tests the road from the launcher to the main screen. It covers the first start with its guide, a
 * later start with or without a startup ad, the main tabs, discover grid and banner, the tab
 * broadcasts, the update dialog, the insurance renewal reminder and leaving by pressing back
 * twice. laterStart marks the guide as seen, opens the splash and returns the intent the splash
 * starts. mainScreen puts the database in place with firstStart before it opens the main screen.
 * One test reaches by reflection into the backend's static JSON data and edits it in place. That
 * test undoes each edit in a finally block, so other tests still get the original answers.
 */
package com.dalribex.nationillegal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalribex.nationillegal.activity.WebViewActivity;
import com.dalribex.nationillegal.activity.insurance.ParityInsurCompanyActivity;
import com.dalribex.nationillegal.base.widget.UpdateConfirmDialog;
import com.dalribex.nationillegal.base.widget.XbConfirmDialog;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.CarInfoRequest;
import com.dalribex.nationillegal.http.response.MainButtonItem;
import com.dalribex.nationillegal.login.AdvertisementActivity;
import com.dalribex.nationillegal.login.ServiceActivity;
import com.dalribex.nationillegal.login.WdentificationActivity;
import com.dalribex.nationillegal.login.WelcomChange;
import com.dalribex.nationillegal.main.GuideActivity;
import com.dalribex.nationillegal.main.MainActivity;
import com.dalribex.nationillegal.main.WelcomActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;

import server.BackendServer;

/** Issue 5: from the launcher to the main screen. */
public class StartTest extends AppHarness {
	@Test
	public void firstStartStoresDataLocatesAndShowsGuideOnce() {
		WelcomActivity welcome = firstStart();
		// Both tables must hold rows, since a count of 0 in either one fails the check.
		assertTrue(count("select count(*) from citys") > 0 && count("select count(*) from CarBrand") > 0);
		waitFor("the located city", () -> Constants.getLocation() != null);
		assertEquals("北京", Constants.getLocation().getCity());
		// Nothing is started before the looper's clock moves, so the splash has not yet left at
		// time zero.
		assertNull("the splash stays 3 s", shadowOf(welcome).peekNextStartedActivity());
		idle(3);
		GuideActivity guide = follow(welcome, GuideActivity.class);
		ViewPager pages = (ViewPager) guide.findViewById(R.id.viewpager);
		assertEquals(4, pages.getAdapter().getCount());
		pages.setCurrentItem(3);
		idle(0);
		guide.findViewById(R.id.go_home).performClick();
		follow(guide, MainActivity.class);
		// Another start after this guide does not open the guide again.
		assertNotEquals(GuideActivity.class.getName(), laterStart().getComponent().getClassName());
	}

	@Test
	public void laterStartShowsStartupAd() {
		Intent ad = laterStart();
		assertEquals(WelcomChange.class.getName(), ad.getComponent().getClassName());
		WelcomChange change = launch(WelcomChange.class, ad);
		idle(2);
		assertNull(shadowOf(change).peekNextStartedActivity());
		idle(1);
		follow(change, MainActivity.class);

		change = launch(WelcomChange.class, ad);
		change.findViewById(R.id.welcombutton).performClick();
		idle(0);
		follow(change, MainActivity.class);

		change = launch(WelcomChange.class, ad);
		change.findViewById(R.id.welcomchan).performClick();
		AdvertisementActivity page = follow(change, AdvertisementActivity.class);
		assertEquals("车险比价，新客立减100元", text(page, R.id.nav_titil_text));
		// Only the end of the URL is compared, so the backend's host and port don't matter.
		assertTrue(shadowOf((WebView) page.findViewById(R.id.advertweb_view)).getLastLoadedUrl().endsWith("/web/ad/1"));
	}

	@Test
	public void laterStartWithoutAdOrServerGoesToMain() throws Exception {
		// Passing null as the object reads the static api field, and the data and app fields
		// follow from there. The returned JsonObject is the backend's own reference, so removing a
		// key changes the next answer without a restart.
		JsonObject app = (JsonObject) field(field(field(null, BackendServer.class, "api"), "data"), "app");
		JsonElement ad = app.remove("startupAd");
		try {
			assertEquals(MainActivity.class.getName(), laterStart().getComponent().getClassName());
		} finally {
			// Put back in finally, so a failed assertion doesn't leave later tests without an ad.
			app.add("startupAd", ad);
		}
		offline(() -> assertEquals(MainActivity.class.getName(), laterStart().getComponent().getClassName()));
		// the server refuses the request (no data part in its answer)
		JsonObject product = app.getAsJsonObject("product");
		JsonElement code = product.remove("prodCode");
		product.addProperty("prodCode", "another");
		try {
			assertEquals(MainActivity.class.getName(), laterStart().getComponent().getClassName());
		} finally {
			product.add("prodCode", code);
		}
	}

	@Test
	public void mainTabsAndDiscoverButtons() {
		MainActivity main = mainScreen();
		// shownTab gives 0 only when fragment 0 alone is visible.
		assertEquals(0, shownTab(main));
		main.findViewById(R.id.service).performClick();
		idle(0);
		assertEquals(1, shownTab(main));
		GridView grid = (GridView) main.findViewById(R.id.discover_view);
		// The grid fills after an answer comes back, so it is polled until it holds exactly four
		// items.
		waitFor("the home buttons", () -> grid.getAdapter().getCount() == 4);
		grid.performItemClick(null, 0, 0);
		follow(main, ParityInsurCompanyActivity.class);
		// Item 2 opens a web page, and getNextStartedActivity consumes that intent so the later
		// null checks see only new starts.
		grid.performItemClick(null, 2, 2);
		assertEquals(WebViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		ViewPager banner = (ViewPager) main.findViewById(R.id.viewpager);
		((View) banner.getAdapter().instantiateItem(banner, 1)).performClick();
		assertEquals(WdentificationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		((MainButtonItem) grid.getAdapter().getItem(2)).setJumpType("2"); // an app screen by a code this version doesn't know
		((View) banner.getAdapter().instantiateItem(banner, 2)).performClick();
		// With item 2's jump type set to "2", neither banner page 2 nor grid item 2 starts an
		// activity.
		assertNull(shadowOf(main).getNextStartedActivity());
		grid.performItemClick(null, 2, 2);
		assertNull(shadowOf(main).getNextStartedActivity());

		LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("com.nationillegal.lebao.action_WDENTIFICATIONS"));
		idle(0);
		assertTrue(((RadioButton) main.findViewById(R.id.self_center)).isChecked());
		assertEquals(3, shownTab(main));
		LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("com.nationillegal.lebao.action_WDENTIFICATION"));
		idle(0);
		assertEquals(0, shownTab(main));
		// a main screen gone (a rotation or leaving) no longer answers the broadcast
		ActivityController<MainActivity> gone = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
		LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("com.nationillegal.lebao.action_WDENTIFICATIONS"));
		idle(0);
		assertFalse(((RadioButton) gone.get().findViewById(R.id.self_center)).isChecked());
	}

	@Test
	public void updateCheckOffersNewVersion() throws Exception {
		MainActivity main = mainScreen();
		// A null notThis accepts any showing UpdateConfirmDialog.
		Dialog later = dialog(UpdateConfirmDialog.class, null);
		assertEquals("1.新增车险在线比价\n2.违章查询支持更多城市\n3.修复已知问题", text(later, R.id.update_context));
		later.findViewById(R.id.cancel_text).performClick();
		assertFalse(later.isShowing());

		main = launch(MainActivity.class);
		// The first dialog is excluded, so the match is the one shown by this new launch.
		dialog(UpdateConfirmDialog.class, later).findViewById(R.id.confirm_text).performClick();
		// main is reassigned above, so the lambda captures this effectively-final copy instead.
		MainActivity from = main;
		waitFor("the installer", () -> shadowOf(from).peekNextStartedActivity() != null);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// ISO-8859-1 maps each byte to one char, so the ZIP signature "PK" and the stored entry
		// name can be matched as text.
		String apk = new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "ISO-8859-1");
		assertTrue(apk.startsWith("PK") && apk.contains("version.txt"));
	}

	@Test
	public void renewalReminderForCarDueSoon() {
		firstStart();
		String userId = loginOnScreen("13800002005");
		CarInfoRequest car = new CarInfoRequest();
		car.setUserId(userId);
		car.setCarId("京B20005");
		car.setInsuranceDate(LocalDate.now().minusYears(1).plusDays(10).toString());
		// A one-element array lets the anonymous handler set a flag from inside, which a captured
		// local could not do.
		boolean[] saved = { false };
		APIClient.saveOrUpdateCar(car, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				// The save counts only when the answer body holds errorCode "0", and waitFor keeps
				// polling until then.
				saved[0] = content.contains("\"errorCode\":\"0\"");
			}
		});
		waitFor("the car saved", () -> saved[0]);
		launch(MainActivity.class);
		Dialog reminder = dialog(XbConfirmDialog.class, null);
		assertEquals("您的爱车京B20005的车险还有10天到期", text(reminder, R.id.del_title));
		reminder.findViewById(R.id.xbconfirm).performClick();
		assertFalse(reminder.isShowing());
	}

	@Test
	public void backTwiceWithinTwoSecondsLeavesApp() throws Exception {
		MainActivity main = mainScreen();
		ServiceActivity other = launch(ServiceActivity.class);
		back(main);
		assertEquals(main.getString(R.string.back), ShadowToast.getTextOfLatestToast());
		Thread.sleep(2100);
		back(main);
		assertFalse(main.isFinishing());
		back(main);
		// The third press comes within 2 s of the second, and it finishes the main screen as well
		// as the other open activity.
		assertTrue(main.isFinishing() && other.isFinishing());
	}

	/**
	 * idle(0) runs only what is due now.
	 */
	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** the main screen, after the splash has put the database in place */
	private static MainActivity mainScreen() {
		firstStart();
		return launch(MainActivity.class);
	}

	/** a start after the guide was seen: the screen the splash opens after 3 s */
	private static Intent laterStart() {
		// A guide_version of 1 marks the guide as seen before the splash opens.
		App.getPreferenceManager().saveInt("guide_version", 1);
		WelcomActivity welcome = launch(WelcomActivity.class);
		idle(3);
		// The wait covers a next screen chosen only after an answer from the backend arrives.
		waitFor("the screen after the splash", () -> shadowOf(welcome).peekNextStartedActivity() != null);
		return shadowOf(welcome).getNextStartedActivity();
	}

	/** index of the tab whose fragment is visible in realtabcontent, -1 if none or several */
	private static int shownTab(MainActivity main) {
		int shown = -1;
		for (int i = 0; i < main.fragments.size(); i++) {
			if (main.fragments.get(i).isVisible()) {
				// The first visible fragment sets its index, and a second sets -2, which stays -2
				// because shown is then no longer -1. Visibilities [false, true] give 1, [true,
				// true] give -2, and none give -1.
				shown = shown == -1 ? i : -2;
			}
		}
		return shown;
	}

	private static Dialog dialog(Class<? extends Dialog> c, Dialog notThis) {
		Dialog[] found = { null };
		// Polls the shown dialogs until one of type c, other than notThis, is showing, and the
		// last such dialog in the list wins.
		waitFor(c.getSimpleName(), () -> {
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (c.isInstance(d) && d != notThis && d.isShowing()) {
					found[0] = d;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	private static String text(Object in, int id) {
		// Anything other than an Activity is cast to Dialog, so another type throws
		// ClassCastException.
		View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((Dialog) in).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	private static void back(Activity a) {
		// A full press is sent, key down then key up, and idle(0) runs the work it posts.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(0);
	}

	private static Object field(Object o, String name) throws Exception {
		// getDeclaredField on the runtime class finds only fields declared in that class, not
		// inherited ones.
		return field(o, o.getClass(), name);
	}

	private static Object field(Object o, Class<?> c, String name) throws Exception {
		// With o null, a static field is read.
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
