/*
 * Binds the pay-complete screen's view-detail button to the activity's viewBtn field through
 * ButterKnife, failing if the id is missing; reset clears that field again.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class PayCompleteActivity$$ViewInjector<T extends PayCompleteActivity> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_detail_btn, "field 'viewBtn'");
    target.viewBtn = finder.castView(view, R.id.view_detail_btn, "field 'viewBtn'");
  }

  @Override public void reset(T target) {
    target.viewBtn = null;
  }
}
