/*
 * Tests the news tab, the app's web-page screens and the script bridge those pages call, under
 * Robolectric against the backend whose address is the nationillegal.host system property. Screens
 * are reached as a user would reach them: through the splash ad, a home button, an insurer banner,
 * a news row, or intents built like the server's coupon and push data. Each test asserts the URL
 * that the web view loaded, including the uid from the login and the $uid$ and $apptype$
 * placeholders filled in. showServerMobile is checked to open screens or the service popup only
 * after a page from HOST has started, and to work when called off the main thread. NoWebIcons is
 * installed as a shadow for WebIconDatabase, and field reads the backend's private news list by
 * reflection so a test can add an article and remove it afterwards.
 */
package com.dalribex.nationillegal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebIconDatabase;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.appkefu.lib.ui.activity.KFChatActivity;
import com.dalribex.nationillegal.activity.RecommentActivity;
import com.dalribex.nationillegal.activity.WebViewActivity;
import com.dalribex.nationillegal.activity.WebViewActivitys;
import com.dalribex.nationillegal.activity.insurance.ParityInsurCompanyActivity;
import com.dalribex.nationillegal.activity.insurance.UserOrderActivity;
import com.dalribex.nationillegal.baidupush.BaiduPushCallWebViewActivity;
import com.dalribex.nationillegal.baidupush.PushCustomModel;
import com.dalribex.nationillegal.http.response.MessItem;
import com.dalribex.nationillegal.http.response.MyDatad;
import com.dalribex.nationillegal.login.AdvertisementActivity;
import com.dalribex.nationillegal.login.CouponActivity;
import com.dalribex.nationillegal.login.CouponListActivity;
import com.dalribex.nationillegal.login.LoginMainActivity;
import com.dalribex.nationillegal.login.WelcomChange;
import com.dalribex.nationillegal.main.MainActivity;
import com.dalribex.nationillegal.main.WelcomActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Base64;

import server.BackendServer;

/** Issue 10: news and web pages. */
@Config(shadows = NewsTest.NoWebIcons.class)
public class NewsTest extends AppHarness {
	/**
	 * Base of every expected URL, so the tests follow whichever address the backend runs on.
	 */
	private static final String HOST = System.getProperty("nationillegal.host");
	/**
	 * Title of the newest article, shown first on the first page.
	 */
	private static final String NEWEST = "北京尾号限行轮换提醒";

	@Test
	public void newsTab() throws Exception {
		firstStart();
		MainActivity main = launch(MainActivity.class);
		// The first page holds five articles.
		ListView list = newsList(main, 5);
		assertEquals(NEWEST, title(list, 0));
		// The footer stays visible while more pages remain.
		assertEquals(View.VISIBLE, footer(list));
		// Selecting near the last row and then reporting the idle scroll state triggers the load
		// of the next page.
		list.setSelection(list.getCount() - 2); // scrolled to the end: the older ones come
		idle(100);
		((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The second page brings the total to eight, and after it the footer hides.
		waitFor("older news", () -> rows(list) == 8);
		assertEquals("驾照记分新规解读", title(list, 7));
		assertEquals("last page: no more to load", View.GONE, footer(list));

		// a newer article appears on the server; pulling down at the top shows it
		JsonArray news = (JsonArray) field(field(field(BackendServer.class, "api"), "data"), "news");
		// Dated today, so it counts as newer than the articles already shown.
		JsonObject fresh = new Gson().fromJson("{id:9,type:news,title:新一期违章曝光台,intro:x,date:'" + LocalDate.now() + "'}", JsonObject.class);
		news.add(fresh);
		try {
			// Scrolls to the top, since the pull to refresh works only there.
			list.scrollListBy(-10000);
			idle(100);
			// A drag from y 10 to y 300 is a pull of 290 px.
			list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
			list.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 300, 0));
			// After the pull the list holds just the new article.
			waitFor("the newer news", () -> rows(list) == 1 && title(list, 0).equals("新一期违章曝光台"));
		} finally {
			// Removed in finally, so the backend's list is restored even if the wait fails.
			news.remove(fresh);
		}
		// Position 1 is the first article, because the list's header takes position 0.
		list.performItemClick(null, 1, 0);
		Intent article = shadowOf(main).getNextStartedActivity();
		assertEquals(WebViewActivitys.class.getName(), article.getComponent().getClassName());
		assertEquals("新一期违章曝光台", ((MessItem) article.getSerializableExtra("item")).getTitle());
	}

	@Test
	public void article() {
		firstStart();
		MainActivity main = launch(MainActivity.class);
		newsList(main, 5).performItemClick(null, 1, 0);
		WebViewActivitys page = follow(main, WebViewActivitys.class);
		assertEquals(NEWEST, text(page, R.id.nav_titil_text));
		// The article page loads the article's web URL, here /web/news/8.
		assertEquals(HOST + "/web/news/8", web(page, R.id.web_recomment).getLastLoadedUrl());
		assertEquals(View.VISIBLE, page.findViewById(R.id.friend_share).getVisibility());
		page.findViewById(R.id.lin_share).performClick();
		// Share with no messaging app installed gives this toast.
		assertEquals("您好！您未安装微信，暂不能分享，请安装后重新分享~", ShadowToast.getTextOfLatestToast());
		WebView view = (WebView) page.findViewById(R.id.web_recomment);
		// Marks the page as started from HOST, which lets the bridge open the service popup.
		shadowOf(view).getWebViewClient().onPageStarted(view, HOST + "/web/news/8", null);
		page.showServerMobile("service");
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
		// The same call from another thread must still show the popup.
		fromScript(() -> page.showServerMobile("service")); // the page's script calls on its own thread
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		// Once a page from another site has started, the bridge's login call opens nothing.
		shadowOf(view).getWebViewClient().onPageStarted(view, "http://other.example/trap", null);
		page.showServerMobile("login");
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void webPages() throws Exception {
		AdvertisementActivity adPage = startupAd();
		assertEquals("车险比价，新客立减100元", text(adPage, R.id.nav_titil_text));
		assertEquals(HOST + "/web/ad/1", web(adPage, R.id.advertweb_view).getLastLoadedUrl());

		// The uid expected in URLs is the Base64 of the value loginOnScreen returns.
		String uid = login("13800007001");
		MainActivity main = launch(MainActivity.class);
		WebViewActivity button = homeButton(main);
		assertEquals("违章救助", text(button, R.id.nav_titil_text));
		WebView view = (WebView) button.findViewById(R.id.web_recomment);
		// The button's page carries the user's uid as a query.
		String page = HOST + "/web/button/3?uid=" + uid;
		assertEquals(page, shadowOf(view).getLastLoadedUrl());
		// a link in the page fails to load: the error view; its retry loads the button's page again
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, HOST + "/web/broken");
		shadowOf(view).getWebViewClient().onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", HOST + "/web/broken");
		assertEquals(View.GONE, view.getVisibility());
		assertEquals(View.VISIBLE, button.findViewById(R.id.un_nek).getVisibility());
		// The retry shows the web view again and reloads the button's own page, not the broken
		// link.
		button.findViewById(R.id.un_nekwork).performClick();
		assertEquals(View.VISIBLE, view.getVisibility());
		assertEquals(View.GONE, button.findViewById(R.id.un_nek).getVisibility());
		assertEquals(page, shadowOf(view).getLastLoadedUrl());

		ParityInsurCompanyActivity insurers = launch(ParityInsurCompanyActivity.class);
		ListView companies = (ListView) insurers.findViewById(R.id.insur_company_listview);
		waitFor("the insurers", () -> companies.getAdapter().getCount() > 3);
		idle(100);
		// The first row after the headers holds the banner pager.
		ViewPager banners = (ViewPager) companies.getChildAt(companies.getHeaderViewsCount()).findViewById(R.id.insur_banner_viewpager);
		banners.getChildAt(0).findViewById(R.id.prefer_image).performClick();
		RecommentActivity banner = follow(insurers, RecommentActivity.class);
		assertEquals(HOST + "/web/banner/1?uid=" + uid, web(banner, R.id.web_recomment).getLastLoadedUrl());

		// a coupon of the user's list (my coupons) as the server gives it
		MyDatad coupon = new Gson().fromJson("{title:车险立减50元,web_link:'" + HOST + "/web/coupon/1?uid=$uid$'}", MyDatad.class);
		CouponListActivity couponPage = launch(CouponListActivity.class, new Intent().putExtra("mode", coupon));
		assertEquals(HOST + "/web/coupon/1?uid=" + uid, web(couponPage, R.id.coupon_web).getLastLoadedUrl());

		// a Baidu push message (no screen of the app sends one here)
		Intent push = new Intent().putExtra("baiduPushMode", new Gson().fromJson(
				"{title:限行提醒,url:'" + HOST + "/web/news/8?from=$apptype$'}", PushCustomModel.class));
		BaiduPushCallWebViewActivity pushPage = launch(BaiduPushCallWebViewActivity.class, push);
		assertEquals("限行提醒", text(pushPage, R.id.nav_titil_text));
		assertEquals(HOST + "/web/news/8?from=2", web(pushPage, R.id.web_recomment).getLastLoadedUrl());
	}

	@Test
	public void pagesOpenAppScreens() throws Exception {
		firstStart();
		login("13800007002");
		WebViewActivity page = homeButton(launch(MainActivity.class));
		WebView view = (WebView) page.findViewById(R.id.web_recomment);
		// With a page from another site started, neither call form opens a screen.
		shadowOf(view).getWebViewClient().onPageStarted(view, "http://other.example/trap", null); // a link to another site
		page.showServerMobile("login");
		page.showServerMobile();
		assertNull(shadowOf(page).getNextStartedActivity());
		// Restarting the button's own page lets the bridge open screens again.
		shadowOf(view).getWebViewClient().onPageStarted(view, shadowOf(view).getLastLoadedUrl(), null);
		// Each code is paired with the screen it must open.
		String[][] codes = { { "insur", ParityInsurCompanyActivity.class.getName() }, { "order", UserOrderActivity.class.getName() },
				{ "login", LoginMainActivity.class.getName() } };
		for (String[] c : codes) {
			page.showServerMobile(c[0]);
			assertEquals(c[0], c[1], shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		}
		// "coupon" opens the user's coupon list, which shows its empty view for a new user.
		page.showServerMobile("coupon"); // the user's coupon list, not one coupon's page
		View noCoupons = follow(page, CouponActivity.class).findViewById(R.id.no_data_lin);
		waitFor("the user's coupons (none yet)", () -> noCoupons.getVisibility() == View.VISIBLE);
		page.showServerMobile("service");
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// Choosing online service closes the popup and opens the chat screen.
		popup.getContentView().findViewById(R.id.on_line_linear).performClick();
		assertFalse(popup.isShowing());
		assertEquals(KFChatActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		fromScript(() -> page.showServerMobile("service")); // the page's script calls on its own thread
		assertTrue(popup.isShowing());
	}

	@Test
	public void newsOffline() {
		firstStart();
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null network info makes the app see no connection.
		shadowOf(network).setActiveNetworkInfo(null);
		MainActivity main = launch(MainActivity.class);
		// Offline, the tab loads no rows and shows the retry view.
		ListView list = newsList(main, 0);
		assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
		View retry = main.findViewById(R.id.un_neks);
		assertEquals(View.VISIBLE, retry.getVisibility());
		// A connected Wi-Fi network lets the retry load the news.
		shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		retry.performClick();
		waitFor("the news", () -> rows(list) == 5);
		assertEquals(View.GONE, retry.getVisibility());

		// Offline again, a new main screen shows the five articles kept from the earlier answer.
		shadowOf(network).setActiveNetworkInfo(null); // the kept answer shows
		MainActivity again = launch(MainActivity.class);
		ListView kept = newsList(again, 5);
		assertEquals(NEWEST, title(kept, 0));
		kept.performItemClick(null, 1, 0);
		WebViewActivitys page = follow(again, WebViewActivitys.class);
		page.findViewById(R.id.lin_share).performClick();
		// Share checks the network first and gives the offline toast.
		assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void adPageOpensScreensOnlyFromItsOwnSite() {
		AdvertisementActivity page = startupAd();
		WebView view = (WebView) page.findViewById(R.id.advertweb_view);
		shadowOf(view).getWebViewClient().onPageStarted(view, "http://other.example/trap", null);
		page.showServerMobile("login");
		page.showServerMobile("service");
		assertNull(shadowOf(page).getNextStartedActivity());
		// No popup was shown at all while the other site's page was current.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		// A start of the ad's own page lets the bridge open the login screen and the popup.
		shadowOf(view).getWebViewClient().onPageStarted(view, HOST + "/web/ad/1", null);
		page.showServerMobile("login");
		assertEquals(LoginMainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		page.showServerMobile("service");
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.dismiss();
		fromScript(() -> page.showServerMobile("service")); // the page's script calls on its own thread
		// The popup shown after a call from another thread must be attached to a window, not only
		// flagged as showing.
		assertTrue(popup.isShowing() && popup.getContentView().isAttachedToWindow());
	}

	/** A later start (the guide was seen): the splash shows the startup ad, a tap on it opens the ad's page. */
	private static AdvertisementActivity startupAd() {
		// firstStart returns the splash screen, whose next screen is awaited below.
		WelcomActivity welcome = firstStart();
		// With the guide marked as seen, the splash moves on to the startup ad.
		App.getPreferenceManager().saveInt("guide_version", 1);
		idle(3000);
		waitFor("the startup ad", () -> shadowOf(welcome).peekNextStartedActivity() != null);
		WelcomChange ad = follow(welcome, WelcomChange.class);
		ad.findViewById(R.id.welcomchan).performClick();
		return follow(ad, AdvertisementActivity.class);
	}

	private static String login(String phone) {
		// The Base64 of the login's returned value is the uid that the web pages carry.
		return Base64.getEncoder().encodeToString(loginOnScreen(phone).getBytes());
	}

	/** The home screen's third button (违章救助, a web page). */
	private static WebViewActivity homeButton(MainActivity main) {
		ListView home = (ListView) main.findViewById(R.id.zoom_listview);
		// The home rows are built from the home response, so the test waits for it first.
		waitFor("the home buttons", () -> Constants.getHomeResponse() != null);
		((HeaderViewListAdapter) home.getAdapter()).getWrappedAdapter().getView(0, null, home).findViewById(R.id.killer_linear).performClick();
		return follow(main, WebViewActivity.class);
	}

	private static ListView newsList(MainActivity main, int rows) {
		main.findViewById(R.id.message).performClick();
		// Runs what the tab switch posted before the list is looked up.
		idle(0);
		ListView list = (ListView) main.findViewById(R.id.mess_list);
		waitFor("the news", () -> rows(list) == rows);
		return list;
	}

	private static int rows(ListView list) {
		// Counts only the wrapped adapter's rows, leaving out headers and footers.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	private static String title(ListView list, int i) {
		View row = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(i, null, list);
		return ((TextView) row.findViewById(R.id.mess_text)).getText().toString();
	}

	private static int footer(ListView list) {
		// The last position is the footer, and its first child's visibility shows whether more
		// pages remain.
		return ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0).getVisibility();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static org.robolectric.shadows.ShadowWebView web(Activity a, int id) {
		return shadowOf((WebView) a.findViewById(id));
	}

	/** A call of the page's script: the bridge runs on a thread of its own. */
	private static void fromScript(Runnable call) {
		// join waits for the call, then idle runs what it posted to the main looper.
		Thread bridge = new Thread(call);
		bridge.start();
		try {
			bridge.join();
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		idle(0);
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Robolectric has no WebView provider, which WebIconDatabase.getInstance() needs: an icon store that keeps none. */
	@Implements(WebIconDatabase.class)
	public static class NoWebIcons {
		@Implementation
		protected static WebIconDatabase getInstance() {
			// An icon store whose methods all do nothing.
			return new WebIconDatabase() {
				public void open(String path) {}
				public void close() {}
				public void removeAllIcons() {}
				public void requestIconForPageUrl(String url, IconListener listener) {}
				public void bulkRequestIconForPageUrl(ContentResolver cr, String where, IconListener listener) {}
				public void retainIconForPageUrl(String url) {}
				public void releaseIconForPageUrl(String url) {}
			};
		}
	}

	private static Object field(Object o, String name) throws Exception {
		// Takes a Class to read a static field, or an object to read one of its own fields.
		Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass();
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o instanceof Class ? null : o);
	}
}
