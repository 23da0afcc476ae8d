/*
 * Drives the app's car and violation screens end to end under Robolectric against the replacement
 * backend, checking what they show, what they store in the local Car_list and illegal tables, and
 * what the server holds afterwards. Each test starts with firstStart so the database and data sets
 * exist, and most log in through login, which makes the real API calls, so cars can carry a server
 * id. Screens are chained by follow, which launches whatever the previous screen started, and back
 * feeds a finished picker's result to the screen that opened it. call turns one asynchronous
 * request into its answer text for the server-side checks, and every wait goes through waitFor
 * because answers arrive on other threads.
 */
package com.dalribex.nationillegal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalribex.nationillegal.activity.AddCarActivity;
import com.dalribex.nationillegal.activity.CarTypeActivity;
import com.dalribex.nationillegal.activity.CarTypeListActivity;
import com.dalribex.nationillegal.activity.CityActivity;
import com.dalribex.nationillegal.activity.IllegalActivity;
import com.dalribex.nationillegal.activity.InsurActivity;
import com.dalribex.nationillegal.activity.InsuranceCompanyListActivity;
import com.dalribex.nationillegal.activity.ShowTipActivity;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.CarInfoRequest;
import com.dalribex.nationillegal.http.request.DBCarListModel;
import com.dalribex.nationillegal.http.request.LoginRequest;
import com.dalribex.nationillegal.http.request.UserIdRequest;
import com.dalribex.nationillegal.http.request.UserloginRequest;
import com.dalribex.nationillegal.http.response.DBCarTypeListModel;
import com.dalribex.nationillegal.http.response.LoginResponse;
import com.dalribex.nationillegal.login.UploadDriver;
import com.dalribex.nationillegal.main.MainActivity;
import com.dalribex.nationillegal.utils.CookieDBManager;
import com.dalribex.nationillegal.utils.FileUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Consumer;

import server.BackendServer;

/** Issue 6: cars and violations. */
public class CarsTest extends AppHarness {
	@Test
	public void homeListShowsButtonsAndEveryCar() {
		firstStart();
		// A cid of 0 gives the car no server id, so it exists on the phone only.
		localCar("京A12345", "8A123456", "'110100'", "北京市", 0);
		ListView list = homeList(launch(MainActivity.class));
		waitFor("the home list", () -> rows(list).contains("京A12345"));
		assertTrue(rows(list).contains("车险比价"));
		localCar("粤B88888", null, "'440300'", "深圳市", 0);
		// The list was built before this car was saved, so only the broadcast makes it rebuild;
		// without it the wait below would time out.
		LocalBroadcastManager.getInstance(list.getContext()).sendBroadcast(new Intent("com.nationillegal.lebao.action_car_add_ref_date"));
		waitFor("the rebuilt list", () -> rows(list).contains("粤B88888"));
		MainActivity main = (MainActivity) list.getContext();
		// executePendingTransactions runs each transaction at once, so the attach below really
		// recreates the fragment's view before the list is looked up again.
		main.getSupportFragmentManager().beginTransaction().detach(main.fragments.get(0)).commit();
		main.getSupportFragmentManager().executePendingTransactions();
		main.getSupportFragmentManager().beginTransaction().attach(main.fragments.get(0)).commit(); // its view made anew
		main.getSupportFragmentManager().executePendingTransactions();
		// homeList is called again because the old ListView belongs to the discarded view; (?s)
		// lets .* cross newlines, and the pattern requires the button row to come before the car.
		waitFor("the home list again", () -> rows(homeList(main)).matches("(?s).*车险比价.*粤B88888.*"));
	}

	@Test
	public void addCarAndQueryIt() {
		firstStart();
		String uid = login("13800003001");
		MainActivity main = launch(MainActivity.class);
		main.findViewById(R.id.add_cares).performClick();
		AddCarActivity add = follow(main, AddCarActivity.class);
		add.findViewById(R.id.abbr_text).performClick();
		// Position 18 of the abbreviation grid gives 粤. Position 0 is then chosen, and with
		// "a12345" typed the server ends up with 京A12345, so the lowercase letter is stored in
		// upper case.
		click(popup().findViewById(R.id.abb_gridview), 18);
		assertEquals("粤", text(add, R.id.abbr_text));
		add.findViewById(R.id.abbr_text).performClick();
		click(popup().findViewById(R.id.abb_gridview), 0);
		((EditText) add.findViewById(R.id.input_num)).setText("a12345");
		// Province 2, city 0 is 北京市; for it the engine field shows and the VIN field stays hidden.
		pickCity(add, 2, 0);
		assertEquals("北京市", text(add, R.id.ill_city_text));
		assertEquals(View.VISIBLE, add.findViewById(R.id.engine_relat).getVisibility());
		assertEquals(View.GONE, add.findViewById(R.id.vin_relativ).getVisibility());
		((EditText) add.findViewById(R.id.engine_edit)).setText("8A123456");
		add.findViewById(R.id.right_explain).performClick();
		ShowTipActivity tip = follow(add, ShowTipActivity.class);
		tip.findViewById(R.id.parent_relative).performClick();
		assertTrue(tip.isFinishing());
		add.findViewById(R.id.car_type_select).performClick();
		pickSeries(follow(add, CarTypeActivity.class), add);
		assertEquals("奥迪A4L", text(add, R.id.car_type_select));
		add.findViewById(R.id.register_text_select).performClick();
		// pickDate takes a 1-based month, so 5 ends up as "2020-05-06".
		pickDate(2020, 5, 6);
		assertEquals("2020-05-06", text(add, R.id.register_text_select));
		add.findViewById(R.id.query_btn).performClick();
		// The screen finishes only once the save has an answer, and it then starts IllegalActivity
		// titled with the plate.
		waitFor("the query", add::isFinishing);
		assertEquals("京A12345", text(follow(add, IllegalActivity.class), R.id.nav_titil_text));
		JsonObject car = serverCar(uid);
		assertEquals("京A12345 8A123456 101 2020-05-06", car.get("carNo").getAsString() + " " + car.get("engineNo").getAsString()
				+ " " + car.get("carSeriesId").getAsString() + " " + car.get("registerDate").getAsString());
		// The local row stores the server's car id as CarID, which ties the phone record to the
		// server record.
		assertEquals(1, count("select count(*) from Car_list where car_number='京A12345' and engine_number='8A123456' and carSeriesId='101'"
				+ " and registdate='2020-05-06' and CarID=?", car.get("id").getAsString()));
	}

	@Test
	public void addCarWrongEntriesGiveTheCodesMessages() {
		firstStart();
		// The two flags are distinct bits, so adding them gives the same value as OR-ing them.
		AddCarActivity add = launch(AddCarActivity.class, new Intent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_NEW_TASK));
		EditText plate = (EditText) add.findViewById(R.id.input_num);
		// Each assertToast presses query once, so the order of the checks follows the order of the
		// fields: plate empty, plate too short, no city, no engine number, then VIN.
		assertToast(add, R.string.input_car_num_tip);
		plate.setText("A123");
		assertToast(add, R.string.input_car_num_tip);
		plate.setText("A12345");
		assertToast(add, R.string.select_city_hint);
		pickCity(add, 2, 0);
		assertToast(add, R.string.input_eng_hint);
		// Province 6, city 0 also asks for the VIN, and a 10-character VIN is refused with
		// input_vin_hint.
		pickCity(add, 6, 0);
		assertEquals(View.VISIBLE, add.findViewById(R.id.vin_relativ).getVisibility());
		((EditText) add.findViewById(R.id.engine_edit)).setText("8A123456");
		((EditText) add.findViewById(R.id.vin_edit)).setText("LSVAU2180N");
		assertToast(add, R.string.input_vin_hint);
		// No refused entry reached the database.
		assertEquals(0, count("select count(*) from Car_list"));
		// Choosing 北京市 a second time is refused with add_city_exce_tip; the picks after it add
		// 天津市, 上海市 and 杭州市.
		pickCity(add, 2, 0);
		assertEquals(add.getString(R.string.add_city_exce_tip), ShadowToast.getTextOfLatestToast());
		pickCity(add, 3, 0);
		pickCity(add, 4, 0);
		pickCity(add, 5, 0);
		// A sixth city is refused with add_city_tip and left out, so the field keeps the five
		// names in the order they were picked.
		pickCity(add, 6, 1);
		assertEquals(add.getString(R.string.add_city_tip), ShadowToast.getTextOfLatestToast());
		assertEquals("北京市,广州市,天津市,上海市,杭州市", text(add, R.id.ill_city_text));
	}

	@Test
	public void editAndDeleteCar() {
		firstStart();
		String uid = login("13800003003");
		// The id returned by saveOnServer becomes the local CarID, so the edit and the delete
		// below reach the server's record.
		localCar("京A12345", null, "'110100'", "北京市", saveOnServer(uid, "京A12345", null, "'110100'"));
		MainActivity main = launch(MainActivity.class);
		ListView list = homeList(main);
		waitFor("the home list", () -> rows(list).contains("京A12345"));
		// The car has no engine number yet, so a tap shows the engine toast and opens the edit
		// screen instead of the violations.
		click(list, 2);
		assertEquals(main.getString(R.string.engine), ShadowToast.getTextOfLatestToast());
		AddCarActivity edit = follow(main, AddCarActivity.class);
		((EditText) edit.findViewById(R.id.engine_edit)).setText("8A123456");
		edit.findViewById(R.id.query_btn).performClick();
		waitFor("the saved car", edit::isFinishing);
		assertEquals(1, count("select count(*) from Car_list where engine_number='8A123456'"));
		assertEquals("8A123456", serverCar(uid).get("engineNo").getAsString());
		// With an engine number stored, the same row now opens IllegalActivity.
		click(list, 2);
		IllegalActivity ill = follow(main, IllegalActivity.class);
		ill.findViewById(R.id.more_btn).performClick();
		AddCarActivity again = follow(ill, AddCarActivity.class);
		again.findViewById(R.id.text_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_text).performClick();
		waitFor("the car deleted", again::isFinishing);
		assertEquals(0, count("select count(*) from Car_list"));
		// The server deletion is checked with its own wait, since its answer can come after the
		// screen has finished.
		waitFor("the car deleted on the server", () -> serverCar(uid) == null);
		// logged out, a car is deleted on the phone only; with no car there is nothing to delete
		localCar("京B54321", null, "'110100'", "北京市", saveOnServer(uid, "京B54321", null, "'110100'"));
		Constants.logout();
		// The stored car is passed as "request" so the screen can offer deleting it.
		AddCarActivity local = launch(AddCarActivity.class, new Intent().setFlags(2).putExtra("request", storedCar("京B54321")));
		local.findViewById(R.id.text_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_text).performClick();
		assertEquals(0, count("select count(*) from Car_list"));
		// settle lets any request still in flight land, so the server check below cannot pass too
		// early.
		settle();
		assertEquals("京B54321", serverCar(uid).get("carNo").getAsString());
		// Launched with no car to edit, the screen hides its delete entry.
		assertEquals(View.GONE, launch(AddCarActivity.class).findViewById(R.id.text_delete).getVisibility());
	}

	@Test
	public void violationsScreen() {
		firstStart();
		login("13800003004");
		IllegalActivity ill = launch(IllegalActivity.class, new Intent().putExtra("request",
				localCar("京A12345", "8A123456", "'110100'", "北京市", 0)));
		ListView list = (ListView) ill.findViewById(R.id.illegalList);
		// The first page fills the adapter with 7 rows; the header shows 6 items, 18 points and
		// 1000 in fines.
		waitFor("the violations", () -> list.getAdapter().getCount() == 7);
		assertEquals("京A12345|查询城市:北京市|车型未设置|未认证|6|18|1000", text(ill, R.id.nav_titil_text) + "|" + text(ill, R.id.nav_city_text)
				+ "|" + text(ill, R.id.car_type) + "|" + text(ill, R.id.illegal_flagcar) + "|" + text(ill, R.id.item_id)
				+ "|" + text(ill, R.id.score_id) + "|" + text(ill, R.id.money_id));
		waitFor("the banner", () -> "恭喜您没有新的违章".equals(text(ill, R.id.illegal_new_text)));
		// A downward drag from y 100 to 400 at the top of the list reloads it, after which the
		// banner reports new violations.
		drag(list, 100, 400);
		waitFor("the new-violations banner", () -> text(ill, R.id.illegal_new_text).startsWith("您有最新的违章记录"));
		// The list is scrolled until its last row is visible, so the upward drag that follows asks
		// for the next page, which brings the adapter to 8 rows.
		while (list.getLastVisiblePosition() < list.getCount() - 1) {
			list.scrollListBy(100);
		}
		drag(list, 400, 100);
		waitFor("the next page", () -> list.getAdapter().getCount() == 8);
		// Six violations are kept locally, keyed by the plate in carID.
		assertEquals(6, count("select count(*) from illegal where carID='京A12345'"));
		CookieDBManager db = CookieDBManager.getInstance();
		// Copies the car's violations into the history table and reads them back by plate.
		db.saveRecord(db.getIllegaByCarID(CookieDBManager.QUERT_TABLE_ILLEG_BALY_ID, new String[] { "京A12345" }));
		assertEquals("the history saved is found by its car", 6,
				db.queryIllegalRecord(CookieDBManager.ILLEGAL_RECORD, new String[] { "京A12345" }).size());
		ill.finish();
		// With every request sent to a closed port, the 8 rows and the count of 6 can come only
		// from the database.
		offline(() -> {
			IllegalActivity stored = launch(IllegalActivity.class, new Intent().putExtra("request", storedCar("京A12345")));
			ListView storedList = (ListView) stored.findViewById(R.id.illegalList);
			waitFor("the stored violations", () -> storedList.getAdapter().getCount() == 8);
			assertEquals("6", text(stored, R.id.item_id));
		});
		// The screen is taken through its whole lifecycle before the broadcast, and isFinishing is
		// what the check below reads.
		IllegalActivity closed = Robolectric.buildActivity(IllegalActivity.class, new Intent().putExtra("request", storedCar("京A12345")))
				.setup().pause().stop().destroy().get();
		LocalBroadcastManager.getInstance(closed).sendBroadcast(new Intent("com.legen.lebao.action.nationillegal.com"));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse("a closed screen hears no more", closed.isFinishing());
	}

	@Test
	public void changeCarTypeFromTheViolationsScreen() {
		firstStart();
		String uid = login("13800003005");
		IllegalActivity ill = launch(IllegalActivity.class, new Intent().putExtra("request",
				localCar("粤B88888", null, "'440300'", "深圳市", saveOnServer(uid, "粤B88888", null, "'440300'"))));
		ill.findViewById(R.id.illegal_image).performClick();
		CarTypeActivity type = follow(ill, CarTypeActivity.class);
		pickSeries(type, ill);
		assertEquals("奥迪A4L", text(ill, R.id.car_type));
		assertEquals(1, count("select count(*) from Car_list where carSeriesId='101'"));
		// The series id is matched as the JSON string "101", as the server returns it.
		waitFor("the type on the server", () -> serverCar(uid).toString().contains("\"carSeriesId\":\"101\""));
		CarTypeListActivity list = launch(CarTypeListActivity.class);
		// Brand position 1 and series 1 return 奥迪A6L through the "car_type" result extra, read
		// with getBrandName.
		click(list.findViewById(R.id.car_type_list), 1);
		click(popup().findViewById(R.id.secon_list), 1);
		assertTrue(list.isFinishing());
		assertEquals("奥迪A6L", ((DBCarTypeListModel) shadowOf(list).getResultIntent().getSerializableExtra("car_type")).getBrandName());
	}

	@Test
	public void insurerAndPurchaseDate() {
		firstStart();
		String uid = login("13800003006");
		InsurActivity insur = launch(InsurActivity.class, new Intent().putExtra("request",
				localCar("沪C56789", null, "'310100'", "上海市", saveOnServer(uid, "沪C56789", null, "'310100'"))));
		insur.findViewById(R.id.insure_add).performClick();
		// Saving with no company chosen shows select_insur_comp; once a company is set, a missing
		// date shows selet_date_text_hint.
		assertEquals(insur.getString(R.string.select_insur_comp), ShadowToast.getTextOfLatestToast());
		insur.findViewById(R.id.insur_comp_text).performClick();
		InsuranceCompanyListActivity companies = follow(insur, InsuranceCompanyListActivity.class);
		click(companies.findViewById(R.id.company_list), 0);
		back(insur, companies);
		String company = text(insur, R.id.insur_comp_text);
		insur.findViewById(R.id.insure_add).performClick();
		assertEquals(insur.getString(R.string.selet_date_text_hint), ShadowToast.getTextOfLatestToast());
		insur.findViewById(R.id.buy_date).performClick();
		pickDate(2026, 3, 1);
		insur.findViewById(R.id.insure_add).performClick();
		waitFor("the saved insurer", insur::isFinishing);
		assertEquals(insur.getString(R.string.update_success), ShadowToast.getTextOfLatestToast());
		JsonObject car = serverCar(uid);
		assertEquals("2026-03-01", car.get("insuranceDate").getAsString());
		// The join checks that the local InsuranceID matches the server's insurCompId and resolves
		// to the company name the screen showed.
		assertEquals(1, count("select count(*) from Car_list c join InsuranceCompany i on c.InsuranceID=i.InsuranceID"
				+ " where buyDate='2026-03-01' and c.InsuranceID=? and i.InsuranceName=?", car.get("insurCompId").getAsString(), company));
	}

	@Test
	public void uploadDrivingLicence() throws Exception {
		firstStart();
		String uid = login("13800003007");
		IllegalActivity ill = launch(IllegalActivity.class, new Intent().putExtra("request",
				localCar("沪C56789", "E7Q901234", "'310100'", "上海市", saveOnServer(uid, "沪C56789", "E7Q901234", "'310100'"))));
		ill.findViewById(R.id.up_instest).performClick();
		UploadDriver up = follow(ill, UploadDriver.class);
		assertEquals(up.getString(R.string.up_front), text(up, R.id.text_example));
		up.findViewById(R.id.upload_license).performClick();
		// The entry tapped in the popup starts a picker with ACTION_GET_CONTENT, as checked below.
		popup().findViewById(R.id.phone_delete_text).performClick();
		Intent pick = shadowOf(up).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		File picture = new File(Environment.getExternalStorageDirectory(), "picked.jpg");
		picture.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// A real 600x400 JPEG is written so the file Uri in the result points to a picture the
			// screen can decode.
			Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(up).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		waitFor("the upload", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("审核中", text(up, R.id.uploads_text));
		Bitmap sent = BitmapFactory.decodeFile(FileUtil.resultPath());
		// The file sent is 120x80, one fifth of each side of the picked 600x400 picture.
		assertEquals("120x80", sent.getWidth() + "x" + sent.getHeight());
		assertEquals(1, count("select count(*) from Car_list where auditFlag=1"));
		assertEquals(1, serverCar(uid).get("auditFlag").getAsInt());
		up.finish();
		// Feeding UploadDriver's result back makes IllegalActivity show the under-review label.
		back(ill, up);
		assertEquals("认证中", text(ill, R.id.illegal_flagcar));
	}

	@Test
	public void carSyncReplacesLocalCars() {
		firstStart();
		String uid = login("13800003008");
		saveOnServer(uid, "京A12345", "8A123456", "'110100'");
		saveOnServer(uid, "粤B88888", null, "'440300'");
		localCar("沪C56789", null, "'310100'", "上海市", 0);
		ListView list = homeList(launch(MainActivity.class));
		waitFor("the home list", () -> rows(list).contains("沪C56789"));
		// The broadcast loads the server's two cars and replaces the phone-only 沪C56789, leaving
		// exactly two rows in Car_list.
		LocalBroadcastManager.getInstance(list.getContext()).sendBroadcast(new Intent("com.nationillegal.lebao.action.action_down_data_car"));
		waitFor("the server's cars", () -> rows(list).contains("粤B88888"));
		assertFalse(rows(list).contains("沪C56789"));
		assertEquals(2, count("select count(*) from Car_list where car_number in ('京A12345','粤B88888')"));
		assertEquals(2, count("select count(*) from Car_list"));
	}

	// ---------------------------------------------------------------- helpers

	private static View popup() {
		// Reads the latest popup window the application has seen, so it has to be called right
		// after the click that opened it.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	private static void click(View list, int position) {
		((AdapterView<?>) list).performItemClick(null, position, position);
		// Idling runs whatever the click posted, so the screen's reaction is visible when this
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void assertToast(AddCarActivity add, int message) {
		add.findViewById(R.id.query_btn).performClick();
		assertEquals(add.getString(message), ShadowToast.getTextOfLatestToast());
	}

	/** feeds the finished screen's result back to the screen that started it */
	private static void back(Activity from, Activity picker) {
		assertTrue(picker.isFinishing());
		// The picker's own launching intent is passed as the request, which receiveResult matches
		// against the activity that the caller started for a result.
		shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** CityActivity: the province at a position of the list, then one of its cities in the popup */
	private static void pickCity(AddCarActivity add, int province, int city) {
		add.findViewById(R.id.ill_city_text).performClick();
		CityActivity cities = follow(add, CityActivity.class);
		click(cities.findViewById(R.id.provinceList), province);
		click(popup().findViewById(R.id.secon_list), city);
		// When a pick is refused the city screen can stay open and there is no result to deliver,
		// so back is skipped.
		if (cities.isFinishing()) {
			back(add, cities);
		}
	}

	/** CarTypeActivity: the first brand (奥迪), then its first series */
	private static void pickSeries(CarTypeActivity type, Activity from) {
		click(type.findViewById(R.id.car_type_list), 1);
		click(popup().findViewById(R.id.secon_list), 0);
		back(from, type);
	}

	private static void pickDate(int year, int month, int day) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.show_date_seleter)).updateDate(year, month - 1, day);
		dialog.findViewById(R.id.confirm_text).performClick();
	}

	/** a finger pulled over the list from y0 to y1 */
	private static void drag(View list, float y0, float y1) {
		long t = SystemClock.uptimeMillis();
		// Down and up share the same down time, 100 ms apart at x 50, with no move events in
		// between.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y0, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, y1, 0));
	}

	private static ListView homeList(MainActivity main) {
		return (ListView) main.findViewById(R.id.zoom_listview);
	}

	private static String rows(ListView list) {
		// Rows are built through getView with no recycled view, so off-screen rows count too; with
		// no adapter yet the result is empty, which lets waitFor poll before the list is filled.
		StringBuilder out = new StringBuilder();
		if (list.getAdapter() != null) {
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				texts(list.getAdapter().getView(i, null, list), out);
			}
		}
		return out.toString();
	}

	/**
	 * Depth-first, so a row's texts are joined in layout order, each followed by '|'.
	 */
	private static void texts(View view, StringBuilder out) {
		if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append('|');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** a car in the local Car_list, as read back from it */
	private static DBCarListModel localCar(String plate, String engine, String area, String cities, int cid) {
		DBCarListModel car = new DBCarListModel();
		car.setCar_number(plate);
		car.setEngine_number(engine);
		car.setBreakrule_city(area);
		car.setQuerycity(cities);
		car.setCarID(cid);
		CookieDBManager.getInstance().saveCarInfo(car);
		// Reads the car back so the returned model is the stored row, with whatever the database
		// filled in.
		return storedCar(plate);
	}

	private static DBCarListModel storedCar(String plate) {
		// Returns the first match; a plate that was never stored makes get(0) throw.
		return CookieDBManager.getInstance().getCarInfo("select * from Car_list where car_number=?", new String[] { plate }).get(0);
	}

	/** the answer of one request to the server */
	private static String call(Consumer<AsyncHttpResponseHandler> request) {
		// A one-element array lets the anonymous handler write the answer; a failure is also
		// stored, as "failed: ...", so waitFor ends and the caller sees that text instead of
		// waiting out the 15-second limit.
		String[] answer = new String[1];
		request.accept(new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				answer[0] = content;
			}

			@Override
			public void onFailure(Throwable error, String content) {
				answer[0] = "failed: " + error;
			}
		});
		waitFor("the server", () -> answer[0] != null);
		return answer[0];
	}

	/** logs in as the app does (an SMS code, then loginByCode) and keeps the user; returns the user id */
	private static String login(String phone) {
		UserloginRequest sms = new UserloginRequest();
		sms.setPhone(phone);
		// This request makes the server send an SMS code, which smsCode then reads back for the
		// login.
		call(h -> APIClient.RegisterQuery(sms, h));
		LoginRequest request = new LoginRequest();
		request.setThirdType("0");
		request.setPhone(phone);
		request.setCode(BackendServer.smsCode(phone));
		LoginResponse answer = new Gson().fromJson(call(h -> APIClient.loginByCode(request, h)), LoginResponse.class);
		// Stores the user as the logged-in one, so screens and requests that read
		// Constants.getUserInfo act for this user.
		Constants.saveUserInfo(answer.getData().getUserInfo());
		return answer.getData().getUserInfo().getId();
	}

	/** a user's car saved on the server; returns its id there */
	private static int saveOnServer(String uid, String plate, String engine, String area) {
		CarInfoRequest request = new CarInfoRequest();
		request.setUserId(uid);
		request.setCarId(plate);
		request.setEngineNo(engine);
		request.setIllegalArea(area);
		// The server's id for the car is read from the "cid" field of the answer.
		return JsonParser.parseString(call(h -> APIClient.saveOrUpdateCar(request, h))).getAsJsonObject().get("cid").getAsInt();
	}

	/** the user's first car on the server, null when there is none */
	private static JsonObject serverCar(String uid) {
		UserIdRequest request = new UserIdRequest();
		request.setUserId(uid);
		// The cars come from data.carList of the download answer; only the first is returned.
		JsonArray cars = JsonParser.parseString(call(h -> APIClient.UserDownQuery(request, h))).getAsJsonObject()
				.getAsJsonObject("data").getAsJsonArray("carList");
		return cars.size() == 0 ? null : cars.get(0).getAsJsonObject();
	}
}
