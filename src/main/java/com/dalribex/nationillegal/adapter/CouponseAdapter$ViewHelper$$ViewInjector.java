/*
 * Fills a selectable coupon row's holder with seven required views. These include the coup_check
 * selection image and the couponse_state group label, along with the title, poster, content,
 * background and end date views. Each is found by id and cast to its field's type, and reset sets
 * all seven fields back to null.
 */
package com.dalribex.nationillegal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class CouponseAdapter$ViewHelper$$ViewInjector<T extends CouponseAdapter.ViewHelper> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.couponse_bg_lin, "field 'couponseLin'");
    target.couponseLin = finder.castView(view, R.id.couponse_bg_lin, "field 'couponseLin'");
    // coup_check must be an ImageView, or a subtype of it, for the cast into coupCheck to succeed.
    view = finder.findRequiredView(source, R.id.coup_check, "field 'coupCheck'");
    target.coupCheck = finder.castView(view, R.id.coup_check, "field 'coupCheck'");
    view = finder.findRequiredView(source, R.id.couponse_money, "field 'coupMoneyText'");
    target.coupMoneyText = finder.castView(view, R.id.couponse_money, "field 'coupMoneyText'");
    view = finder.findRequiredView(source, R.id.couponse_id, "field 'coupImage'");
    target.coupImage = finder.castView(view, R.id.couponse_id, "field 'coupImage'");
    // couponse_state must exist in every row layout, even though the adapter hides it on most
    // rows.
    view = finder.findRequiredView(source, R.id.couponse_state, "field 'coupState'");
    target.coupState = finder.castView(view, R.id.couponse_state, "field 'coupState'");
    view = finder.findRequiredView(source, R.id.couponse_content, "field 'coupContent'");
    target.coupContent = finder.castView(view, R.id.couponse_content, "field 'coupContent'");
    view = finder.findRequiredView(source, R.id.valid_date_id, "field 'validDateText'");
    target.validDateText = finder.castView(view, R.id.valid_date_id, "field 'validDateText'");
  }

  /**
   * Reset clears the fields in the same order they were set, and it leaves the views themselves
   * untouched.
   */
  @Override public void reset(T target) {
    target.couponseLin = null;
    target.coupCheck = null;
    target.coupMoneyText = null;
    target.coupImage = null;
    target.coupState = null;
    target.coupContent = null;
    target.validDateText = null;
  }
}
