/*
 * Binds the coupon screen's views into a CouponListActivity: inject looks up the web view, title
 * text and back button by id, casts each into the activity's fields and wires the back button to
 * toBack, and reset clears those fields again.
 */
package com.dalribex.nationillegal.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.nationillegal.R;

public class CouponListActivity$$ViewInjector<T extends CouponListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_web, "field 'couponWeb'");
    target.couponWeb = finder.castView(view, R.id.coupon_web, "field 'couponWeb'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
    // findRequiredView stops injection with an error naming the field if the id is absent, so the
    // bound layout must contain all three views.
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'nav_back_btn' and method 'toBack'");
    target.nav_back_btn = finder.castView(view, R.id.nav_back_btn, "field 'nav_back_btn'");
    // ButterKnife's debouncing listener suppresses clicks that arrive in quick succession, so a
    // burst of taps on back calls toBack once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toBack();
        }
      });
  }

  @Override public void reset(T target) {
    target.couponWeb = null;
    target.nav_titil_text = null;
    target.nav_back_btn = null;
  }
}
