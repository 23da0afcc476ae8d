/*
 * Binds RecommentActivity's title text, back button, container layout and web view from the
 * source, casting each view to its field's type. The back button view is both stored in navBack
 * and given a click listener that calls target.toBack(). reset nulls the four fields.
 */
package com.dalribex.nationillegal.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.nationillegal.R;

public class RecommentActivity$$ViewInjector<T extends RecommentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.nav_titil_text, "field 'titleText'");
    target.titleText = (TextView) finder.castView(view, R.id.nav_titil_text, "field 'titleText'");
    // A single lookup serves both the field and the click method, so the stored navBack view and
    // the view that gets the listener are the same object.
    view = (View) finder.findRequiredView(source, R.id.nav_back_btn, "field 'navBack' and method 'toBack'");
    target.navBack = (ImageView) finder.castView(view, R.id.nav_back_btn, "field 'navBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toBack();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.linear_recomm, "field 'linearRecomm'");
    target.linearRecomm = (LinearLayout) finder.castView(view, R.id.linear_recomm, "field 'linearRecomm'");
    // recomWebView must be bound here, because onCreate loads the link into it directly.
    view = (View) finder.findRequiredView(source, R.id.web_recomment, "field 'recomWebView'");
    target.recomWebView = (WebView) finder.castView(view, R.id.web_recomment, "field 'recomWebView'");
  }

  @Override public void reset(T target) {
    target.titleText = null;
    target.navBack = null;
    target.linearRecomm = null;
    target.recomWebView = null;
  }
}
