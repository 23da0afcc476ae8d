/*
 * Binds the eighteen views of the order-details screen to the matching fields of a
 * DetailsOrderActivity, or a subclass of it, and clears them again. ButterKnife calls inject once
 * the layout is set and passes a Finder that searches the given source. It calls reset when the
 * binding is released. Both methods cover the same fields in the same order, so after reset no
 * view from the old layout stays referenced.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.view.View;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

/**
 * The class is generic over T so one injector serves the activity and its subclasses. It writes
 * the activity's package-private fields directly, which only works from the same package.
 */
public class DetailsOrderActivity$$ViewInjector<T extends com.dalribex.nationillegal.activity.insurance.DetailsOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. Each pair of lines first finds the view by id,
    // naming the quoted field if it is absent, then casts it to the declared type of the target
    // field.
    View view;
    view = finder.findRequiredView(source, R.id.once_pay_btn, "field 'oncePayBtn'");
    target.oncePayBtn = finder.castView(view, R.id.once_pay_btn, "field 'oncePayBtn'");
    view = finder.findRequiredView(source, R.id.effective_time, "field 'effTime'");
    target.effTime = finder.castView(view, R.id.effective_time, "field 'effTime'");
    view = finder.findRequiredView(source, R.id.insur_car_num_text, "field 'insurCarNum'");
    target.insurCarNum = finder.castView(view, R.id.insur_car_num_text, "field 'insurCarNum'");
    view = finder.findRequiredView(source, R.id.money_text, "field 'moneyText'");
    target.moneyText = finder.castView(view, R.id.money_text, "field 'moneyText'");
    view = finder.findRequiredView(source, R.id.address_text, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.address_text, "field 'addressText'");
    view = finder.findRequiredView(source, R.id.effect_text, "field 'effectText'");
    target.effectText = finder.castView(view, R.id.effect_text, "field 'effectText'");
    view = finder.findRequiredView(source, R.id.insur_pro_relative, "field 'insurProRelative'");
    target.insurProRelative = finder.castView(view, R.id.insur_pro_relative, "field 'insurProRelative'");
    view = finder.findRequiredView(source, R.id.view_policy_relative, "field 'viewPolicyRelative'");
    target.viewPolicyRelative = finder.castView(view, R.id.view_policy_relative, "field 'viewPolicyRelative'");
    view = finder.findRequiredView(source, R.id.bao_money_text, "field 'baoMoneyText'");
    target.baoMoneyText = finder.castView(view, R.id.bao_money_text, "field 'baoMoneyText'");
    view = finder.findRequiredView(source, R.id.insur_prorect_name, "field 'insurProrectName'");
    target.insurProrectName = finder.castView(view, R.id.insur_prorect_name, "field 'insurProrectName'");
    view = finder.findRequiredView(source, R.id.assured_imag, "field 'assuredImag'");
    target.assuredImag = finder.castView(view, R.id.assured_imag, "field 'assuredImag'");
    view = finder.findRequiredView(source, R.id.address_name_text, "field 'addressName'");
    target.addressName = finder.castView(view, R.id.address_name_text, "field 'addressName'");
    view = finder.findRequiredView(source, R.id.couponse_relative, "field 'couponseRelative'");
    target.couponseRelative = finder.castView(view, R.id.couponse_relative, "field 'couponseRelative'");
    view = finder.findRequiredView(source, R.id.address_relative, "field 'addressRelative'");
    target.addressRelative = finder.castView(view, R.id.address_relative, "field 'addressRelative'");
    view = finder.findRequiredView(source, R.id.coupon_text, "field 'couponseText'");
    target.couponseText = finder.castView(view, R.id.coupon_text, "field 'couponseText'");
    view = finder.findRequiredView(source, R.id.insur_company_text, "field 'insurCompany'");
    target.insurCompany = finder.castView(view, R.id.insur_company_text, "field 'insurCompany'");
    view = finder.findRequiredView(source, R.id.address_phone_text, "field 'addressPhone'");
    target.addressPhone = finder.castView(view, R.id.address_phone_text, "field 'addressPhone'");
    // This is the last binding. A new @InjectView field in the activity needs a matching pair of
    // lines here and a matching null in reset.
    view = finder.findRequiredView(source, R.id.wx_pay_check, "field 'wxPayCheck'");
    target.wxPayCheck = finder.castView(view, R.id.wx_pay_check, "field 'wxPayCheck'");
  }

  /**
   * Drops every reference that inject wrote. Any later code that reads these fields, such as timer
   * callbacks, must be ready for null.
   */
  @Override public void reset(T target) {
    target.oncePayBtn = null;
    target.effTime = null;
    target.insurCarNum = null;
    target.moneyText = null;
    target.addressText = null;
    target.effectText = null;
    target.insurProRelative = null;
    target.viewPolicyRelative = null;
    target.baoMoneyText = null;
    target.insurProrectName = null;
    target.assuredImag = null;
    target.addressName = null;
    target.couponseRelative = null;
    target.addressRelative = null;
    target.couponseText = null;
    target.insurCompany = null;
    target.addressPhone = null;
    target.wxPayCheck = null;
  }
}
