/*
 * Robolectric tests that drive the account screens against a backend server reached over HTTP.
 * They cover SMS login, the Me tab, profile editing, password reset, coupon codes, the terms page,
 * owner identification and the customer-service chat. Each test calls firstStart, then launches or
 * follows activities, taps views and waits on toasts, views or server state. The helpers at the
 * end share the login flow, tab switching, result passing and direct POST calls to the server. The
 * static request field links forResult to giveBack, so each forResult needs its giveBack before
 * the next one.
 */
package com.dalribex.nationillegal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.appkefu.lib.interfaces.KFAPIs;
import com.appkefu.lib.ui.activity.KFChatActivity;
import com.dalribex.nationillegal.activity.insurance.UserOrderActivity;
import com.dalribex.nationillegal.http.request.DBCarListModel;
import com.dalribex.nationillegal.http.response.MyDatad;
import com.dalribex.nationillegal.login.CityActivity;
import com.dalribex.nationillegal.login.CouponActivity;
import com.dalribex.nationillegal.login.CouponListActivity;
import com.dalribex.nationillegal.login.EscortActivity;
import com.dalribex.nationillegal.login.ForgetActivity;
import com.dalribex.nationillegal.login.LoginMainActivity;
import com.dalribex.nationillegal.login.MainUserActivity;
import com.dalribex.nationillegal.login.NameActivity;
import com.dalribex.nationillegal.login.ServiceActivity;
import com.dalribex.nationillegal.login.UploadDriver;
import com.dalribex.nationillegal.login.VerifyActivity;
import com.dalribex.nationillegal.login.WdentificationActivity;
import com.dalribex.nationillegal.main.MainActivity;
import com.dalribex.nationillegal.utils.CookieDBManager;
import com.dalribex.nationillegal.utils.FileUtil;
import com.dalribex.nationillegal.utils.PreferencesManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

import server.BackendServer;

/** Issue 8: login, the Me tab, profile, password, coupons, terms, owner identification, customer service. */
public class AccountTest extends AppHarness {

	/** Job 1: from the Me tab's coupons, log in by SMS code; the phone's cars go up, the server's come back. */
	@Test
	public void loginBySmsCode() {
		firstStart();
		MainActivity main = withLocalCar();
		// While logged out, the coupons entry leads to the login screen instead of the coupons.
		tab(main, R.id.self_center).findViewById(R.id.person_coupons).performClick();
		LoginMainActivity login = follow(main, LoginMainActivity.class);
		requestCode(login, "13800005001");
		// Right after the code request, the button shows a seconds count from 50 to 69 followed by
		// S.
		assertTrue(text(login, R.id.mtv_verification).matches("[56]\\dS"));
		// Sixty seconds of idle time on the main looper let the countdown run out and restore the
		// button's label.
		idle(60);
		assertEquals("获取验证码", text(login, R.id.mtv_verification));
		enterCode(login, "13800005001");
		// The logged-in user held by Constants carries the phone number that was typed.
		assertEquals("13800005001", Constants.getUserInfo().getMoblie());
		// The locally inserted row set no CarID. Waiting for one above 0 therefore waits for the
		// car the server sent back, since the sync runs asynchronously.
		waitFor("the server's car stored", () -> count("select count(*) from Car_list where car_number='京A12345' and CarID>0") == 1);
		// Exactly one row remains, so the server's car replaced the local one rather than being
		// added beside it.
		assertEquals(1, count("select count(*) from Car_list"));
		// The query city that existed only in the local row survives the replacement.
		assertEquals("its query city kept", 1, count("select count(*) from Car_list where querycity='上海市'"));
		// Login goes on to the coupons screen that the tapped entry asked for.
		follow(login, CouponActivity.class);
	}

	/** Job 1's flag 3: logging in from a car's licence upload on the home list goes on to the upload. */
	@Test
	public void loginGoesOnToLicenceUpload() {
		firstStart();
		MainActivity main = withLocalCar();
		ListView home = (ListView) main.findViewById(R.id.zoom_listview);
		// Rows are built straight from the adapter. Each row that has the upload control gets it
		// tapped, which, while logged out, leads to login.
		for (int i = 0; i < home.getAdapter().getCount(); i++) {
			View row = home.getAdapter().getView(i, null, home);
			if (row.findViewById(R.id.resize) != null) {
				row.findViewById(R.id.resize).performClick();
			}
		}
		LoginMainActivity login = follow(main, LoginMainActivity.class);
		logIn(login, "13800005010");
		// After login, the next started screen is the upload, carrying the local car as the
		// "recomment" extra.
		Intent upload = shadowOf(login).getNextStartedActivity();
		assertEquals(UploadDriver.class.getName(), upload.getComponent().getClassName());
		assertEquals("京A12345", ((DBCarListModel) upload.getSerializableExtra("recomment")).getCar_number());
	}

	/** Job 1's rules: the phone pattern, the terms box, a wrong code gets the server's message. */
	@Test
	public void loginRefusals() {
		firstStart();
		LoginMainActivity login = launch(LoginMainActivity.class);
		((EditText) login.findViewById(R.id.tv_phone)).setText("12800005002");
		// A number beginning with 12 is refused on the device with a toast.
		login.findViewById(R.id.tv_verification).performClick();
		assertEquals("电话号码不正确", ShadowToast.getTextOfLatestToast());
		// the server out of reach: the message, and a later tap asks again
		offline(() -> {
			((EditText) login.findViewById(R.id.tv_phone)).setText("13800005002");
			login.findViewById(R.id.tv_verification).performClick();
			// The failure toast arrives asynchronously, hence the wait.
			waitFor("the network message", () -> "联网失败".equals(ShadowToast.getTextOfLatestToast()));
		});
		requestCode(login, "13800005002");
		((EditText) login.findViewById(R.id.ed_password)).setText("0000x");
		// A wrong code stays in the field; one tap on the box unchecks it, which shows that it
		// starts checked.
		CheckBox agree = (CheckBox) login.findViewById(R.id.cb_agree);
		agree.performClick();
		assertFalse(agree.isChecked());
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("必须同意协议条款才能登录", ShadowToast.getTextOfLatestToast());
		agree.performClick();
		// With the box checked again, the login reaches the server, and the server's refusal shows
		// as a toast.
		login.findViewById(R.id.btn_login).performClick();
		waitFor("the server's message", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// No user is logged in after the refusal.
		assertFalse(Constants.hashLogin());
	}

	/** Job 2: the Me tab logged out asks for login; logged in shows the user and counts; entries; log out. */
	@Test
	public void meTab() {
		firstStart();
		// The screen is built through a controller so the test can pause, resume and destroy this
		// instance later.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = c.get();
		View me = tab(main, R.id.self_center);
		assertEquals("点击登录", text(me, R.id.personalname));
		// Each entry opens login with its own flag value: 1 for details, 6 for coupons and 5 for
		// orders. loginBySmsCode and the next lines show login following a flag to its screen.
		for (int[] entry : new int[][] { { R.id.person_detailed, 1 }, { R.id.person_coupons, 6 }, { R.id.person_order, 5 } }) {
			assertEquals(entry[1], opens(main, me, entry[0], LoginMainActivity.class).getFlags());
		}
		// Flag 5 is the orders entry's value, so the order screen follows the login.
		LoginMainActivity login = launch(LoginMainActivity.class, new Intent().setFlags(5));
		logIn(login, "13800005003");
		follow(login, UserOrderActivity.class);
		// A coupon is activated directly on the server, giving the Me tab a count of 1 to show.
		post("message/getCouponListAndActivateByCode", "userId", Constants.getUserInfo().getId(), "code", "CX200B01");
		// Pausing and resuming the main screen makes the Me tab fetch its counts again.
		c.pause().resume();
		waitFor("the counts", () -> "1".equals(text(me, R.id.mytextcous)));
		assertEquals("0", text(me, R.id.mytextorder));
		assertEquals("用户5003", text(me, R.id.personalname));
		// The phone number shows its first and last three digits, with the middle five masked.
		assertEquals("138*****003", text(me, R.id.userphone));
		opens(main, me, R.id.person_detailed, MainUserActivity.class);
		opens(main, me, R.id.person_coupons, CouponActivity.class);
		opens(main, me, R.id.person_order, UserOrderActivity.class);
		opens(main, me, R.id.person_help, VerifyActivity.class);
		// opens only records the started intent, so the about screen is launched from that intent
		// here.
		EscortActivity about = launch(EscortActivity.class, opens(main, me, R.id.person_related, EscortActivity.class));
		assertEquals("全国违章查询 V1.0", text(about, R.id.escortText));
		about.findViewById(R.id.servic_phones).performClick();
		assertEquals("tel:4000000000", shadowOf(about).getNextStartedActivity().getDataString());
		me.findViewById(R.id.tv_quit).performClick();
		// One idle second lets the logout finish before the checks.
		idle(1);
		assertFalse(Constants.hashLogin());
		assertEquals("点击登录", text(me, R.id.personalname));
		assertEquals(View.GONE, me.findViewById(R.id.userphone).getVisibility());
		assertEquals("0", text(me, R.id.mytextcous));
		c.pause().stop().destroy(); // the main screen closed and opened anew: the login's counts reach the new Me tab
		View again = tab(launch(MainActivity.class), R.id.self_center);
		// Clearing old toasts matters because requestCode waits for the code-sent toast. A stale
		// one from the earlier login would end that wait at once.
		ShadowToast.reset();
		logIn(launch(LoginMainActivity.class), "13800005003");
		waitFor("the counts on the new Me tab", () -> "1".equals(text(again, R.id.mytextcous)));
	}

	/** Job 3: nickname, sex, home city and avatar, each kept here and on the server. */
	@Test
	public void profile() {
		firstStart();
		// Opened while logged out, the profile screen finishes itself.
		assertTrue("logged out, the screen closes", launch(MainUserActivity.class).isFinishing());
		logIn(launch(LoginMainActivity.class), "13800005004");
		MainUserActivity profile = launch(MainUserActivity.class);
		profile.findViewById(R.id.myindent).performClick();
		// forResult records the request code that the profile used, so giveBack can answer that
		// same code.
		NameActivity name = (NameActivity) forResult(profile, NameActivity.class);
		((EditText) name.findViewById(R.id.myedit)).setText("老张");
		name.findViewById(R.id.confirm_btn).performClick();
		waitFor("the name saved", name::isFinishing);
		// Robolectric does not deliver a finished child's result on its own, so the result is
		// handed back by hand.
		giveBack(profile, name);
		assertEquals("老张", text(profile, R.id.tv_my_publisheto));

		profile.findViewById(R.id.remyindent).performClick();
		// The first choice in the sex dialog shows as 男.
		ShadowDialog.getLatestDialog().findViewById(R.id.textview1).performClick();
		waitFor("the sex saved", () -> "男".equals(text(profile, R.id.tv_my_publisheto3)));

		profile.findViewById(R.id.myindenti).performClick();
		CityActivity city = (CityActivity) forResult(profile, CityActivity.class);
		AdapterView<?> provinces = (AdapterView<?>) city.findViewById(R.id.my_list);
		provinces.performItemClick(null, 3, 0); // 浙江
		AdapterView<?> cities = (AdapterView<?>) popup().getContentView().findViewById(R.id.secon_list);
		cities.performItemClick(null, 0, 0); // 杭州市
		// The same popup list, now showing the next level, takes the second tap.
		cities.performItemClick(null, 0, 0); // 萧山区
		waitFor("the city saved", city::isFinishing);
		giveBack(profile, city);
		// The three picks are joined without separators.
		assertEquals("浙江杭州市萧山区", text(profile, R.id.tv_my_publishetoi));

		profile.findViewById(R.id.person_login_inVieww).performClick();
		// This entry starts a request for a result, whose answer the next lines supply.
		popup().getContentView().findViewById(R.id.phone_update_city).performClick();
		IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
		// Answering that first request with OK and no data makes the screen ask for a crop next.
		shadowOf(profile).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
		IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
		// The crop asks for a width of 92, so the reply carries a 92 × 92 bitmap in the "data"
		// extra.
		assertEquals(92, crop.intent.getIntExtra("outputX", 0));
		Intent picture = new Intent().putExtra("data", Bitmap.createBitmap(92, 92, Bitmap.Config.ARGB_8888));
		shadowOf(profile).callOnActivityResult(crop.requestCode, Activity.RESULT_OK, picture);
		// The wait ends once the server's copy of the user shows an avatar path under
		// /files/head/.
		waitFor("the avatar uploaded", () -> serverUser().get("headImage").getAsString().startsWith("/files/head/"));
		// Locally, the user's head image is the path that FileUtil.resultPath gives.
		assertEquals(FileUtil.resultPath(), Constants.getUserInfo().getHeadImage());
		// The server's nickname, sex and city are checked together in one string; the sex reads
		// "1".
		JsonObject user = serverUser();
		assertEquals("老张 1 浙江杭州市萧山区", user.get("nickName").getAsString() + " " + user.get("sex").getAsString() + " "
				+ user.get("city").getAsString());
	}

	/** Job 4: a new password by SMS code. */
	@Test
	public void forgotPassword() {
		firstStart();
		logIn(launch(LoginMainActivity.class), "13800005005");
		ForgetActivity forget = launch(ForgetActivity.class);
		((EditText) forget.findViewById(R.id.tv_phone)).setText("13800005005");
		// The reset uses the same phone number that logged in above.
		forget.findViewById(R.id.tv_verification).performClick();
		waitFor("the code sent", () -> "获取短信验证码成功".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) forget.findViewById(R.id.tv_edit)).setText(BackendServer.smsCode("13800005005"));
		((EditText) forget.findViewById(R.id.ed_password)).setText("abc12");
		// The code is taken straight from the test server, and the five-character password is
		// refused by the 6 to 20 rule before any request.
		forget.findViewById(R.id.register).performClick();
		assertEquals("密码由6-20位数字或字母组成", ShadowToast.getTextOfLatestToast());
		((EditText) forget.findViewById(R.id.ed_password)).setText("abc123");
		forget.findViewById(R.id.register).performClick();
		// The screen finishes once the server accepts the new password.
		waitFor("the password changed", forget::isFinishing);
		assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
	}

	/** Job 5: activate a coupon code, see it in the list, open its page. */
	@Test
	public void coupons() {
		firstStart();
		logIn(launch(LoginMainActivity.class), "13800005006");
		CouponActivity coupons = launch(CouponActivity.class);
		// A fresh user's list is empty, which shows as the visible no-data view.
		waitFor("no coupons yet", () -> coupons.findViewById(R.id.no_data_lin).getVisibility() == View.VISIBLE);
		activate(coupons, "CX200B02");
		assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
		AdapterView<?> list = (AdapterView<?>) coupons.findViewById(R.id.history_list);
		// The list reloads asynchronously after the activation.
		waitFor("the coupon listed", () -> list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);
		CouponListActivity page = follow(coupons, CouponListActivity.class);
		assertEquals("车险立减200元", text(page, R.id.nav_titil_text));
		String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.coupon_web)).getLastLoadedUrl();
		// The page URL carries the user id in place of the $uid$ placeholder.
		assertTrue(url, url.contains("/web/coupon/2?uid=") && !url.contains("$uid$"));
		// the page's alert, closed with OK, lets the page's script go on
		boolean[] answered = { false };
		((WebView) page.findViewById(R.id.coupon_web)).getWebChromeClient().onJsAlert(null, url, "领取成功",
				new JsResult(result -> answered[0] = true));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle(0) runs the queued dialog click, so the JsResult gets its answer before the check.
		idle(0);
		assertTrue(answered[0]);
		// a coupon page without a query string
		MyDatad plain = new MyDatad();
		plain.setTitle("车险立减200元");
		// Cutting the URL at "?" gives a link with no query string, which the screen must load
		// exactly as given.
		plain.setWeb_link(url.substring(0, url.indexOf("?")));
		CouponListActivity plainPage = launch(CouponListActivity.class, new Intent().putExtra("mode", plain));
		assertEquals(plain.getWeb_link(), shadowOf((WebView) plainPage.findViewById(R.id.coupon_web)).getLastLoadedUrl());
	}

	/** Job 5's answers: each refused code gets its message. */
	@Test
	public void couponRefusals() {
		firstStart();
		logIn(launch(LoginMainActivity.class), "13800005007");
		CouponActivity coupons = launch(CouponActivity.class);
		// Each code draws its own server message. CX50A004 is activated twice, and the second try
		// is refused as already used.
		activate(coupons, "CX200B0");
		assertEquals("激活码错误", ShadowToast.getTextOfLatestToast());
		activate(coupons, "CNY2015A");
		assertEquals("激活码已过期", ShadowToast.getTextOfLatestToast());
		activate(coupons, "ZZZZ9999");
		assertEquals("激活码不存在", ShadowToast.getTextOfLatestToast());
		activate(coupons, "CX50A004");
		activate(coupons, "CX50A004");
		assertEquals("激活码已被使用", ShadowToast.getTextOfLatestToast());
	}

	/** Job 6: the terms from the login and about screens. */
	@Test
	public void termsOfService() {
		firstStart();
		LoginMainActivity login = launch(LoginMainActivity.class);
		login.findViewById(R.id.tv_service).performClick();
		ServiceActivity terms = follow(login, ServiceActivity.class);
		java.util.ArrayList<View> shown = new java.util.ArrayList<>();
		// Searches the whole window for the terms title and expects exactly one view holding it.
		terms.getWindow().getDecorView().findViewsWithText(shown, "全国违章查询服务条款", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, shown.size());
		EscortActivity about = launch(EscortActivity.class);
		about.findViewById(R.id.argument_text).performClick();
		assertEquals("服务条款", text(follow(about, ServiceActivity.class), R.id.nav_titil_text));
	}

	/** Job 7: owner identification: logged out to login, logged in back to the Home tab. */
	@Test
	public void ownerIdentification() {
		firstStart();
		MainActivity main = launch(MainActivity.class);
		View discover = tab(main, R.id.service);
		AdapterView<?> grid = (AdapterView<?>) discover.findViewById(R.id.discover_view);
		// The grid is filled by DiscoverFragment's home-button request; it needs more than one
		// cell so that position 1 can be tapped.
		waitFor("the discover grid", () -> grid.getAdapter().getCount() > 1);
		grid.performItemClick(null, 1, 0); // 我的车险
		WdentificationActivity owner = follow(main, WdentificationActivity.class);
		// While logged out, the button leads to login.
		owner.findViewById(R.id.wdentification_button).performClick();
		logIn(follow(owner, LoginMainActivity.class), "13800005008");
		// After login, the same button closes the screen and checks the main screen's Home tab.
		owner.findViewById(R.id.wdentification_button).performClick();
		idle(0);
		assertTrue(owner.isFinishing());
		assertTrue(((RadioButton) main.findViewById(R.id.home)).isChecked());
	}

	/** Job 8: online service with the user's tags; a message while the chat is closed shows the dot; opening clears it. */
	@Test
	public void customerService() {
		firstStart();
		// The server's user gets sex "0" and a city before the app logs in, so the chat tags come
		// from the server's copy.
		post("baoUser/sendSms", "phone", "13800005009");
		JsonObject user = post("baoUser/loginByCode", "phone", "13800005009", "code", BackendServer.smsCode("13800005009"));
		post("baoUser/updateUser", "id", user.getAsJsonObject("data").getAsJsonObject("userInfo").get("id").getAsString(), "sex", "0",
				"city", "北京北京市海淀区");
		logIn(launch(LoginMainActivity.class), "13800005009");
		MainActivity main = launch(MainActivity.class);
		tab(main, R.id.self_center).findViewById(R.id.person_feedback).performClick();
		Intent chatIntent = shadowOf(main).getNextStartedActivity();
		assertEquals(KFChatActivity.class.getName(), chatIntent.getComponent().getClassName());
		// The tags handed to the chat library are the nickname, 男 for the server's "0", and the
		// city.
		assertEquals("用户5009 男 北京北京市海淀区", KFAPIs.tagNickname + " " + KFAPIs.tagSex + " " + KFAPIs.tagCity);
		ActivityController<KFChatActivity> chat = Robolectric.buildActivity(KFChatActivity.class, chatIntent).setup();
		// While the chat screen is open, a received message leaves the unread count new_msg at 0.
		KFAPIs.receiveMessage(main);
		idle(0);
		assertEquals(0, PreferencesManager.getInstance(main).getInt("new_msg", 0));
		chat.destroy();
		// After the chat closes, a message shows the dot on an order screen that was already open
		// and on one opened afterwards.
		UserOrderActivity before = launch(UserOrderActivity.class);
		KFAPIs.receiveMessage(main);
		idle(0);
		assertEquals(View.VISIBLE, before.findViewById(R.id.new_msg).getVisibility());
		UserOrderActivity after = launch(UserOrderActivity.class);
		assertEquals(View.VISIBLE, after.findViewById(R.id.new_msg).getVisibility());
		// Opening the chat from an order screen clears the dot on both screens and resets the
		// count.
		after.findViewById(R.id.cu_service).performClick();
		idle(0);
		assertEquals(KFChatActivity.class.getName(), shadowOf(after).getNextStartedActivity().getComponent().getClassName());
		assertEquals(View.GONE, before.findViewById(R.id.new_msg).getVisibility());
		assertEquals(View.GONE, after.findViewById(R.id.new_msg).getVisibility());
		assertEquals(0, PreferencesManager.getInstance(main).getInt("new_msg", 0));
	}

	// ---------------------------------------------------------------- helpers

	/** the main screen with a car kept on the phone only */
	private static MainActivity withLocalCar() {
		// The tripled quotes store '310100' in breakrule_city with its quote marks included. No
		// CarID is given.
		CookieDBManager.getInstance().getNdb().execSQL("insert into Car_list (car_number, engine_number, breakrule_city, querycity)"
				+ " values ('京A12345', '123456', '''310100''', '上海市')");
		MainActivity main = launch(MainActivity.class);
		// The home list's adapter is set asynchronously, hence the wait.
		waitFor("the home list", () -> ((ListView) main.findViewById(R.id.zoom_listview)).getAdapter() != null);
		return main;
	}

	private static View tab(MainActivity main, int id) {
		// After the click, draining the main looper lets the tab switch finish. The shared
		// container then holds the new tab's content.
		main.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main.findViewById(R.id.realtabcontent);
	}

	private static Intent opens(MainActivity main, View me, int entry, Class<?> screen) {
		// Taps an entry and checks the started screen's class without launching it. The intent is
		// returned so a caller can launch it.
		me.findViewById(entry).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static void requestCode(LoginMainActivity login, String phone) {
		((EditText) login.findViewById(R.id.tv_phone)).setText(phone);
		login.findViewById(R.id.tv_verification).performClick();
		// Only the latest toast is compared, so a stale success toast would end this wait early.
		waitFor("the code sent", () -> "获取短信验证码成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	private static void enterCode(LoginMainActivity login, String phone) {
		((EditText) login.findViewById(R.id.ed_password)).setText(BackendServer.smsCode(phone));
		// BackendServer.smsCode supplies the code the server issued for this phone. The login
		// activity finishing marks success.
		login.findViewById(R.id.btn_login).performClick();
		waitFor("logged in", login::isFinishing);
	}

	private static void logIn(LoginMainActivity login, String phone) {
		requestCode(login, phone);
		enterCode(login, phone);
	}

	private static void activate(CouponActivity coupons, String code) {
		coupons.findViewById(R.id.insure_add).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.myedit)).setText(code);
		// The toasts are reset so that the wait sees only this code's answer.
		ShadowToast.reset();
		dialog.findViewById(R.id.confirm_text).performClick();
		waitFor("the code's answer", () -> ShadowToast.getTextOfLatestToast() != null);
	}

	/**
	 * Written by forResult and read by giveBack. A second forResult before giveBack overwrites it.
	 */
	private static int request;

	/** the screen `from` started for a result, created and resumed */
	private static Activity forResult(Activity from, Class<? extends Activity> c) {
		// Peeking leaves the started intent queued so follow can still take it.
		request = shadowOf(from).peekNextStartedActivityForResult().requestCode;
		return follow(from, c);
	}

	/** hands the finished child's result to the parent */
	private static void giveBack(Activity parent, Activity child) {
		// Delivers the child's recorded result code and intent under the request code that
		// forResult saved.
		shadowOf(parent).callOnActivityResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	private static PopupWindow popup() {
		// Returns the latest popup shown anywhere in the application.
		return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static JsonObject serverUser() {
		// Calls updateUser with only the id to read the server's user back from data.user.
		return post("baoUser/updateUser", "id", Constants.getUserInfo().getId()).getAsJsonObject("data").getAsJsonObject("user");
	}

	/** a call to the replacement server, as set-up or to read what it keeps */
	private static JsonObject post(String path, String... kv) {
		try {
			StringBuilder body = new StringBuilder();
			for (int i = 0; i < kv.length; i += 2) {
				// Pairs are form-encoded, with even indexes as keys and odd ones as values. For
				// example, ("phone", "138…") becomes phone=138…, and Chinese text is
				// percent-encoded as UTF-8. An odd number of arguments throws.
				body.append(i > 0 ? "&" : "").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
			}
			// The base URL comes from the system property nationillegal.host, and each path sits
			// under /client/.
			HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("nationillegal.host") + "/client/" + path).openConnection();
			// With output enabled, opening the output stream turns the request into a POST that
			// carries the body.
			con.setDoOutput(true);
			try (OutputStream out = con.getOutputStream()) {
				out.write(body.toString().getBytes("UTF-8"));
			}
			// An error status makes getInputStream throw, which surfaces as an AssertionError and
			// fails the test.
			try (InputStream in = con.getInputStream()) {
				return JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject();
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static void idle(int seconds) {
		// Advances the main looper's clock by the given number of seconds, running the tasks due
		// in that time; 0 runs only those already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static String text(Activity a, int id) {
		// Looks up the view anywhere in the activity's window.
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
