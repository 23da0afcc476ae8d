/*
 * First-run guide shown as a ViewPager over four layouts. The adapter inflates each page on
 * demand, adds it to the container and returns the view itself as the page key, which
 * isViewFromObject matches by identity and destroyItem removes. Only the last page wires its
 * go_home button, which records the guide version, opens MainActivity and closes the guide.
 */
package com.dalribex.nationillegal.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dalribex.nationillegal.App;
import com.dalribex.nationillegal.R;

/**
 * 首次启动的引导页，最后一页进入主界面
 */
public class GuideActivity extends Activity {
	private int[] pages = { R.layout.activity_splash1, R.layout.activity_splash2,
			R.layout.activity_splash3, R.layout.activity_splash4 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Inflated with attachToRoot false and added explicitly below; attaching here as
				// well would add the same view to the container twice.
				View view = getLayoutInflater().inflate(pages[position], container, false);
				// Only the last layout needs a go_home view, because findViewById runs for
				// position pages.length - 1 alone, e.g. 3 of the four pages.
				if (position == pages.length - 1) {
					view.findViewById(R.id.go_home).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							goMain();
						}
					});
				}
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}

	private void goMain() {
		// 记录引导页版本，以后启动不再显示
		App.getPreferenceManager().saveInt("guide_version", 1);
		startActivity(new Intent(this, MainActivity.class));
		// Finishing removes the guide from the back stack, so back from MainActivity does not
		// return here.
		finish();
	}
}
