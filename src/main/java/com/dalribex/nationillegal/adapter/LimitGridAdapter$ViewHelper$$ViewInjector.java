/*
 * Fills the limitNum and today fields of LimitGridAdapter.ViewHelper from a grid cell when that
 * helper injects itself. reset nulls both fields. Both lookups are required and type-checked
 * against the fields.
 */
package com.dalribex.nationillegal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class LimitGridAdapter$ViewHelper$$ViewInjector<T extends LimitGridAdapter.ViewHelper> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.limit_num, "field 'limitNum'");
    target.limitNum = finder.castView(view, R.id.limit_num, "field 'limitNum'");
    // This runs after limitNum is assigned, so a missing today id leaves limitNum set and today
    // null.
    view = finder.findRequiredView(source, R.id.today, "field 'today'");
    target.today = finder.castView(view, R.id.today, "field 'today'");
  }

  @Override public void reset(T target) {
    target.limitNum = null;
    target.today = null;
  }
}
