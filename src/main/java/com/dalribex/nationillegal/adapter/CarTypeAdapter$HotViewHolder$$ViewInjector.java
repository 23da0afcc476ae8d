/*
 * Looks up the catalog text and the hotType grid in the inflated view and casts each into the
 * matching holder field. It fails if either id is absent, and reset clears both references.
 */
package com.dalribex.nationillegal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.widget.AutoGridView;

public class CarTypeAdapter$HotViewHolder$$ViewInjector<T extends CarTypeAdapter.HotViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, so the layout passed in must contain both
    // catalog and hot_car_type.
    view = finder.findRequiredView(source, R.id.catalog, "field 'catalog'");
    target.catalog = finder.castView(view, R.id.catalog, "field 'catalog'");
    view = finder.findRequiredView(source, R.id.hot_car_type, "field 'hotType'");
    target.hotType = finder.castView(view, R.id.hot_car_type, "field 'hotType'");
  }

  @Override public void reset(T target) {
    target.catalog = null;
    target.hotType = null;
  }
}
