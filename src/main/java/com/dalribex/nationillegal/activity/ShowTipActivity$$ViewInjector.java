/*
 * Binds ShowTipActivity's parentRelative field to the required parent_relative view, casting it to
 * RelativeLayout; reset sets the field back to null.
 */
package com.dalribex.nationillegal.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class ShowTipActivity$$ViewInjector<T extends ShowTipActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.parent_relative, "field 'parentRelative'");
    target.parentRelative = (RelativeLayout) finder.castView(view, R.id.parent_relative, "field 'parentRelative'");
  }

  @Override public void reset(T target) {
    target.parentRelative = null;
  }
}
