/*
 * Binds the eight views of a company row in ParityInsurCompanyAdapter onto its ViewHelper: the
 * icon images, the name text, the coupon description and city texts, and two divider views.
 * Lookups run in a fixed sequence and reuse one local variable; reset sets every field back to
 * null.
 */
package com.dalribex.nationillegal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class ParityInsurCompanyAdapter$ViewHelper$$ViewInjector<T extends ParityInsurCompanyAdapter.ViewHelper>
    implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.insur_ico, "field 'insurIco'");
    target.insurIco = ((ImageView)finder.castView(view, R.id.insur_ico, "field 'insurIco'"));
    // The divider fields are plain View types, so they are assigned straight from findRequiredView
    // with no castView type check.
    target.butBaseLine = ((View)finder.findRequiredView(source, R.id.but_base_line, "field 'butBaseLine'"));
    view = (View)finder.findRequiredView(source, R.id.coupon_text, "field 'couponText'");
    target.couponText = ((TextView)finder.castView(view, R.id.coupon_text, "field 'couponText'"));
    view = (View)finder.findRequiredView(source, R.id.activity_city, "field 'actiCity'");
    target.actiCity = ((TextView)finder.castView(view, R.id.activity_city, "field 'actiCity'"));
    view = (View)finder.findRequiredView(source, R.id.coupon_ico, "field 'couponIco'");
    target.couponIco = ((ImageView)finder.castView(view, R.id.coupon_ico, "field 'couponIco'"));
    // This field is still bound even though it is marked deprecated, so the id must remain in the
    // row layout or this required lookup fails.
    view = (View)finder.findRequiredView(source, R.id.insur_company_image, "field 'insurCompanyImage'");
    target.insurCompanyImage = ((ImageView)finder.castView(view, R.id.insur_company_image, "field 'insurCompanyImage'"));
    view = (View)finder.findRequiredView(source, R.id.insu_comp_text, "field 'insurCompText'");
    target.insurCompText = ((TextView)finder.castView(view, R.id.insu_comp_text, "field 'insurCompText'"));
    target.lineView = ((View)finder.findRequiredView(source, R.id.but_line, "field 'lineView'"));
  }
  
  @Override
  public void reset(T target)
  {
    // reset must clear the same fields that inject sets, so a field added to ViewHelper needs a
    // line in both methods.
    target.insurIco = null;
    target.butBaseLine = null;
    target.couponText = null;
    target.actiCity = null;
    target.couponIco = null;
    target.insurCompanyImage = null;
    target.insurCompText = null;
    target.lineView = null;
  }
}
