/*
 * Binds VerifyActivity's three view fields to the views with matching ids in the given source, and
 * clears them again in reset. Each lookup is required, and the finder is given the field's name so
 * that a missing or wrongly typed view is reported against that field.
 */
package com.dalribex.nationillegal.login;

import android.view.View;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class VerifyActivity$$ViewInjector<T extends com.dalribex.nationillegal.login.VerifyActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'nav_back_btn'");
    target.nav_back_btn = finder.castView(view, R.id.nav_back_btn, "field 'nav_back_btn'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
    view = finder.findRequiredView(source, R.id.myweb_view, "field 'myweb_view'");
    target.myweb_view = finder.castView(view, R.id.myweb_view, "field 'myweb_view'");
  }

  /**
   * Nulls the same fields that inject sets, so the activity stops holding the views.
   */
  @Override public void reset(T target) {
    target.nav_back_btn = null;
    target.nav_titil_text = null;
    target.myweb_view = null;
  }
}
