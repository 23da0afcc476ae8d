/*
 * Binds ChooseInsurActivity's views for ButterKnife. inject looks up the tip text and the list
 * container by id in the source, casts them and stores them on the target. It also wires the
 * confirm button to call confirmBtn. reset clears only the two stored fields.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.nationillegal.R;

public class ChooseInsurActivity$$ViewInjector<T extends com.dalribex.nationillegal.activity.insurance.ChooseInsurActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.insur_tip_text, "field 'insurTipText'");
    target.insurTipText = finder.castView(view, R.id.insur_tip_text, "field 'insurTipText'");
    view = finder.findRequiredView(source, R.id.insur_class_listview, "field 'insurListView'");
    target.insurListView = finder.castView(view, R.id.insur_class_listview, "field 'insurListView'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'confirmBtn'");
    // DebouncingOnClickListener ignores a second click that comes in right after the first, so a
    // fast double tap calls confirmBtn once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.confirmBtn();
        }
      });
  }

  @Override public void reset(T target) {
    target.insurTipText = null;
    target.insurListView = null;
  }
}
