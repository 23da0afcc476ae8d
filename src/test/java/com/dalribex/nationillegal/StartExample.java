/*
 * Drives the app under Robolectric from a first start, through the four-page guide, to the main
 * screen, then prints what that screen shows. It prints the located city, each tab's label and the
 * text of every row in the home list. Each step advances the paused main looper, so posted and
 * delayed work runs before the next activity is looked for.
 */
package com.dalribex.nationillegal;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalribex.nationillegal.main.GuideActivity;
import com.dalribex.nationillegal.main.MainActivity;
import com.dalribex.nationillegal.main.WelcomActivity;

import org.junit.Test;

import java.time.Duration;

/**
 * The README's start command: the replacement backend and the app under Robolectric, from its launcher through
 * to the main screen, printing what the screen shows. Not part of the test run (its name is no test's).
 */
public class StartExample extends AppHarness {
	@Test
	public void start() {
		WelcomActivity welcome = firstStart();
		waitFor("the located city", () -> Constants.getLocation() != null);
		// Moves the main looper's clock forward three seconds, so delayed posts made by the splash
		// run before follow looks for the next started activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		GuideActivity guide = follow(welcome, GuideActivity.class);
		ViewPager pages = (ViewPager) guide.findViewById(R.id.viewpager);
		pages.setCurrentItem(3);
		shadowOf(Looper.getMainLooper()).idle();
		guide.findViewById(R.id.go_home).performClick();
		MainActivity main = follow(guide, MainActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		System.out.println("== " + main.getString(R.string.app_name) + " — located city: " + Constants.getLocation().getCity());
		RadioGroup tabs = (RadioGroup) main.findViewById(R.id.rg_sort);
		StringBuilder line = new StringBuilder("tabs:");
		for (int i = 0; i < tabs.getChildCount(); i++) {
			RadioButton tab = (RadioButton) tabs.getChildAt(i);
			// The checked tab is wrapped in brackets, so labels A, B and C with B checked print as
			// "tabs: A [B] C".
			line.append(tab.isChecked() ? " [" + tab.getText() + "]" : " " + tab.getText());
		}
		System.out.println(line);
		ListView home = (ListView) main.findViewById(R.id.zoom_listview);
		for (int i = 0; i < home.getAdapter().getCount(); i++) {
			// Builds each row from the adapter with no view to reuse, so every row is rendered,
			// including rows the list has not laid out on screen.
			View row = home.getAdapter().getView(i, null, home);
			StringBuilder texts = new StringBuilder();
			collectTexts(row, texts);
			System.out.println("home row " + i + ":" + texts);
		}
	}

	/**
	 * Walks the tree depth first, adding each visible, non-empty TextView's text after " | ".
	 * Visibility is checked only on TextViews, so the children of a hidden ViewGroup are still
	 * read.
	 */
	private static void collectTexts(View view, StringBuilder out) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
			out.append(" | ").append(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
