/*
 * Binds the del_btn and abb_text views found in a row layout to the two fields of a
 * WeatherGridAdapter.ViewHelper, failing with the quoted field name if either view is missing.
 */
package com.dalribex.nationillegal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class WeatherGridAdapter$ViewHelper$$ViewInjector<T extends WeatherGridAdapter.ViewHelper> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.del_btn, "field 'delBtn'");
    target.delBtn = finder.castView(view, R.id.del_btn, "field 'delBtn'");
    view = finder.findRequiredView(source, R.id.abb_text, "field 'abbText'");
    target.abbText = finder.castView(view, R.id.abb_text, "field 'abbText'");
  }

  /**
   * Clears the same two fields that inject filled, so the helper no longer holds the row's views.
   */
  @Override public void reset(T target) {
    target.delBtn = null;
    target.abbText = null;
  }
}
