/*
 * Reacts to the system minute tick by building the local time as hour:minute, with the minute
 * padded to two digits but the hour left unpadded. At 0:00 it sends a local broadcast. At 18:58 it
 * works out the plate-tail restriction for the next date in the saved city, falling back to 北京,
 * using the limitcity, daterule and limtrule tables. Saved plates whose last character matches
 * that rule are gathered in CarNumber and shown in a notification that opens WelcomActivity. From
 * Jelly Bean on this uses RemoteViews; below it, the older Notification API.
 */
package com.dalribex.nationillegal.receiver;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.RemoteViews;

import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.http.request.DBCarListModel;
import com.dalribex.nationillegal.http.request.LimtRule;
import com.dalribex.nationillegal.http.response.DateRule;
import com.dalribex.nationillegal.http.response.LimitCity;
import com.dalribex.nationillegal.http.response.LocationItem;
import com.dalribex.nationillegal.main.WelcomActivity;
import com.dalribex.nationillegal.utils.CookieDBManager;
import com.dalribex.nationillegal.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DataChangeReceiver extends BroadcastReceiver {
	/**
	 * Holds the plates matched in one run. It is cleared at the start of each 18:58 run so earlier
	 * matches do not carry over within this instance.
	 */
	ArrayList<String> CarNumber = new ArrayList<String>();
	private String city;
	/**
	 * Set by getCityDateRule to the id of the last matching limitcity row, and kept between calls.
	 */
	private String cityId;

	@Override
	public void onReceive(Context context, Intent i) {
		String action = i.getAction();
		// Other actions are ignored. The tick arrives once a minute, so each exact time string
		// below matches during one minute a day.
		if (Intent.ACTION_TIME_TICK.equals(action)) {
			String minute = String.valueOf(Calendar.getInstance().get(
					Calendar.MINUTE));
			if (minute.length() < 2) {
				minute = "0" + minute;
			}

			String currtime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
					+ ":" + minute + "";
			if (currtime.equals("0:00")) {
				LocalBroadcastManager.getInstance(context).sendBroadcast(
						new Intent("com.nationillegal.lebao.action_DATA_TIME"));
			}
			// For example, at 18:58 the hour 18 and minute 58 give "18:58". At 7:03 the minute is
			// padded to "03", giving "7:03", which matches neither check.
			if (currtime.equals("18:58")) {
				if (CarNumber != null) {
					CarNumber.clear();
				}
				LocationItem location = Constants.getLocation();
				if (location != null) {
					city = location.getCity();
				}else{
                    city="北京";
                }
				// The date checked is the last one returned by DateUtils.limitRuleDate(2), and the
				// notification text calls it tomorrow.
				List<String> limitRuleDate = DateUtils.limitRuleDate(2);
				String tomoday = limitRuleDate.get(limitRuleDate.size() - 1);
				String weekDay = DateUtils.getWeekStrChina(tomoday);
				// A null result means the city has no rule data or no rule range covering that
				// date, so nothing is shown.
				String ruleNumber = getCityDateRule(city, weekDay, tomoday);
				if (ruleNumber == null) {
				} else {// 城市有规则
					List<DBCarListModel> carNumber = getLocalCarInfo();
					// An empty car list or the no-restriction result skips the notification.
					if (ruleNumber == null || carNumber.size() == 0|| ruleNumber=="不限行") {
					} else {
						// 挑出符合限行规则的车号
						for (int j = 0; j < carNumber.size(); j++) {
							DBCarListModel model = carNumber.get(j);
							String number = model.getCar_number();
							String lastNumber = getCarLastNumber(number);
							checkXianXing(ruleNumber, number, lastNumber);
						}
						// A notification method is called even when no plate matched; both methods
						// return early when the joined plate text is blank.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							showNotification(context, CarNumber, city);
						} else {
							showNotification1(context, CarNumber, city);
						}
					}
				}
			}
		}
	}

	/**
	 * Matches the plate tail against the rule. The odd-number value accepts 1, 3, 5, 7 and 9, the
	 * even-number value accepts 2, 4, 6, 8 and 0, and any other value is read as a comma list of
	 * digits. For example, rule "1,6" with tail "6" adds the plate. A digit repeated in the list
	 * adds the same plate again.
	 */
	private void checkXianXing(String ruleNumber, String number,
			String lastNumber) {

		if (ruleNumber == "单号") {
			if (lastNumber.equals("1") || lastNumber.equals("3")
					|| lastNumber.equals("5") || lastNumber.equals("7")
					|| lastNumber.equals("9")) {
				CarNumber.add(number);
			}
		} else if (ruleNumber == "双号") {
			if (lastNumber.equals("2") || lastNumber.equals("4")
					|| lastNumber.equals("6") || lastNumber.equals("8")
					|| lastNumber.equals("0")) {
				CarNumber.add(number);
			}
		} else {
			String[] split = ruleNumber.split(",");
			for (int k = 0; k < split.length; k++) {
				if (lastNumber.equals(split[k])) {
					CarNumber.add(number);
				}
			}
		}
	}

	/**
	 * Returns the plate's last character, mapping a letter to "0": "AB12C" gives "0" and "AB123"
	 * gives "3". Since letters become 0, a plate ending in a letter counts as even.
	 */
	private String getCarLastNumber(String number) {
		String regex = "^[a-zA-Z]+$";
		String lastnumber = number.substring(number.length() - 1,
				number.length());
		if (lastnumber.matches(regex)) {
			lastnumber = 0 + "";
		} else {
			lastnumber = lastnumber.toString();
		}
		return lastnumber;
	}

	/**
	 * Reads every saved car, newest CarSysID first.
	 */
	private List<DBCarListModel> getLocalCarInfo() {
		CookieDBManager db = CookieDBManager.getInstance();
		List<DBCarListModel> car_list = db
				.getCarInfo("select * from  Car_list  order by  CarSysID  desc",
						null);
		return car_list;
	}

	/**
	 * Holidays are checked before the date range, so a rule whose holiday list contains the date
	 * returns the no-restriction result even when its range does not cover that date. Only the
	 * first rule whose range covers the date is used, and only its first limtrule row. When even
	 * is "false" the weekday decides the digits; otherwise DateUtils.isEvenOROdd decides, given
	 * whether odd is "false".
	 */
	private String getCityDateRule(String city, String week,
			String date) {
		String limitNumber = null;
		CookieDBManager db = CookieDBManager.getInstance();
		List<LimitCity> CityList = db.queryCityData(
				"select * from limitcity where cityname=?",
				new String[] { city });
		if (CityList == null || CityList.size() == 0) {
			return null;
		} else {
			for (LimitCity limitcity : CityList) {
				cityId = limitcity.getCityId();
			}
		}

		if (cityId == null) {
			return null;// 数据加载出现错误
		} else {// 该城市有限行规则
			List<DateRule> query = db
					.queryDateData("select * from daterule where cityId=?",
							new String[] { cityId });
			for (DateRule dateRule : query) {
				String beginDate = dateRule.getBeginDate();
				String endDate = dateRule.getEndDate();
				String dateId = dateRule.getDateId();
				String legalholidays = dateRule.getLegalholidays();
				boolean isHoliday = checkHolidays(date, legalholidays);
				if (isHoliday) {// 法定节假日的算法
					return "不限行";// 节假日不限行
				}
				boolean inDates = DateUtils.isInDates(date, beginDate, endDate);
				if (!inDates) {
					continue;
				}
				List<LimtRule> limtRule = db.queryLimtData(
						"select * from limtrule where dateId=? ",
						new String[] { dateId });
				// An empty limtrule result makes get(0) throw, and nothing in this class catches
				// it.
				LimtRule limtRule1 = limtRule.get(0);
				String even = limtRule1.getEven();
				if ("false".equals(even)) {
					week = DateUtils.getWeekStrChina(date);
					limitNumber = DateUtils.limitRuleMothed(week, limtRule1,
							"不限行");
				} else {
					limitNumber = DateUtils.isEvenOROdd(date,
							limtRule1.getOdd().equals("false"));
				}

				return limitNumber;
			}
		}
		return null;
	}

	/**
	 * Uses an exact string match against each comma-separated entry, so the date must be in the
	 * same format as the holiday list.
	 */
	private boolean checkHolidays(String date, String legalholidays) {
		String[] split = legalholidays.split(",");
		boolean flag = false;
		for (int i = 0; i < split.length; i++) {
			if (date.equals(split[i])) {
				flag = true;
				return flag;
			}
		}
		return flag;
	}

	/**
	 * Pre-Jelly Bean path using the legacy constructor and setLatestEventInfo. The notification
	 * auto-cancels, uses all defaults, and lights a blue LED for 5000 ms.
	 */
	public void showNotification1(Context context,
			ArrayList<String> CarNumber, String city) {
		NotificationManager maNotificationManager = (NotificationManager) context
				.getSystemService(context.NOTIFICATION_SERVICE);
		Notification maNotification = new Notification(R.drawable.ic_launcher,
				"保价车险", System.currentTimeMillis());
		maNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		maNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
		// 表示手机震动和蓝色通知
		maNotification.defaults = Notification.DEFAULT_ALL;
		maNotification.ledARGB = 0xFF0000FF;
		maNotification.ledOnMS = 5000;
		StringBuilder sb = new StringBuilder();
		// Joins the plates with each one prefixed by a tab and a comma between them; for example,
		// A1 and B3 become tab A1, comma, tab B3.
		for (int i = 0; i < CarNumber.size(); i++) {
			String number = CarNumber.get(i);
			if (i != (CarNumber.size() - 1)) {
				sb.append("\t" + number).append(",");
			} else {
				sb.append("\t" + number);
			}
		}
		CharSequence from = "限行提醒";
		CharSequence message = "您的爱车 " + sb.toString() + "明日在" + city
				+ "限行,请您妥善安排出行计划。";
		// Blank text means no plate matched, so nothing is posted.
		if (sb.toString() == null || sb.toString().trim().equals("")) {
			return;
		} else {
			Intent maIntent = new Intent();
			maIntent.setClass(context, WelcomActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("car", sb.toString());
			maIntent.putExtras(bundle);
			PendingIntent maPendingIntent = PendingIntent.getActivity(context,
					0, maIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
			// Posted with the current time in milliseconds, cast to int, as its id, so a new
			// notice does not replace an earlier one.
			maNotification.setLatestEventInfo(context, from, message,
					maPendingIntent);
			// 下面这句是发送Notification
			maNotificationManager.notify((int) System.currentTimeMillis(),
					maNotification);
		}
	}

	/**
	 * Jelly Bean and later path. It shows the same text as showNotification1 through the
	 * notification_layout_big RemoteViews, as both the normal and the expanded content, and also
	 * puts the id in the intent extras.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void showNotification(Context context,
			ArrayList<String> CarNumber, String city) {
		int notficationId = (int) System.currentTimeMillis();

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < CarNumber.size(); i++) {
			String number = CarNumber.get(i);
			if (i != (CarNumber.size() - 1)) {
				sb.append("\t" + number).append(",");
			} else {
				sb.append("\t" + number);
			}
		}

		RemoteViews remoteViews = null;
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(context.NOTIFICATION_SERVICE);
		remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.notification_layout_big);
		CharSequence from = "限行提醒";
		CharSequence message = "您的爱车" + sb.toString() + "明日在" + city
				+ "限行,请您妥善安排出行计划。";

		if (sb.toString() == null || sb.toString().trim().equals("")) {
			return;
		} else {
			remoteViews.setTextViewText(R.id.textview1, from);
			remoteViews.setTextViewText(R.id.textview2, message);
			Intent notificationIntent = new Intent(context,
					WelcomActivity.class);
			notificationIntent.putExtra("notficationId", notficationId);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

			Bundle bundle = new Bundle();
			bundle.putString("car", sb.toString());
			notificationIntent.putExtras(bundle);
			// Request code 0 with FLAG_UPDATE_CURRENT means a newer notice's pending intent
			// replaces the extras of an older one still on screen.
			PendingIntent contentItent = PendingIntent.getActivity(context, 0,
					notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			Notification maNotification = new Notification.Builder(context)
					.setTicker("保价违章")
					.setSmallIcon(R.drawable.ic_launcher)
					.setContentIntent(contentItent).setContent(remoteViews)
					.build();
			maNotification.flags |= Notification.FLAG_AUTO_CANCEL;
			maNotification.bigContentView = remoteViews;
			maNotification.contentIntent = contentItent;
			maNotification.defaults = Notification.DEFAULT_ALL;
			maNotification.ledARGB = 0xFF0000FF;
			maNotification.ledOnMS = 5000;
			notificationManager.notify(null, notficationId, maNotification);
		}
	}
}
