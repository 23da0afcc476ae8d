/*
 * Binds CarTypeListActivity's four view fields from its layout and sends back-button clicks to
 * toBack. inject fills the fields through the finder, and reset clears them again, so inject has
 * to run before the activity uses those fields.
 */
package com.dalribex.nationillegal.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.widget.SideBarView;

public class CarTypeListActivity$$ViewInjector<T extends com.dalribex.nationillegal.activity.CarTypeListActivity> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView fails with the quoted description when an id is missing from the source, and
   * castView converts the found view to the field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car_type_main, "field 'carMain'");
    target.carMain = finder.castView(view, R.id.car_type_main, "field 'carMain'");
    view = finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.side_bar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.car_type_list, "field 'carType'");
    target.carType = finder.castView(view, R.id.car_type_list, "field 'carType'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'titil'");
    target.titil = finder.castView(view, R.id.nav_titil_text, "field 'titil'");
    view = finder.findRequiredView(source, R.id.nav_back_btn, "method 'toBack'");
    // The debouncing listener collapses rapid repeat clicks into a single call to toBack.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toBack(
          );
        }
      });
  }

  /**
   * Only the four fields are nulled; the click listener stays attached to the back button view.
   */
  @Override public void reset(T target) {
    target.carMain = null;
    target.sideBar = null;
    target.carType = null;
    target.titil = null;
  }
}
