/*
 * Binds the advertisement screen's four view fields. inject looks up each view by id as a required
 * view, casts it to the field's type and assigns it. reset sets the same four fields back to null.
 */
package com.dalribex.nationillegal.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class AdvertisementActivity$$ViewInjector<T extends com.dalribex.nationillegal.login.AdvertisementActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout that lacks any of these ids makes injection fail, with
   * the quoted field name used in the error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'nav_back_btn'");
    target.nav_back_btn = (ImageView) finder.castView(view, R.id.nav_back_btn, "field 'nav_back_btn'");
    view = finder.findRequiredView(source, R.id.rement, "field 'rement'");
    target.rement = (LinearLayout) finder.castView(view, R.id.rement, "field 'rement'");
    view = finder.findRequiredView(source, R.id.advertweb_view, "field 'advertweb_view'");
    target.advertweb_view = (WebView) finder.castView(view, R.id.advertweb_view, "field 'advertweb_view'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = (TextView) finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
  }

  /**
   * Drops the view references so the target holds none of these views after reset.
   */
  @Override public void reset(T target) {
    target.nav_back_btn = null;
    target.rement = null;
    target.advertweb_view = null;
    target.nav_titil_text = null;
  }
}
