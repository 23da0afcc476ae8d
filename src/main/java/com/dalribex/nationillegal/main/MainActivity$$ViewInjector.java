/*
 * Binds MainActivity's tab radio group and its four tab buttons to the views with matching ids in
 * the source, and clears all five in reset.
 */
package com.dalribex.nationillegal.main;

import android.view.View;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class MainActivity$$ViewInjector<T extends com.dalribex.nationillegal.main.MainActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home, "field 'home'");
    target.home = finder.castView(view, R.id.home, "field 'home'");
    // The field name and the view id differ here. The message string follows the field name, so a
    // lookup error points at mTabRg rather than rg_sort.
    view = finder.findRequiredView(source, R.id.rg_sort, "field 'mTabRg'");
    target.mTabRg = finder.castView(view, R.id.rg_sort, "field 'mTabRg'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.service, "field 'service'");
    target.service = finder.castView(view, R.id.service, "field 'service'");
    view = finder.findRequiredView(source, R.id.self_center, "field 'self_center'");
    target.self_center = finder.castView(view, R.id.self_center, "field 'self_center'");
  }

  @Override public void reset(T target) {
    target.home = null;
    target.mTabRg = null;
    target.message = null;
    target.service = null;
    target.self_center = null;
  }
}
