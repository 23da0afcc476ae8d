/*
 * Binds CityActivity's province list, root layout and title text view, and sends back-button
 * clicks to onBack. inject fills the fields from the source through the finder, and reset nulls
 * them again.
 */
package com.dalribex.nationillegal.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.widget.PinnedHeaderListView;

public class CityActivity$$ViewInjector<T extends com.dalribex.nationillegal.activity.CityActivity> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView fails with the quoted field or method name when an id is missing, and
   * castView converts the found view to the field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.provinceList, "field 'pinnedList'");
    target.pinnedList = finder.castView(view, R.id.provinceList, "field 'pinnedList'");
    view = finder.findRequiredView(source, R.id.city_main, "field 'cityMain'");
    target.cityMain = finder.castView(view, R.id.city_main, "field 'cityMain'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'navTitilText'");
    target.navTitilText = finder.castView(view, R.id.nav_titil_text, "field 'navTitilText'");
    view = finder.findRequiredView(source, R.id.nav_back_btn, "method 'onBack'");
    // The debouncing listener collapses rapid repeat clicks before onBack runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBack(
          );
        }
      });
  }

  /**
   * Only the three fields are cleared; the back button keeps its click listener.
   */
  @Override public void reset(T target) {
    target.pinnedList = null;
    target.cityMain = null;
    target.navTitilText = null;
  }
}
