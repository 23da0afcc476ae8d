/*
 * Checks the home header's date, weather and driving restriction, the five-day restriction page,
 * choosing another weather city, and the 18:58 restriction reminder with the midnight header
 * refresh. Each expected value is computed independently from stubs/data/limits.json and
 * weather.json. rule gives a city's restriction for a day by weekday rotation, parity or none,
 * shown turns that into header text, and weather picks a day's weather entry. tickAt fakes the
 * phone's clock by swapping the default time zone before sending a TIME_TICK. The @After method
 * puts the zone back, since the default is JVM-wide and would leak into later tests.
 */
package com.dalribex.nationillegal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalribex.nationillegal.activity.ProvinceActivity;
import com.dalribex.nationillegal.http.request.DBCarListModel;
import com.dalribex.nationillegal.http.response.DateRule;
import com.dalribex.nationillegal.login.LimitRuleActivity;
import com.dalribex.nationillegal.main.MainActivity;
import com.dalribex.nationillegal.main.WelcomActivity;
import com.dalribex.nationillegal.utils.CookieDBManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Issue 7: weather and driving restrictions. */
public class WeatherTest extends AppHarness {
	/**
	 * Both files are read once when the class loads, and a file that can't be read fails with an
	 * AssertionError.
	 */
	private static final JsonObject LIMITS = read("limits.json"), WEATHER = read("weather.json");
	/**
	 * Indexes into limits.json's cities array, used by city, rule and the tests.
	 */
	private static final int BEIJING = 0, HANGZHOU = 1;
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreClock() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void homeHeaderShowsTodayWeatherAndRestriction() {
		MainActivity main = home();
		View header = header(main);
		LocalDate today = LocalDate.now();
		// Expects the year, then the zero-padded month and day, then the full weekday name from
		// Locale.CHINA, all separated by single spaces.
		assertEquals(today.getYear() + " " + String.format("%02d %02d ", today.getMonthValue(), today.getDayOfMonth())
				+ today.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA), date(header));
		assertEquals("北京 " + weather("101010100", today), text(header, R.id.city_text) + " "
				+ text(header, R.id.weather_text) + " " + text(header, R.id.weather_temp));
		assertEquals(shown(rule(BEIJING, today), main), text(header, R.id.limit_text));
		// the mend: the sticky bar is laid out with its measured size
		View bar = header.findViewById(R.id.top_linear);
		// The bar must span the header's full width and have a height above zero.
		assertEquals(header.getWidth(), bar.getWidth());
		assertTrue(bar.getHeight() > 0);
	}

	@Test
	public void restrictionOpensTheNextFiveDays() {
		MainActivity main = home();
		header(main).findViewById(R.id.limit_linear).performClick();
		LimitRuleActivity limits = follow(main, LimitRuleActivity.class);
		assertEquals("北京尾号限行", text(limits.getWindow().getDecorView(), R.id.nav_titil_text));
		AdapterView<?> grid = (AdapterView<?>) limits.findViewById(R.id.limit_grid);
		StringBuilder shown = new StringBuilder(), expected = new StringBuilder();
		for (int i = 0; i < 5; i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			shown.append(text(cell, R.id.today)).append(' ').append(text(cell, R.id.limit_num)).append("; ");
			LocalDate day = LocalDate.now().plusDays(i);
			String digits = rule(BEIJING, day);
			// Day 0 is labelled 今天, day 1 明天 and later days MM.dd. Digits like "1,6" become "1/6",
			// and a null rule becomes 不限行.
			expected.append(i == 0 ? "今天" : i == 1 ? "明天" : String.format("%02d.%02d", day.getMonthValue(), day.getDayOfMonth()))
					.append(' ').append(digits == null ? "不限行" : digits.replace(",", "/")).append("; ");
		}
		assertEquals(expected.toString(), shown.toString());
		WebView description = (WebView) limits.findViewById(R.id.limit_webview);
		// The description is compared with the HTML the page passed to loadDataWithBaseURL.
		assertEquals(city(BEIJING).get("description").getAsString(), shadowOf(description).getLastLoadDataWithBaseURL().data);
		// one day left in the rule's period: the next four days come from the next period's rule (here the same)
		DateRule rule = (DateRule) limits.getIntent().getSerializableExtra("rule");
		// With one day left in the period, days 2 to 5 come from the next rule, but only the day
		// labels are checked here.
		rule.setDiffDay(1);
		rule.setNextDate(rule);
		LimitRuleActivity lastDay = launch(LimitRuleActivity.class, new Intent().putExtra("rule", rule));
		AdapterView<?> days = (AdapterView<?>) lastDay.findViewById(R.id.limit_grid);
		for (int i = 0; i < 5; i++) {
			LocalDate day = LocalDate.now().plusDays(i);
			assertEquals(i == 0 ? "今天" : i == 1 ? "明天" : String.format("%02d.%02d", day.getMonthValue(), day.getDayOfMonth()),
					text(days.getAdapter().getView(i, null, days), R.id.today));
		}
	}

	@Test
	public void chosenWeatherCityShowsItsWeatherAndRestriction() {
		MainActivity main = home();
		main.findViewById(R.id.llll).performClick();
		ProvinceActivity choice = follow(main, ProvinceActivity.class);
		ListView provinces = (ListView) choice.findViewById(R.id.provinceList);
		// The province list's first row holds the grid of hot cities.
		AdapterView<?> hot = (AdapterView<?>) provinces.getAdapter().getView(0, null, provinces).findViewById(R.id.hot_city_grid);
		assertEquals("北京 上海 广州 深圳 ", texts(hot, R.id.abb_text));
		// texts skips any row whose city_name view is missing or not visible.
		assertEquals("北京 上海 天津 浙江 广东 ", texts(provinces, R.id.city_name));
		// Position 4 is 浙江 in the order checked just above, and clicking it opens a popup listing
		// its cities.
		click(provinces, 4);
		// The popup is found as the application's latest PopupWindow.
		ListView cities = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.secon_list);
		assertEquals("杭州 宁波 ", texts(cities, R.id.city_secon_name));
		click(cities, 0);
		assertTrue(choice.isFinishing());
		View header = header(main);
		// The header updates after the new city's weather arrives, so its city text is polled
		// until it reads 杭州.
		waitFor("杭州's weather", () -> text(header, R.id.city_text).equals("杭州"));
		LocalDate today = LocalDate.now();
		assertEquals(weather("101210101", today), text(header, R.id.weather_text) + " " + text(header, R.id.weather_temp));
		String odd = rule(HANGZHOU, today);
		// For 杭州, a null rule is expected to show the literal 不限.
		assertEquals(odd == null ? "不限" : odd, text(header, R.id.limit_text));
		assertEquals("杭州", text(main.getWindow().getDecorView(), R.id.llll));
	}

	@Test
	public void eveningReminderNamesTomorrowsRestrictedCarsAndMidnightRefreshesHeader() {
		MainActivity main = home();
		View header = header(main);
		// an evening before a day that restricts 0: a final letter counts as 0
		LocalDate day = LocalDate.now();
		// Moves forward one day at a time until the next day's rule contains a 0. That day must
		// come within about 24 days, or tickAt's offset overflows an int.
		while (rule(BEIJING, day.plusDays(1)) == null || !rule(BEIJING, day.plusDays(1)).contains("0")) {
			day = day.plusDays(1);
		}
		saveCar("京A8765X");
		saveCar("京B11111");
		// A tick at 18:57 posts nothing, and one at 18:58 posts exactly one notification.
		tickAt(day.atTime(18, 57));
		NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(0, shadowOf(notifications).size());
		tickAt(day.atTime(18, 58));
		List<Notification> shown = shadowOf(notifications).getAllNotifications();
		assertEquals(1, shown.size());
		// The notification's RemoteViews are applied into a FrameLayout to get real views whose
		// text can be read.
		String message = text(shown.get(0).contentView.apply(main, new FrameLayout(main)), R.id.textview2);
		assertTrue(message, message.contains("京A8765X") && message.contains("明日在北京限行"));
		assertFalse(message, message.contains("京B11111"));
		// Tapping the notification opens the splash screen.
		assertEquals(WelcomActivity.class.getName(),
				shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());

		LocalDate next = day.plusDays(1);
		// The midnight tick must move the header's date to the next day and, after polling, its
		// restriction too.
		tickAt(next.atStartOfDay());
		assertEquals(next.getYear() + " " + String.format("%02d %02d ", next.getMonthValue(), next.getDayOfMonth())
				+ next.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA), date(header));
		waitFor("the new day's restriction", () -> text(header, R.id.limit_text).equals(shown(rule(BEIJING, next), main)));
	}

	@Test
	public void eveningReminderInAnOddEvenCityNamesTheCarsOfTomorrowsParity() {
		// setProperty returns the previous values that the finally block restores. That relies on
		// both properties already being set, since System.setProperty throws on a null value.
		String latitude = System.setProperty("bdlocation.latitude", "30.2741"); // located in 杭州
		String longitude = System.setProperty("bdlocation.longitude", "120.1551");
		try {
			firstStart();
			waitFor("the located city", () -> Constants.getLocation() != null);
		} finally {
			System.setProperty("bdlocation.latitude", latitude);
			System.setProperty("bdlocation.longitude", longitude);
		}
		LocalDate day = LocalDate.now();
		while (rule(HANGZHOU, day.plusDays(1)) == null) {
			day = day.plusDays(1);
		}
		saveCar("浙A12341");
		saveCar("浙A1234B"); // a final letter counts as 0: even
		tickAt(day.atTime(18, 58));
		Context app = RuntimeEnvironment.getApplication();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		String message = text(shadowOf(notifications).getAllNotifications().get(0).contentView.apply(app, new FrameLayout(app)),
				R.id.textview2);
		// 单号 restricts odd final digits, so 浙A12341 is named then, and otherwise only 浙A1234B is.
		boolean odd = rule(HANGZHOU, day.plusDays(1)).equals("单号");
		assertTrue(message, message.contains(odd ? "浙A12341" : "浙A1234B") && message.contains("明日在杭州限行"));
		assertFalse(message, message.contains(odd ? "浙A1234B" : "浙A12341"));
	}

	/** The main screen of a first start in Beijing, its header filled. */
	private static MainActivity home() {
		firstStart();
		waitFor("the located city", () -> Constants.getLocation() != null);
		MainActivity main = launch(MainActivity.class);
		// Polls until the list has an adapter and its first row shows a restriction, then lets 100
		// ms of posted work run.
		waitFor("the header", () -> header(main) != null && text(header(main), R.id.limit_text).length() > 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return main;
	}

	private static View header(MainActivity main) {
		ListView list = (ListView) main.findViewById(R.id.zoom_listview);
		// Returns null until an adapter is set, and after that the first child, the header row.
		return list.getAdapter() == null ? null : list.getChildAt(0);
	}

	private static String date(View header) {
		return text(header, R.id.year_date) + " " + text(header, R.id.month_date) + " " + text(header, R.id.day_date) + " "
				+ text(header, R.id.week_date);
	}

	private static String text(View in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	private static String texts(AdapterView<?> list, int id) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (row.findViewById(id) != null && row.findViewById(id).getVisibility() == View.VISIBLE) {
				out.append(text(row, id)).append(' ');
			}
		}
		return out.toString();
	}

	private static void click(ListView list, int position) {
		// Clicks the row with a freshly built view, using the position as the id, then runs what
		// the click posts.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void saveCar(String plate) {
		DBCarListModel car = new DBCarListModel();
		car.setCar_number(plate);
		CookieDBManager.getInstance().saveCarInfo(car);
	}

	/**
	 * A TIME_TICK with the phone's clock at t: the receiver and DateUtils read Calendar and SimpleDateFormat, which
	 * follow the default time zone, so a zone whose offset puts now at t sets their clock (java.time keeps UTC).
	 */
	private static void tickAt(LocalDateTime t) {
		// The offset is t read as UTC minus the real time now, so a zone with that offset makes
		// Calendar read t. If t is three hours ahead of now in UTC, the offset is 10,800,000 ms.
		// toIntExact throws when the offset exceeds an int's range of about 24.8 days.
		long offset = t.toInstant(ZoneOffset.UTC).toEpochMilli() - new Date().getTime();
		TimeZone.setDefault(new SimpleTimeZone(Math.toIntExact(offset), "GMT"));
		// The tick goes to the whole application, and idling then runs the receivers.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The header's restriction text for limits.json's rule of a day. */
	private static String shown(String rule, Context context) {
		// A rule of "1,6" shows as "1 /6", and null shows the not_rule_text string.
		return rule == null ? context.getString(R.string.not_rule_text) : rule.replace(",", " /");
	}

	/** What limits.json restricts on a day in a city: digits ("1,6"), 单号 / 双号, or null (weekends and holidays). */
	private static String rule(int city, LocalDate day) {
		JsonObject c = city(city);
		// getValue above 5 means Saturday or Sunday, and holidays are matched by their ISO date
		// string.
		if (day.getDayOfWeek().getValue() > 5 || LIMITS.getAsJsonArray("holidays").contains(new JsonPrimitive(day.toString()))) {
			return null;
		}
		if (!c.has("rotation")) {
			// A city without a rotation restricts by the day of the month, where odd days give 单号.
			return day.getDayOfMonth() % 2 == 1 ? "单号" : "双号";
		}
		// floorDiv makes days before the anchor fall into negative periods, not period 0.
		long period = Math.floorDiv(ChronoUnit.DAYS.between(LocalDate.parse(c.get("anchor").getAsString()), day),
				c.get("periodWeeks").getAsInt() * 7L);
		// Each period shifts the weekday's slot back by one, and floorMod keeps the index in 0..4.
		// A Wednesday (3) in period 1 gives (3-1-1) mod 5 = 1, and a Monday in period 2 gives
		// (0-2) mod 5 = 3.
		return c.getAsJsonArray("rotation").get((int) Math.floorMod(day.getDayOfWeek().getValue() - 1 - period, 5L)).getAsString();
	}

	private static JsonObject city(int i) {
		return LIMITS.getAsJsonArray("cities").get(i).getAsJsonObject();
	}

	/** weather.json's entry of the day (the server answers entry day-of-year mod length): "晴 -6℃~3℃" */
	private static String weather(String code, LocalDate day) {
		JsonArray days = WEATHER.getAsJsonArray(code);
		// On day 40 of the year with 7 entries, 40 % 7 = 5 picks entry 5.
		JsonObject w = days.get(day.getDayOfYear() % days.size()).getAsJsonObject();
		return w.get("weather").getAsString() + " " + w.get("temp").getAsString();
	}

	private static JsonObject read(String name) {
		// The path is resolved against the JVM's working directory and read as UTF-8.
		try (JsonReader in = new JsonReader(new InputStreamReader(new FileInputStream("stubs/data/" + name), StandardCharsets.UTF_8))) {
			return JsonParser.parseReader(in).getAsJsonObject();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
