/*
 * Binds the order screen's no-data layout, order list and load-failure layout to the activity's
 * fields through ButterKnife, with inject failing on any missing id and reset setting all three
 * fields back to null so the views are no longer referenced.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.widget.DetailPullRefreshListView;

public class UserOrderActivity$$ViewInjector<T extends UserOrderActivity> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no_data_lin, "field 'noDataLinear'");
    target.noDataLinear = finder.castView(view, R.id.no_data_lin, "field 'noDataLinear'");
    view = finder.findRequiredView(source, R.id.order_list, "field 'orderListView'");
    target.orderListView = finder.castView(view, R.id.order_list, "field 'orderListView'");
    view = finder.findRequiredView(source, R.id.nonekew, "field 'nonekewLine'");
    target.nonekewLine = finder.castView(view, R.id.nonekew, "field 'nonekewLine'");
  }

  @Override public void reset(T target) {
    target.noDataLinear = null;
    target.orderListView = null;
    target.nonekewLine = null;
  }
}
