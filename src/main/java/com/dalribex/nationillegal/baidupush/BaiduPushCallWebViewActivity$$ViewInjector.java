/*
 * Binds four views of BaiduPushCallWebViewActivity's layout to its fields and wires the nav back
 * button's clicks to toBack. reset nulls the same fields. A required view missing from the layout
 * makes inject fail, naming the field or method that needed it.
 */
package com.dalribex.nationillegal.baidupush;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.nationillegal.R;

public class BaiduPushCallWebViewActivity$$ViewInjector<T extends BaiduPushCallWebViewActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_recomm, "field 'linearRecomm'");
    target.linearRecomm = finder.castView(view, R.id.linear_recomm, "field 'linearRecomm'");
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'navBack' and method 'toBack'");
    target.navBack = finder.castView(view, R.id.nav_back_btn, "field 'navBack'");
    // Butterknife's debouncing listener suppresses rapid repeat clicks, so a quick double tap runs
    // toBack once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toBack();
        }
      });
    view = finder.findRequiredView(source, R.id.web_recomment, "field 'recomWebView'");
    target.recomWebView = finder.castView(view, R.id.web_recomment, "field 'recomWebView'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'title'");
    target.title = finder.castView(view, R.id.nav_titil_text, "field 'title'");
  }

  /**
   * Drops every view reference that inject set, including the back button whose click listener
   * calls into the target.
   */
  @Override public void reset(T target) {
    target.linearRecomm = null;
    target.navBack = null;
    target.recomWebView = null;
    target.title = null;
  }
}
