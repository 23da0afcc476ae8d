/*
 * Binds the popup's second list onto a CitySelectionActivity.ViewHelper; reset nulls it. inject
 * fails with an error naming seconList if the inflated popup has no view with that id.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class CitySelectionActivity$ViewHelper$$ViewInjector<T extends CitySelectionActivity.ViewHelper> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.secon_list, "field 'seconList'");
    target.seconList = finder.castView(view, R.id.secon_list, "field 'seconList'");
  }

  @Override public void reset(T target) {
    target.seconList = null;
  }
}
