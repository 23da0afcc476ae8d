/*
 * Binds the views of a WebViewActivitys to its annotated fields. inject looks up each id in source
 * through the Finder, casts the view to the field's type and assigns it, and wires the back
 * button's click to toBack. reset later nulls the same nine fields so the activity no longer holds
 * its views.
 */
package com.dalribex.nationillegal.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.nationillegal.R;

public class WebViewActivitys$$ViewInjector<T extends com.dalribex.nationillegal.activity.WebViewActivitys> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so if nav_back_btn is missing, the
    // error from findRequiredView reports both uses.
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'navBack' and method 'toBack'");
    target.navBack = finder.castView(view, R.id.nav_back_btn, "field 'navBack'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls toBack once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toBack();
        }
      });
    // The remaining views are required as well, but they get only a field binding and no listener.
    view = finder.findRequiredView(source, R.id.un_nek, "field 'un_nek'");
    target.un_nek = finder.castView(view, R.id.un_nek, "field 'un_nek'");
    view = finder.findRequiredView(source, R.id.un_nekwork, "field 'un_nekwork'");
    target.un_nekwork = finder.castView(view, R.id.un_nekwork, "field 'un_nekwork'");
    view = finder.findRequiredView(source, R.id.web_recomment, "field 'recomWebView'");
    target.recomWebView = finder.castView(view, R.id.web_recomment, "field 'recomWebView'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.nav_titil_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.friend_share, "field 'friend_share'");
    target.friend_share = finder.castView(view, R.id.friend_share, "field 'friend_share'");
    view = finder.findRequiredView(source, R.id.lin_share, "field 'lin_share'");
    target.lin_share = finder.castView(view, R.id.lin_share, "field 'lin_share'");
    view = finder.findRequiredView(source, R.id.linear_recomm, "field 'linearRecomm'");
    target.linearRecomm = finder.castView(view, R.id.linear_recomm, "field 'linearRecomm'");
    view = finder.findRequiredView(source, R.id.share_text, "field 'share_text'");
    target.share_text = finder.castView(view, R.id.share_text, "field 'share_text'");
  }

  /**
   * Clears exactly the fields that inject set; the click listener stays attached to the view
   * itself.
   */
  @Override public void reset(T target) {
    target.navBack = null;
    target.un_nek = null;
    target.un_nekwork = null;
    target.recomWebView = null;
    target.titleText = null;
    target.friend_share = null;
    target.lin_share = null;
    target.linearRecomm = null;
    target.share_text = null;
  }
}
