/*
 * Binds the three views of WaetherCityAdapter.ViewHolder: the city_name text into content, the
 * title_linear container and the title text. A missing id or a wrong view class makes inject fail
 * with an error naming the field, and reset nulls all three.
 */
package com.dalribex.nationillegal.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class WaetherCityAdapter$ViewHolder$$ViewInjector<T extends WaetherCityAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_name, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.city_name, "field 'content'");
    view = finder.findRequiredView(source, R.id.title_linear, "field 'titleLinear'");
    target.titleLinear = (LinearLayout) finder.castView(view, R.id.title_linear, "field 'titleLinear'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void reset(T target) {
    target.content = null;
    target.titleLinear = null;
    target.title = null;
  }
}
