/*
 * Binds the activity's list and outer layout from its content view by id, and nulls both in reset.
 * A missing id stops inject with an error naming the field.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class CitySelectionActivity$$ViewInjector<T extends CitySelectionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The outer layout is later used as the parent view when the city popup is shown.
    view = finder.findRequiredView(source, R.id.my_layout, "field 'my_layout'");
    target.my_layout = finder.castView(view, R.id.my_layout, "field 'my_layout'");
    view = finder.findRequiredView(source, R.id.my_list, "field 'list'");
    target.list = finder.castView(view, R.id.my_list, "field 'list'");
  }

  @Override public void reset(T target) {
    target.my_layout = null;
    target.list = null;
  }
}
