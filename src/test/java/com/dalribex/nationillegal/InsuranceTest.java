/*
 * Drives the insurance purchase under Robolectric against the test backend, one flow per test. The
 * flows are the insurer list, the document upload and start dates, the cover choice, phone binding
 * by SMS code, the quote countdown, the order list, the pay page with insured person, address and
 * coupons, and the completion screen. The helpers build on each other. certificate opens the
 * upload screen, starting the app only when needed. cover fills that screen and returns the cover
 * screen's controller. bindAndOrder confirms the cover through the phone-binding screen and
 * returns the quote screen. Each move to a new screen is followed through the starting activity's
 * shadow, and results go back to the asking screen by hand through back. Server answers are
 * awaited with waitFor while the main looper is advanced explicitly. The orders field is the only
 * instance state; payPage sets it and payPage() uses it to reopen an order.
 */
package com.dalribex.nationillegal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.appkefu.lib.ui.activity.KFChatActivity;
import com.dalribex.nationillegal.activity.insurance.*;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.SubmitInsurReuquest;
import com.dalribex.nationillegal.http.response.UserOrderItem;
import com.dalribex.nationillegal.main.GuideActivity;
import com.dalribex.nationillegal.wxapi.WXPayEntryActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;

import javax.imageio.ImageIO;

import server.BackendServer;

/** Issue 9: buying car insurance, from the insurer list to the paid order. */
public class InsuranceTest extends AppHarness {
	/**
	 * Set by payPage; the payPage test clicks it again to reopen the pay page after a cancelled
	 * payment.
	 */
	private ListView orders; // the order list the pay page was opened from

	@Test
	public void chooseInsurer() {
		start();
		ParityInsurCompanyActivity list = launch(ParityInsurCompanyActivity.class);
		ListView lv = insurers(list);
		String rows = texts(lv);
		// (?s) lets .* cross the row breaks that texts(View) puts between rows, so the pattern
		// checks that the three insurers appear in this order.
		assertTrue(rows, rows.matches("(?s).*中国人保.*平安保险.*阳光保险.*") && !rows.contains("天安保险")); // 天安: not online
		// Row 1 of the adapter is the one holding the banner pager, which has two pages.
		View banner = lv.getAdapter().getView(1, null, lv).findViewById(R.id.insur_banner_viewpager);
		assertEquals(2, ((ViewPager) banner).getAdapter().getCount());
		ViewPager again = (ViewPager) lv.getAdapter().getView(1, null, lv).findViewById(R.id.insur_banner_viewpager); // bound once more
		int[] turns = { 0 };
		// Counts the page changes of the newly bound pager.
		again.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int page) {
				turns[0]++;
			}
		});
		// Fifteen seconds of main-looper time at one turn every 5 s gives 3 turns.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		assertEquals("one turn every 5 s", 3, turns[0]);
		// Clicking row 2 starts the upload screen, and that screen stays open.
		assertTrue(!follow(click(lv, 2), CertificateUpLoadActivity.class).isFinishing());
	}

	@Test
	public void documentsAndStartDates() {
		CertificateUpLoadActivity cert = certificate();
		// Each confirm names the first missing item, so the tips come in order: licence, ID card,
		// compulsory start date, commercial start date.
		assertToast(R.string.upload_driving_tip_text, click(cert, R.id.confirm_btn));
		// In the picture popup this id is the camera choice, as in picture().
		click(popup(click(cert, R.id.driving_image)), R.id.phone_update_city);
		String photo = ((Uri) shadowOf(cert).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
		assertTrue(photo, !photo.contains(":")); // a name FAT storage takes
		picture(cert, R.id.driving_image, true);
		// The loading image stays visible until the upload's answer arrives.
		assertTrue(shown(cert, R.id.dri_loadingimage)); // turning while it uploads
		waitFor("the licence uploaded", () -> !shown(cert, R.id.dri_loadingimage));
		assertToast(R.string.upload_id_card_tip_text, click(cert, R.id.confirm_btn));
		picture(cert, R.id.card_text, false);
		waitFor("the ID card uploaded", () -> !shown(cert, R.id.card_loadingimage));
		assertToast(R.string.select_str_tip_date, click(cert, R.id.confirm_btn));
		// Yesterday is refused with an error toast; the later assertion shows the field then takes
		// a valid date.
		date(cert, R.id.strong_risk_date_text, LocalDate.now().minusDays(1));
		assertToast(R.string.select_date_error, cert);
		date(cert, R.id.strong_risk_date_text, LocalDate.now().plusDays(10));
		// The field shows the date as yyyy-MM-dd, which is the form LocalDate.toString gives.
		assertEquals(LocalDate.now().plusDays(10).toString(), texts(cert, R.id.strong_risk_date_text));
		assertToast(R.string.select_busi_tip_date_text, click(cert, R.id.confirm_btn));
		date(cert, R.id.business_risk_date_text, LocalDate.now().plusDays(17));
		// The confirm passes the filled request to the cover screen as the "insurCompany" extra.
		SubmitInsurReuquest request = (SubmitInsurReuquest) follow(click(cert, R.id.confirm_btn), ChooseInsurActivity.class)
				.getIntent().getSerializableExtra("insurCompany");
		assertEquals(LocalDate.now().plusDays(10) + " " + LocalDate.now().plusDays(17), // 交强险, 商业险
				request.getTrafficInsurEffecDate() + " " + request.getBussiInsurEffecDate());
		String files = request.getTravelCardUrl() + "," + request.getIdCardUrl(); // the names the server gave them
		// Both fields hold paths that the server returned, each under /files/.
		assertTrue(files, files.matches("/files/.+,/files/.+"));
	}

	@Test
	public void coverAndOrder() {
		ActivityController<ChooseInsurActivity> controller = cover();
		ChooseInsurActivity choose = controller.get();
		assertEquals("请选择险种，价格以保险公司核保为准", texts(choose, R.id.insur_tip_text));
		String groups = texts(choose.findViewById(R.id.insur_class_listview));
		// Each group's title comes before its rows, all joined by "|", so the pattern checks the
		// order of the groups and of key items.
		assertTrue(groups, groups.matches("(?s)强制险\\|交强险.*商业险\\|车辆损失险.*不计免赔.*商业附加险\\|玻璃单独破碎险.*"));
		// Glass breakage needs vehicle damage, so with damage off, tapping glass gives a toast;
		// with damage on again, glass is taken.
		tap(choose, "车辆损失险", R.id.insu_state_image); // off
		assertToast("需先选择车辆损失险", tap(choose, "玻璃单独破碎险", R.id.insu_state_image));
		tap(choose, "车辆损失险", R.id.insu_state_image); // on again
		tap(choose, "玻璃单独破碎险", R.id.insu_state_image);
		tap(choose, "第三者责任险", R.id.insur_amount_id);
		// The fifth amount in the dialog gives the 100W shown for third-party liability, which the
		// order later stores as 1000000.
		click((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.show_dilaog_seleter), 4);
		assertEquals("100W|", texts(item(choose, "第三者责任险").findViewById(R.id.insur_amount_id)));
		// The placed order comes back as the "order_item" extra of the quote screen.
		UserOrderItem order = item(bindAndOrder(controller, "13800006003"));
		assertEquals(6, order.getOrderStatus());
		// Each entry is id:name:value, with 1 for a chosen item, 0 for one left off, and the
		// amount for third-party liability, so 100W appears as 1000000.
		assertTrue(order.getInsurTypesList(), order.getInsurTypesList().matches(
				"1:交强险:1,2:车辆损失险:1,3:第三者责任险:1000000,4:[^,]*:0,5:[^,]*:0,6:不计免赔\\(车损\\):0,7:[^,]*:1,8:[^,]*:1,9.*"));
	}

	@Test
	public void boundPhoneRules() throws Exception {
		String phone = "13800006009";
		// The first order registers this phone, so its user id can be compared at the end.
		UserOrderItem first = item(order(phone));
		settle();
		// Logged out, a confirm on the cover screen goes through the binding screen again.
		Constants.logout(); // logged out, then buying again
		ActivityController<ChooseInsurActivity> controller = cover();
		BoundUserPhoneActivity bound = follow(click(controller.get(), R.id.confirm_btn), BoundUserPhoneActivity.class);
		// Ten digits is one short, so the request for a code is refused locally.
		type(bound, R.id.phone_edit, "1380000600");
		assertEquals(bound.getString(R.string.phone_input_error), answer(bound, R.id.ver_code_btn));
		type(bound, R.id.phone_edit, phone);
		// Offline the request fails with the generic error, and the next assertion asks again once
		// online.
		offline(() -> assertEquals(bound.getString(R.string.generic_error), answer(bound, R.id.ver_code_btn)));
		assertEquals(bound.getString(R.string.code_send_tip), answer(bound, R.id.ver_code_btn)); // asked again
		// Two digits is too short for a code, so confirm shows the tip to enter the code.
		type(bound, R.id.ver_code_edit, "12");
		assertEquals(bound.getString(R.string.input_code_tip_text), answer(bound, R.id.confirm_btn));
		// Picks whichever of "0000" and "1111" differs from the server's code, so the code is
		// always wrong.
		type(bound, R.id.ver_code_edit, BackendServer.smsCode(phone).equals("0000") ? "1111" : "0000");
		assertEquals("验证码错误", answer(bound, R.id.confirm_btn));
		// the registered phone logs in to its account
		assertEquals(first.getUserId(), item(bindAndOrder(controller, bound, phone)).getUserId());
	}

	@Test
	public void quote() {
		// The order is placed with a fresh phone, and the quote screen it returns is checked.
		ExamineActivity examine = order("13800006004");
		String shown = texts(examine, R.id.order_state_text, R.id.order_desc_text);
		// The countdown shows 1 to 3 seconds left right after the order.
		assertTrue(shown, shown.matches("倒计时:0小时0分[123]秒\\|正在为您报价，请稍候"));
		// The online choice of the service popup opens the chat screen.
		click(popup(click(examine, R.id.cu_service_btn)), R.id.on_line_linear);
		follow(examine, KFChatActivity.class);
		// The phone choice of the second service popup starts the dialer.
		click(popup(click(examine, R.id.cu_service)), R.id.service_phone_linear);
		assertEquals(Intent.ACTION_DIAL, shadowOf(examine).getNextStartedActivity().getAction());
		// Going back opens the order list and finishes the quote screen.
		follow(click(examine, R.id.nav_back_btn), UserOrderActivity.class);
		assertTrue(examine.isFinishing());
	}

	@Test
	public void orders() throws Exception {
		ActivityController<ChooseInsurActivity> controller = cover();
		ExamineActivity examine = bindAndOrder(controller, "13800006005");
		// Starts at 1 for the order that bindAndOrder already placed.
		int[] placed = { 1 };
		for (int i = 0; i < 10; i++) { // ten more, as the cover screen places them
			// Reuses the cover screen's request, so each extra order has the same items.
			APIClient.saveOrUpdateOrder((SubmitInsurReuquest) controller.get().getIntent().getSerializableExtra("insurCompany"),
					new AsyncHttpResponseHandler() {
						// Counts each successful answer, so eleven orders in all once ten have
						// succeeded.
						public void onSuccess(int statusCode, String content) {
							placed[0]++;
						}
					});
		}
		waitFor("eleven orders", () -> placed[0] == 11);
		ActivityController<UserOrderActivity> page = start(click(examine, R.id.nav_back_btn), UserOrderActivity.class);
		ListView list = (ListView) page.get().findViewById(R.id.order_list);
		// A first page of ten orders plus the list's head and foot gives 12 rows; the second page
		// adds the eleventh order for 13.
		waitFor("the first page", () -> list.getAdapter().getCount() == 12); // ten, with the list's head and foot
		View row = list.getAdapter().getView(1, null, list);
		// Lets the row's countdown timer run once, so its text holds seconds.
		idle(); // the row's countdown ticks
		assertTrue(texts(row), texts(row).matches("中国人保\\|报价中\\|0小时0分\\d秒\\|.*"));
		page.get().onLoadMore(); // scrolled to the end
		waitFor("the second page", () -> list.getAdapter().getCount() == 13);
		follow(click(list, 1), ExamineActivity.class);
		// Real time passes because the server quotes only after a delay.
		Thread.sleep(3100); // quoting time
		// Pausing and resuming the list makes it show the quoted state, which waitFor then
		// expects.
		page.pause().resume();
		waitFor("the quote", () -> texts(list).contains("中国人保|待支付|"));
		// The quoted order shows a price of 4783.00 and the text for an unrecognised car.
		assertTrue(texts(list), texts(list).matches("(?s).*\n中国人保\\|待支付\\|未识别到车辆\\|[-\\d :]+\\|4783\\.00\\|\n.*"));
		follow(click(list, 1), DetailsOrderActivity.class);
		((UserOrderItem) list.getAdapter().getItem(2)).setOrderColor(""); // an order given no colour
		assertTrue(texts(list.getAdapter().getView(2, null, list)).startsWith("中国人保|"));
	}

	@Test
	public void payPage() throws Exception {
		DetailsOrderActivity details = payPage("13800006006");
		// With no coupon, the amount to pay equals the premium.
		assertEquals("中国人保|4783.00|4783.00|无可用优惠券",
				texts(details, R.id.insur_company_text, R.id.bao_money_text, R.id.money_text, R.id.coupon_text));
		// Paying before the insured person is given shows the tip to fill it in.
		assertToast(R.string.insur_user_info_text, click(details, R.id.once_pay_btn));
		InsuredInfoActivity info = follow(click(details, R.id.insur_pro_relative), InsuredInfoActivity.class);
		// A one-character name is refused; the next call refuses a ten-digit ID number.
		assertToast(R.string.input_insur_name_error, insured(info, "张", "110101199003071234"));
		assertToast(R.string.input_insur_carid_error, insured(info, "张三", "1101011990"));
		// A two-character name with an 18-character ID ending in x is taken, and the details
		// screen gets the result.
		back(details, insured(info, "张三", "11010119900307123x"));
		waitFor("the insured person", () -> texts(details, R.id.insur_prorect_name).equals("张三"));
		address(details);
		CouponsActivity coupons = follow(click(details, R.id.couponse_relative), CouponsActivity.class);
		waitFor("no coupons yet", () -> shown(coupons, R.id.no_data_lin));
		// The first code is expired, and the other two each activate a coupon.
		assertEquals("激活码已过期|激活成功|激活成功", code(coupons, "CNY2015A") + "|" + code(coupons, "CX50A003") + "|"
				+ code(coupons, "CX200B03"));
		click((ListView) coupons.findViewById(R.id.coupons_list), 2); // the 50 one, below the best
		assertEquals("可抵扣 50.00 元", texts(coupons, R.id.coup_info));
		back(details, click(coupons, R.id.confirm));
		// The 50 coupon gives 4783.00 - 50 = 4733.00.
		assertEquals("已抵用  50.00 元|4733.00", texts(details, R.id.coupon_text, R.id.money_text));
		// The pay answer screen finishes after handling the result.
		assertTrue(pay(details).isFinishing());
		assertToast("支付已取消", details);
		// After the cancel, the pay page stays open and starts nothing.
		assertTrue(!details.isFinishing() && shadowOf(details).getNextStartedActivity() == null);
		DetailsOrderActivity again = follow(click(orders, 1), DetailsOrderActivity.class); // on the list again
		// On a fresh open, the best coupon of 200 is chosen by itself, so 4783.00 - 200 = 4583.00.
		waitFor("the best coupon", () -> texts(again, R.id.coupon_text).equals("已抵用  200.00 元"));
		assertEquals("4583.00", texts(again, R.id.money_text));
	}

	@Test
	public void payResult() throws Exception {
		DetailsOrderActivity details = payPage("13800006007");
		back(details, insured(follow(click(details, R.id.insur_pro_relative), InsuredInfoActivity.class), "王五", "110101199003071234"));
		address(details);
		pay(details); // cancelled, then paid on the second try
		// Makes the next pay answer a success.
		WXAPIFactory.payResult = 0;
		pay(details);
		idle();
		PayCompleteActivity done = follow(details, PayCompleteActivity.class);
		// The completed payment finishes the pay page, and only the completion screen was started.
		assertTrue(details.isFinishing() && shadowOf(details).getNextStartedActivity() == null); // one completion screen
		click(done, R.id.view_detail_btn);
		waitFor("the order", () -> shadowOf(done).peekNextStartedActivity() != null);
		CompleteDetailOrderActivity order = follow(done, CompleteDetailOrderActivity.class);
		String day = LocalDate.now().plusDays(1).toString();
		// The commercial premium, compulsory premium and travel tax add up to the total: 3473.00 +
		// 950.00 + 360.00 = 4783.00.
		assertEquals("王五|北京 北京市 海淀区中关村大街1号|" + day + "|" + day + "|3473.00|950.00|360.00|4783.00", texts(order,
				R.id.insur_name, R.id.address_text, R.id.business_text, R.id.str_date_text, R.id.business_risks_id,
				R.id.strong_risk_text, R.id.travel_tax_text, R.id.money_count_text));
		// Without a chosen amount, third-party liability is ordered at 50W.
		assertTrue(texts(order.findViewById(R.id.insur_list_linear)).contains("第三者责任险(50W)|1070.00|"));
	}

	@Test
	public void overlays() {
		ChooseInsurActivity choose = cover().get();
		// The info icon of a cover item opens that item's description.
		InsurDetailsActivity details = follow(tap(choose, "全车盗抢险", R.id.insur_tip_ico), InsurDetailsActivity.class);
		assertEquals("全车盗抢险|赔偿全车被盗窃、抢劫、抢夺造成的损失。", texts(details, R.id.insur_title_text, R.id.insur_project_text));
		assertTrue(click(details, R.id.btn_close).isFinishing());
		assertTrue(click(launch(AssuredActivity.class), R.id.close_btn).isFinishing()); // as the pay page's sign opens it
	}

	/**
	 * Lets this test's late answers land now: AppHarness keeps the one main looper between tests, so an answer
	 * arriving after the test (e.g. the login's "my data", which saves the user) would run in the next test.
	 */
	/** a first start of the app, its splash done (the guide it then opens is not followed) */
	private static void start() {
		// Advances past the splash, then checks that the guide was started from the application
		// context.
		firstStart();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(GuideActivity.class.getName(),
				shadowOf(getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	private static ListView insurers(Activity list) {
		ListView lv = (ListView) list.findViewById(R.id.insur_company_listview);
		// Waits until the adapter has more than three rows.
		waitFor("the insurers", () -> lv.getAdapter().getCount() > 3);
		return lv;
	}

	private static CertificateUpLoadActivity certificate() {
		// The database file exists only after a start in this run, so a test that has already
		// started the app does not start it again.
		if (!new File("/data/data/com.dalribex.nationillegal/databases/cars.sqlite").exists()) {
			start(); // not yet started in this test
		}
		// Row 2 of the insurer list opens the upload screen.
		return follow(click(insurers(launch(ParityInsurCompanyActivity.class)), 2), CertificateUpLoadActivity.class);
	}

	/** the cover screen after the first insurer's documents and dates, its items shown */
	private static ActivityController<ChooseInsurActivity> cover() {
		CertificateUpLoadActivity cert = certificate();
		// Both documents come from the gallery, which needs no camera path.
		picture(cert, R.id.driving_text, false);
		picture(cert, R.id.card_text, false);
		waitFor("the pictures uploaded", () -> !shown(cert, R.id.dri_loadingimage) && !shown(cert, R.id.card_loadingimage));
		date(cert, R.id.strong_risk_date_text, LocalDate.now().plusDays(1));
		date(cert, R.id.business_risk_date_text, LocalDate.now().plusDays(1));
		ActivityController<ChooseInsurActivity> controller = start(click(cert, R.id.confirm_btn), ChooseInsurActivity.class);
		ViewGroup groups = (ViewGroup) controller.get().findViewById(R.id.insur_class_listview);
		// Three groups show that the server's cover items have arrived.
		waitFor("the cover items", () -> groups.getChildCount() == 3);
		return controller;
	}

	/** confirm the cover as a new user: phone bound by SMS code, then the order placed; the quote screen */
	private static ExamineActivity bindAndOrder(ActivityController<ChooseInsurActivity> controller, String phone) {
		// A confirm with no bound phone opens the binding screen.
		BoundUserPhoneActivity bound = follow(click(controller.get(), R.id.confirm_btn), BoundUserPhoneActivity.class);
		type(bound, R.id.phone_edit, phone);
		// Asks for the SMS code and waits until the toast for the send appears.
		answer(bound, R.id.ver_code_btn);
		return bindAndOrder(controller, bound, phone);
	}

	private static ExamineActivity bindAndOrder(ActivityController<ChooseInsurActivity> controller, BoundUserPhoneActivity bound,
			String phone) {
		// The cover screen is paused while the binding screen is on top and resumed after the
		// result comes back, as on a device.
		ChooseInsurActivity choose = controller.pause().get();
		type(bound, R.id.ver_code_edit, BackendServer.smsCode(phone));
		// Hands the binding result to the cover screen.
		back(choose, click(bound, R.id.confirm_btn));
		controller.resume();
		// The second confirm, now with a bound phone, places the order and opens the quote screen.
		return follow(waitStarted(click(choose, R.id.confirm_btn)), ExamineActivity.class);
	}

	private static ExamineActivity order(String phone) {
		return bindAndOrder(cover(), phone);
	}

	private static UserOrderItem item(Activity examine) {
		return (UserOrderItem) examine.getIntent().getSerializableExtra("order_item");
	}

	/** the pay page of a quoted order, opened from the order list */
	private DetailsOrderActivity payPage(String phone) throws Exception {
		ExamineActivity examine = order(phone);
		// Waits out the server's quoting delay, so the order is quoted when the list opens.
		Thread.sleep(3100); // quoting time
		// Kept in the field so that payPage() can reopen the order later.
		orders = (ListView) follow(click(examine, R.id.nav_back_btn), UserOrderActivity.class).findViewById(R.id.order_list);
		// More than two rows means the head, the foot and at least one order are there.
		waitFor("the orders", () -> orders.getAdapter().getCount() > 2);
		DetailsOrderActivity details = follow(click(orders, 1), DetailsOrderActivity.class);
		// The coupon text is empty until the best-coupon lookup has answered.
		waitFor("the best coupon looked up", () -> texts(details, R.id.coupon_text).length() > 0);
		return details;
	}

	private static InsuredInfoActivity insured(InsuredInfoActivity info, String name, String idCard) {
		type(info, R.id.insured_edit, name);
		type(info, R.id.card_edit, idCard);
		return click(info, R.id.confirm_btn);
	}

	/** delivery address: 李四, 13800006100, 北京 → 北京市 → 海淀区, 中关村大街1号 */
	private static void address(DetailsOrderActivity details) {
		DeliveryAddressActivity address = follow(click(details, R.id.address_relative), DeliveryAddressActivity.class);
		type(address, R.id.add_name_edit, "李四");
		type(address, R.id.add_phone_edit, "13800006100");
		CitySelectionActivity city = follow(click(address, R.id.add_prvon_text), CitySelectionActivity.class);
		// Picks the first province; the second list then shows its cities, and a second click
		// there picks the first district and finishes the screen.
		click((ListView) city.findViewById(R.id.my_list), 0);
		ListView second = (ListView) popup(city).findViewById(R.id.secon_list);
		click(second, 0);
		back(address, click(second, 0));
		type(address, R.id.add_delive_edit, "中关村大街1号");
		back(details, click(address, R.id.confirm_btn));
		waitFor("the address", () -> texts(details, R.id.address_text).endsWith("中关村大街1号"));
	}

	/** "pay": WeChat's answer screen, opened by the WeChat stand-in */
	private static WXPayEntryActivity pay(DetailsOrderActivity details) {
		return follow(waitStarted(click(details, R.id.once_pay_btn)), WXPayEntryActivity.class);
	}

	/** activates a coupon code on the coupon screen; the answer's message */
	private static String code(CouponsActivity coupons, String code) {
		// Opens the code dialog, types the code, and returns the toast that the confirm gives.
		click(coupons, R.id.insure_add);
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.myedit)).setText(code);
		return answer(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_text));
	}

	/** clicks and waits for the message it gives */
	private static String answer(Activity activity, int view) {
		return answer(activity.findViewById(view));
	}

	private static String answer(View view) {
		// The toast count before the click makes only a new toast count, even when its text
		// repeats an earlier one.
		int toasts = ShadowToast.shownToastCount();
		view.performClick();
		waitFor("the message", () -> ShadowToast.shownToastCount() > toasts);
		return ShadowToast.getTextOfLatestToast();
	}

	/** a finished screen's result handed to the screen that asked for it */
	private static void back(Activity parent, Activity child) {
		waitFor("the screen done", child::isFinishing);
		// Passes the child's result code and data to the parent as its activity result, then runs
		// what that posts.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle();
	}

	private static <T extends Activity> T waitStarted(T activity) {
		// Polls because the next screen starts only after a server answer.
		waitFor("the next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
		return activity;
	}

	/** like follow, keeping the controller for pausing and resuming */
	private static <T extends Activity> ActivityController<T> start(Activity from, Class<T> c) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Checks that the started screen has the expected class before building it.
		assertEquals(c.getName(), intent.getComponent().getClassName());
		// setup runs the activity through create, start and resume, and the returned controller
		// can pause and resume it later.
		return Robolectric.buildActivity(c, intent).setup();
	}

	/** a cover item's row on the cover screen */
	private static View item(ChooseInsurActivity choose, String name) {
		ViewGroup groups = (ViewGroup) choose.findViewById(R.id.insur_class_listview);
		// Scans each group's rows and matches the name cell by its text as texts(View) gives it,
		// which is "name|"; it fails the test when no row matches.
		for (int g = 0; g < groups.getChildCount(); g++) {
			ViewGroup rows = (ViewGroup) groups.getChildAt(g).findViewById(R.id.insur_item_linear);
			for (int i = 0; i < rows.getChildCount(); i++) {
				if (texts(rows.getChildAt(i).findViewById(R.id.insu_name_id)).equals(name + "|")) {
					return rows.getChildAt(i);
				}
			}
		}
		throw new AssertionError("no cover item " + name);
	}

	private static ChooseInsurActivity tap(ChooseInsurActivity choose, String item, int view) {
		item(choose, item).findViewById(view).performClick();
		return choose;
	}

	/** a picture from the camera (the file it was asked to write) or the gallery (a picked file) */
	private static void picture(CertificateUpLoadActivity cert, int view, boolean camera) {
		// Mounted storage lets the screen choose a camera file path.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with its SD card
		click(popup(click(cert, view)), camera ? R.id.phone_update_city : R.id.phone_delete_text);
		Intent ask = shadowOf(cert).getNextStartedActivity();
		// The camera writes to the path the screen asked for, while the gallery returns a picked
		// file in the result's data.
		File file = camera ? new File(((Uri) ask.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())
				: new File(getApplication().getCacheDir(), "picked.jpg");
		file.getParentFile().mkdirs();
		try {
			// A 40×30 JPEG is enough for the screen to read and upload.
			ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		// A camera result carries no data because the screen already knows its output file.
		shadowOf(cert).receiveResult(ask, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(file)));
	}

	private static void date(Activity activity, int view, LocalDate day) {
		click(activity, view);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.show_date_seleter)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
		dialog.findViewById(R.id.confirm_text).performClick();
	}

	private static boolean shown(Activity activity, int view) {
		return activity.findViewById(view).getVisibility() == View.VISIBLE;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View popup(Activity activity) {
		// The popup is read from the application, so the activity argument is not used.
		return shadowOf(getApplication()).getLatestPopupWindow().getContentView();
	}

	private static void assertToast(Object text, Activity after) {
		idle();
		// An Integer is taken as a string resource of the given activity; any other value is
		// compared as it is.
		assertEquals(text instanceof Integer ? after.getString((Integer) text) : text, ShadowToast.getTextOfLatestToast());
	}

	private static <T extends Activity> T click(T activity, int view) {
		activity.findViewById(view).performClick();
		return activity;
	}

	private static void click(View parent, int view) {
		parent.findViewById(view).performClick();
	}

	private static Activity click(ListView list, int position) {
		// Builds the row's view and fires the item click for that position; it returns the list's
		// activity, or null when the list's context is not an activity.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
		return list.getContext() instanceof Activity ? (Activity) list.getContext() : null;
	}

	private static void type(Activity activity, int view, String text) {
		((EditText) activity.findViewById(view)).setText(text);
	}

	/** the texts of views, joined by | */
	private static String texts(Activity activity, int... views) {
		StringBuilder out = new StringBuilder();
		for (int view : views) {
			// The "|" goes only between texts, so three views give "a|b|c".
			out.append(out.length() > 0 ? "|" : "").append(((TextView) activity.findViewById(view)).getText());
		}
		return out.toString();
	}

	/** the shown texts of a view tree or of a list's rows, each followed by | */
	private static String texts(View view) {
		StringBuilder out = new StringBuilder();
		// A list gives its rows' texts, each row ending in a newline; hidden views and their
		// children give nothing, and each visible text ends in "|", so a row with A and B gives
		// "A|B|".
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				out.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
			}
		} else if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			out.append(((TextView) view).getText()).append('|');
		} else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}
}
