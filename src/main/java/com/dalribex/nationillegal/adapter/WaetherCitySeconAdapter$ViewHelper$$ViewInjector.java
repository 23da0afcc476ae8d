/*
 * Binds the single seconName TextView of WaetherCitySeconAdapter.ViewHelper to the city_secon_name
 * view, failing with an error naming the field if it is absent. reset nulls it.
 */
package com.dalribex.nationillegal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class WaetherCitySeconAdapter$ViewHelper$$ViewInjector<T extends WaetherCitySeconAdapter.ViewHelper> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_secon_name, "field 'seconName'");
    target.seconName = (TextView) finder.castView(view, R.id.city_secon_name, "field 'seconName'");
  }

  @Override public void reset(T target) {
    target.seconName = null;
  }
}
