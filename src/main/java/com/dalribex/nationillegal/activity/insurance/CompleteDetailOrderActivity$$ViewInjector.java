/*
 * Binds the views of the completed-order insurance detail screen to fields of a
 * CompleteDetailOrderActivity, using Butter Knife's Finder to look up each view by resource id in
 * the given source and cast it to the field's type. inject must run after the layout holding these
 * ids is in place, and reset later drops the same references. The same fields are written in
 * inject and nulled in reset, so the two methods must be kept in step when fields are added or
 * removed.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

/**
 * The type bound on T lets this injector serve CompleteDetailOrderActivity and any subclass of it,
 * since only the inherited fields are touched.
 */
public class CompleteDetailOrderActivity$$ViewInjector<T extends CompleteDetailOrderActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup and cast pair stands alone, so their order does not matter; the single local view
   * is reused for every pair and holds only the latest lookup.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error, so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.car_info_linear, "field 'carInfoLinear'");
    // castView converts the found view to the declared type of carInfoLinear; a layout whose view
    // has a different class fails here, naming the field, rather than at a later use.
    target.carInfoLinear = finder.castView(view, R.id.car_info_linear, "field 'carInfoLinear'");
    view = finder.findRequiredView(source, R.id.brand_model_text, "field 'brandModel'");
    target.brandModel = finder.castView(view, R.id.brand_model_text, "field 'brandModel'");
    view = finder.findRequiredView(source, R.id.insur_car_num_text, "field 'carNumText'");
    target.carNumText = finder.castView(view, R.id.insur_car_num_text, "field 'carNumText'");
    view = finder.findRequiredView(source, R.id.engine_text, "field 'engineText'");
    target.engineText = finder.castView(view, R.id.engine_text, "field 'engineText'");
    view = finder.findRequiredView(source, R.id.reigth_date_text, "field 'reigthDateText'");
    target.reigthDateText = finder.castView(view, R.id.reigth_date_text, "field 'reigthDateText'");
    view = finder.findRequiredView(source, R.id.car_manage_linear, "field 'carManageLinear'");
    target.carManageLinear = finder.castView(view, R.id.car_manage_linear, "field 'carManageLinear'");
    view = finder.findRequiredView(source, R.id.business_text, "field 'businessText'");
    target.businessText = finder.castView(view, R.id.business_text, "field 'businessText'");
    view = finder.findRequiredView(source, R.id.discount_money, "field 'discountMoney'");
    target.discountMoney = finder.castView(view, R.id.discount_money, "field 'discountMoney'");
    view = finder.findRequiredView(source, R.id.address_phone_text, "field 'addressPhone'");
    target.addressPhone = finder.castView(view, R.id.address_phone_text, "field 'addressPhone'");
    // The quoted description must match the target field name so that error messages point at the
    // right field; renaming a field means changing both the assignment and this string.
    view = finder.findRequiredView(source, R.id.insur_card_id_text, "field 'insuCardId'");
    target.insuCardId = finder.castView(view, R.id.insur_card_id_text, "field 'insuCardId'");
    view = finder.findRequiredView(source, R.id.insur_name, "field 'insurName'");
    target.insurName = finder.castView(view, R.id.insur_name, "field 'insurName'");
    view = finder.findRequiredView(source, R.id.insur_list_linear, "field 'insurList'");
    target.insurList = finder.castView(view, R.id.insur_list_linear, "field 'insurList'");
    view = finder.findRequiredView(source, R.id.business_risks_id, "field 'busineRiskId'");
    target.busineRiskId = finder.castView(view, R.id.business_risks_id, "field 'busineRiskId'");
    view = finder.findRequiredView(source, R.id.insur_card_id_manage_text, "field 'cardIdManage'");
    target.cardIdManage = finder.castView(view, R.id.insur_card_id_manage_text, "field 'cardIdManage'");
    view = finder.findRequiredView(source, R.id.str_date_text, "field 'strText'");
    target.strText = finder.castView(view, R.id.str_date_text, "field 'strText'");
    view = finder.findRequiredView(source, R.id.car_manage_name, "field 'carManageName'");
    target.carManageName = finder.castView(view, R.id.car_manage_name, "field 'carManageName'");
    view = finder.findRequiredView(source, R.id.address_text, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.address_text, "field 'addressText'");
    view = finder.findRequiredView(source, R.id.strong_risk_text, "field 'strongRisk'");
    target.strongRisk = finder.castView(view, R.id.strong_risk_text, "field 'strongRisk'");
    view = finder.findRequiredView(source, R.id.insur_linear, "field 'insurLinear'");
    target.insurLinear = finder.castView(view, R.id.insur_linear, "field 'insurLinear'");
    view = finder.findRequiredView(source, R.id.address_name_text, "field 'addressName'");
    target.addressName = finder.castView(view, R.id.address_name_text, "field 'addressName'");
    view = finder.findRequiredView(source, R.id.money_count_text, "field 'moneyCount'");
    target.moneyCount = finder.castView(view, R.id.money_count_text, "field 'moneyCount'");
    view = finder.findRequiredView(source, R.id.car_frame_text, "field 'carFrameText'");
    target.carFrameText = finder.castView(view, R.id.car_frame_text, "field 'carFrameText'");
    view = finder.findRequiredView(source, R.id.address_linear, "field 'addressLinear'");
    target.addressLinear = finder.castView(view, R.id.address_linear, "field 'addressLinear'");
    view = finder.findRequiredView(source, R.id.travel_tax_text, "field 'travelTax'");
    target.travelTax = finder.castView(view, R.id.travel_tax_text, "field 'travelTax'");
  }

  /**
   * Clears every reference set by inject so the target no longer holds views once they are
   * released; a field added to inject but not here would stay bound after reset.
   */
  @Override public void reset(T target) {
    target.carInfoLinear = null;
    target.brandModel = null;
    target.carNumText = null;
    target.engineText = null;
    target.reigthDateText = null;
    target.carManageLinear = null;
    target.businessText = null;
    target.discountMoney = null;
    target.addressPhone = null;
    target.insuCardId = null;
    target.insurName = null;
    target.insurList = null;
    target.busineRiskId = null;
    target.cardIdManage = null;
    target.strText = null;
    target.carManageName = null;
    target.addressText = null;
    target.strongRisk = null;
    target.insurLinear = null;
    target.addressName = null;
    target.moneyCount = null;
    target.carFrameText = null;
    target.addressLinear = null;
    target.travelTax = null;
  }
}
