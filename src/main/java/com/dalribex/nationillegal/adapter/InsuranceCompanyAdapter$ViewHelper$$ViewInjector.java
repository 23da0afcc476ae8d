/*
 * Fills the comText field of InsuranceCompanyAdapter.ViewHelper from a list row, and clears it in
 * reset. A missing com_text id, or a view that is not a TextView, fails inside inject.
 */
package com.dalribex.nationillegal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class InsuranceCompanyAdapter$ViewHelper$$ViewInjector<T extends InsuranceCompanyAdapter.ViewHelper> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.com_text, "field 'comText'");
    target.comText = finder.castView(view, R.id.com_text, "field 'comText'");
  }

  @Override public void reset(T target) {
    target.comText = null;
  }
}
