/*
 * Binds the title TextView and the hot_city_grid AutoGridView of WaetherCityAdapter.HotViewHolder
 * from the source. It fails with an error naming the field if either id is missing or holds the
 * wrong view class, and reset nulls both.
 */
package com.dalribex.nationillegal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.widget.AutoGridView;

public class WaetherCityAdapter$HotViewHolder$$ViewInjector<T extends WaetherCityAdapter.HotViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.hot_city_grid, "field 'cityGrid'");
    target.cityGrid = (AutoGridView) finder.castView(view, R.id.hot_city_grid, "field 'cityGrid'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.cityGrid = null;
  }
}
