/*
 * Static registry of open activities: finishAll finishes each one over a copy of the list, so the
 * loop is unaffected if removeAct changes the list meanwhile, and then empties it.
 */
package com.dalribex.nationillegal.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的Activity,退出应用时全部关闭
 */
public class ActUtil {
	private static List<Activity> actList = new ArrayList<Activity>();

	public static void addAct(Activity act) {
		actList.add(act);
	}

	public static void removeAct(Activity act) {
		actList.remove(act);
	}

	public static void finishAll() {
		for (Activity act : new ArrayList<Activity>(actList)) {
			act.finish();
		}
		actList.clear();
	}
}
