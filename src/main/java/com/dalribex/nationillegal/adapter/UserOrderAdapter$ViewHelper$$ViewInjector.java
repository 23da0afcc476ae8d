/*
 * Binds the seven view fields of UserOrderAdapter.ViewHelper to the views of an order row, and
 * clears them again. inject looks up each id in the source and casts the view to the field's type.
 * reset sets every one of those fields back to null.
 */
package com.dalribex.nationillegal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.widget.OrderTimeView;

public class UserOrderAdapter$ViewHelper$$ViewInjector<T extends UserOrderAdapter.ViewHelper> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing from the
    // source, so every id here must exist in the row layout. castView fails the same way if the
    // view's class does not match.
    view = finder.findRequiredView(source, R.id.car_no_text, "field 'carNo'");
    target.carNo = (TextView) finder.castView(view, R.id.car_no_text, "field 'carNo'");
    view = finder.findRequiredView(source, R.id.insur_car_text, "field 'insurCarText'");
    // insurCarText is cast to OrderTimeView, not TextView, so the view under insur_car_text must
    // be of that class.
    target.insurCarText = (OrderTimeView) finder.castView(view, R.id.insur_car_text, "field 'insurCarText'");
    view = finder.findRequiredView(source, R.id.quotation_time, "field 'quotationTime'");
    target.quotationTime = (TextView) finder.castView(view, R.id.quotation_time, "field 'quotationTime'");
    view = finder.findRequiredView(source, R.id.insur_logo_image, "field 'insurLogoImage'");
    target.insurLogoImage = (ImageView) finder.castView(view, R.id.insur_logo_image, "field 'insurLogoImage'");
    view = finder.findRequiredView(source, R.id.pay_price_text, "field 'payPrice'");
    target.payPrice = (TextView) finder.castView(view, R.id.pay_price_text, "field 'payPrice'");
    view = finder.findRequiredView(source, R.id.insur_company_text, "field 'insurCompanyText'");
    target.insurCompanyText = (TextView) finder.castView(view, R.id.insur_company_text, "field 'insurCompanyText'");
    view = finder.findRequiredView(source, R.id.bid_status_text, "field 'bidStatus'");
    target.bidStatus = (TextView) finder.castView(view, R.id.bid_status_text, "field 'bidStatus'");
  }

  @Override public void reset(T target) {
    target.carNo = null;
    target.insurCarText = null;
    target.quotationTime = null;
    target.insurLogoImage = null;
    target.payPrice = null;
    target.insurCompanyText = null;
    target.bidStatus = null;
  }
}
