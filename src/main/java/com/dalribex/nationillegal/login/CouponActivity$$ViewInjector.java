/*
 * Binds CouponActivity's six views by id into its fields: the empty-data layout, title text, back
 * button, the retry layout nonekewLine, the coupon list and the add text. Each view is required,
 * so ButterKnife raises an error naming the quoted field when one is missing or has the wrong
 * type. reset nulls all six fields so the activity no longer holds those views.
 */
package com.dalribex.nationillegal.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class CouponActivity$$ViewInjector<T extends com.dalribex.nationillegal.login.CouponActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no_data_lin, "field 'nodataLin'");
    target.nodataLin = (LinearLayout) finder.castView(view, R.id.no_data_lin, "field 'nodataLin'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = (TextView) finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'nav_back_btn'");
    target.nav_back_btn = (ImageView) finder.castView(view, R.id.nav_back_btn, "field 'nav_back_btn'");
    view = finder.findRequiredView(source, R.id.nonekew, "field 'nonekewLine'");
    target.nonekewLine = (LinearLayout) finder.castView(view, R.id.nonekew, "field 'nonekewLine'");
    view = finder.findRequiredView(source, R.id.history_list, "field 'historyList'");
    target.historyList = (ListView) finder.castView(view, R.id.history_list, "field 'historyList'");
    // couponAdd is bound from id insure_add, so the activity's click handling switches on
    // R.id.insure_add for it.
    view = finder.findRequiredView(source, R.id.insure_add, "field 'couponAdd'");
    target.couponAdd = (TextView) finder.castView(view, R.id.insure_add, "field 'couponAdd'");
  }

  @Override public void reset(T target) {
    target.nodataLin = null;
    target.nav_titil_text = null;
    target.nav_back_btn = null;
    target.nonekewLine = null;
    target.historyList = null;
    target.couponAdd = null;
  }
}
