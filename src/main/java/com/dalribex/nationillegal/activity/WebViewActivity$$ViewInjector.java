/*
 * Binds the WebViewActivity's six annotated views by id through ButterKnife's Finder, which fails
 * if any required view is missing from the source. It also wires the back button to call toBack.
 * reset nulls the same fields so the activity stops holding the view hierarchy once it is torn
 * down.
 */
package com.dalribex.nationillegal.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.nationillegal.R;

public class WebViewActivity$$ViewInjector<T extends com.dalribex.nationillegal.activity.WebViewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.linear_recomm, "field 'linearRecomm'");
    target.linearRecomm = finder.castView(view, R.id.linear_recomm, "field 'linearRecomm'");
    view = (View) finder.findRequiredView(source, R.id.un_nekwork, "field 'un_nekwork'");
    target.un_nekwork = finder.castView(view, R.id.un_nekwork, "field 'un_nekwork'");
    view = (View) finder.findRequiredView(source, R.id.nav_back_btn, "field 'navBack' and method 'toBack'");
    target.navBack = finder.castView(view, R.id.nav_back_btn, "field 'navBack'");
    // The debouncing listener drops rapid repeat clicks, so one burst of taps calls toBack once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toBack();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.web_recomment, "field 'recomWebView'");
    target.recomWebView = finder.castView(view, R.id.web_recomment, "field 'recomWebView'");
    view = (View) finder.findRequiredView(source, R.id.un_nek, "field 'un_nek'");
    target.un_nek = finder.castView(view, R.id.un_nek, "field 'un_nek'");
    view = (View) finder.findRequiredView(source, R.id.nav_titil_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.nav_titil_text, "field 'titleText'");
  }

  /**
   * Clears exactly the six fields that inject assigned.
   */
  @Override public void reset(T target) {
    target.linearRecomm = null;
    target.un_nekwork = null;
    target.navBack = null;
    target.recomWebView = null;
    target.un_nek = null;
    target.titleText = null;
  }
}
