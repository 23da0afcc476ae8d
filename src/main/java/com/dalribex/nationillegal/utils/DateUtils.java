/*
 * Date helpers for yyyy-MM-dd strings used with driving-restriction rules, where a parse failure
 * never throws but falls back to 0, -1, false, an empty string or the no-limit text depending on
 * the method. Day counts divide millisecond differences by DAY and round, and the list builders
 * step a Calendar forward one day at a time. The weekday text from getWeekStrChina is the form
 * limitRuleMothed compares against.
 */
package com.dalribex.nationillegal.utils;

import com.dalribex.nationillegal.http.request.LimtRule;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期工具,日期都是"yyyy-MM-dd"字符串
 */
public class DateUtils {
	// 调用处用 == 比较这几个返回值,必须返回这些常量本身
	private static final String NO_LIMIT = "不限行";
	private static final String ODD = "单号";
	private static final String EVEN = "双号";
	private static final String[] WEEKS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
	private static final long DAY = 24 * 60 * 60 * 1000L;

	/**
	 * A new formatter on every call, so no SimpleDateFormat instance is shared between threads.
	 */
	private static SimpleDateFormat format() {
		return new SimpleDateFormat("yyyy-MM-dd");
	}

	private static Date parse(String date) throws ParseException {
		return format().parse(date);
	}

	private static Calendar calendar(String date) throws ParseException {
		Calendar c = Calendar.getInstance();
		c.setTime(parse(date));
		return c;
	}

	/** 今天 */
	public static String getNowDateShort3() {
		return format().format(new Date());
	}

	/** 刷新时间 */
	public static String getFomatDated() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** 倒计时文字 */
	public static String dateDiff(long millis) {
		long s = millis / 1000;
		long day = s / (24 * 3600);
		// E.g. 90061000 ms: s is 90061, day is 1, hours 3661 / 3600 = 1, minutes 61 / 60 = 1,
		// seconds 1, giving 1天1小时1分1秒; under one day the day part is omitted.
		String text = (s % (24 * 3600)) / 3600 + "小时" + (s % 3600) / 60 + "分" + s % 60 + "秒";
		return day > 0 ? day + "天" + text : text;
	}

	/** from到to的天数,两端都算(今天到规则结束日还剩几天) */
	public static int differenceDay(String from, String to) {
		try {
			// Rounding absorbs a 23- or 25-hour span across a clock change; the same day gives 0 +
			// 1 = 1, the next day 2, and a to before from gives 0 or less. Unparseable input
			// returns 0.
			return (int) Math.round((double) (parse(to).getTime() - parse(from).getTime()) / DAY) + 1;
		} catch (ParseException e) {
			return 0;
		}
	}

	/** date距今天的天数,早于今天为负 */
	public static long getTwoDay3(String date) {
		try {
			// Measures from today's midnight, not the current time, so today gives 0 and yesterday
			// -1; an unparseable date also gives -1.
			return Math.round((double) (parse(date).getTime() - parse(getNowDateShort3()).getTime()) / DAY);
		} catch (ParseException e) {
			return -1;
		}
	}

	/** 星期几 */
	public static String getWeekStrChina(String date) {
		try {
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives WEEKS
			// indexes 0 to 6.
			return WEEKS[calendar(date).get(Calendar.DAY_OF_WEEK) - 1];
		} catch (ParseException e) {
			return "";
		}
	}

	/** date在begin和end之间(含两端) */
	public static boolean isInDates(String date, String begin, String end) {
		try {
			Date d = parse(date);
			return !d.before(parse(begin)) && !d.after(parse(end));
		} catch (ParseException e) {
			return false;
		}
	}

	/** 是否法定节假日 */
	public static boolean isLegalholiday(String[] holidays, String date) {
		for (String holiday : holidays) {
			if (date.equals(holiday.trim())) {
				return true;
			}
		}
		return false;
	}

	/** 今天起的n天 */
	public static List<String> limitRuleDate(int n) {
		return limitRuleDate2(n, 0);
	}

	/** 今天之后第offsetDays天起的n天 */
	public static List<String> limitRuleDate2(int n, int offsetDays) {
		List<String> list = new ArrayList<String>();
		Calendar c = Calendar.getInstance();
		// Calendar carries month and year rollover; an n of zero or less yields an empty list.
		c.add(Calendar.DAY_OF_MONTH, offsetDays);
		for (int i = 0; i < n; i++) {
			list.add(format().format(c.getTime()));
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		return list;
	}

	/** 按星期限行:该星期限行的尾号(逗号分隔),周末或没有规则返回defaultText */
	public static String limitRuleMothed(String week, LimtRule rule, String defaultText) {
		String num = null;
		if (WEEKS[1].equals(week)) {
			num = rule.getMonday();
		} else if (WEEKS[2].equals(week)) {
			num = rule.getTuesday();
		} else if (WEEKS[3].equals(week)) {
			num = rule.getThirday();
		} else if (WEEKS[4].equals(week)) {
			num = rule.getThursday();
		} else if (WEEKS[5].equals(week)) {
			num = rule.getFriday();
		}
		if (num == null || num.trim().length() == 0) {
			return defaultText;
		}
		return num;
	}

	/**
	 * 按单双日限行:周末不限行;flag为false(odd为"true")时单日限单号、双日限双号,
	 * flag为true(odd为"false")时单日限双号、双日限单号
	 */
	public static String isEvenOROdd(String date, boolean flag) {
		Calendar c;
		try {
			c = calendar(date);
		} catch (ParseException e) {
			return NO_LIMIT;
		}
		int week = c.get(Calendar.DAY_OF_WEEK);
		if (week == Calendar.SATURDAY || week == Calendar.SUNDAY) {
			return NO_LIMIT;
		}
		boolean oddDay = c.get(Calendar.DAY_OF_MONTH) % 2 == 1;
		// E.g. a Wednesday on the 15th: oddDay is true, so flag false gives ODD and flag true
		// gives EVEN.
		return oddDay != flag ? ODD : EVEN;
	}
}
