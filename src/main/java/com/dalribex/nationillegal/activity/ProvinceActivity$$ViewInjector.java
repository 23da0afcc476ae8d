/*
 * Binds ProvinceActivity's views by resource id and wires its back button. inject looks up each
 * required view in the source, casts it to the field's type and assigns it to the target, then
 * attaches a click listener that calls target.toBack(). reset nulls the three view fields so the
 * activity stops holding those views.
 */
package com.dalribex.nationillegal.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.widget.PinnedHeaderListView;

public class ProvinceActivity$$ViewInjector<T extends ProvinceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not in the layout,
    // so every id bound here must exist in the activity's layout.
    view = (View) finder.findRequiredView(source, R.id.city_main, "field 'cityMain'");
    target.cityMain = (LinearLayout) finder.castView(view, R.id.city_main, "field 'cityMain'");
    view = (View) finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = (TextView) finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
    view = (View) finder.findRequiredView(source, R.id.provinceList, "field 'pinnedList'");
    target.pinnedList = (PinnedHeaderListView) finder.castView(view, R.id.provinceList, "field 'pinnedList'");
    ((View) finder.findRequiredView(source, R.id.nav_back_btn, "method 'toBack'")).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
        // handled, so a quick double tap calls toBack once.
        @Override public void doClick(
          View p0
        ) {
          target.toBack();
        }
      });
  }

  @Override public void reset(T target) {
    target.cityMain = null;
    target.nav_titil_text = null;
    target.pinnedList = null;
  }
}
