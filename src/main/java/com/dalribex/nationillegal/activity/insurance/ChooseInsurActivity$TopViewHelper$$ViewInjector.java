/*
 * Binds the header views of one insurance category block for ButterKnife. inject finds the item
 * container and the title text by id in the source and stores them on a TopViewHelper. reset
 * clears both references.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.view.View;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class ChooseInsurActivity$TopViewHelper$$ViewInjector<T extends com.dalribex.nationillegal.activity.insurance.ChooseInsurActivity.TopViewHelper> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, so the inflated
    // block layout must contain both ids.
    view = finder.findRequiredView(source, R.id.insur_item_linear, "field 'insurItemLinear'");
    target.insurItemLinear = finder.castView(view, R.id.insur_item_linear, "field 'insurItemLinear'");
    view = finder.findRequiredView(source, R.id.insu_title_id, "field 'insurTitle'");
    target.insurTitle = finder.castView(view, R.id.insu_title_id, "field 'insurTitle'");
  }

  @Override public void reset(T target) {
    target.insurItemLinear = null;
    target.insurTitle = null;
  }
}
