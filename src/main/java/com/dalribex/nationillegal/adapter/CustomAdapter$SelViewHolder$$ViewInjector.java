/*
 * Binds the selected-cities row holder: inject looks up the title and the grid and stores them on
 * the holder, and reset sets both fields back to null. The grid uses the same hot_city_grid id as
 * the hot-cities row.
 */
package com.dalribex.nationillegal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.widget.AutoGridView;

public class CustomAdapter$SelViewHolder$$ViewInjector<T extends CustomAdapter.SelViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing either id fails at injection time with the
    // quoted field name.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.hot_city_grid, "field 'cityGrid'");
    target.cityGrid = finder.castView(view, R.id.hot_city_grid, "field 'cityGrid'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.cityGrid = null;
  }
}
