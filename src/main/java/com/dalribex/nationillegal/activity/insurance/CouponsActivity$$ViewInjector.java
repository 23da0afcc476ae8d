/*
 * Binds the views of a CouponsActivity layout to that activity's fields. inject looks up each view
 * by resource id in the given source and casts it to the field's type, and reset clears the same
 * fields again. The quoted description passed with each id names the target field, so a failed
 * lookup or cast can say which field it was for.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.view.View;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class CouponsActivity$$ViewInjector<T extends com.dalribex.nationillegal.activity.insurance.CouponsActivity> implements ButterKnife.Injector<T>{

  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids stops injection with an error
    // instead of leaving that field null.
    view = finder.findRequiredView(source, R.id.coup_info, "field 'coupInfo'");
    target.coupInfo = finder.castView(view, R.id.coup_info, "field 'coupInfo'");
    view = finder.findRequiredView(source, R.id.no_data_lin, "field 'noDataLin'");
    target.noDataLin = finder.castView(view, R.id.no_data_lin, "field 'noDataLin'");
    view = finder.findRequiredView(source, R.id.insure_add, "field 'addBtn'");
    target.addBtn = finder.castView(view, R.id.insure_add, "field 'addBtn'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirmBtn'");
    target.confirmBtn = finder.castView(view, R.id.confirm, "field 'confirmBtn'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'titilView'");
    target.titilView = finder.castView(view, R.id.nav_titil_text, "field 'titilView'");
    view = finder.findRequiredView(source, R.id.coupons_list, "field 'couponseListView'");
    target.couponseListView = finder.castView(view, R.id.coupons_list, "field 'couponseListView'");
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'backView'");
    target.backView = finder.castView(view, R.id.nav_back_btn, "field 'backView'");
    view = finder.findRequiredView(source, R.id.buttom_re, "field 'buttomRela'");
    target.buttomRela = finder.castView(view, R.id.buttom_re, "field 'buttomRela'");
    view = finder.findRequiredView(source, R.id.nonekew, "field 'notNetWork'");
    target.notNetWork = finder.castView(view, R.id.nonekew, "field 'notNetWork'");
  }

  @Override
  public void reset(T target) {
    // reset nulls all nine fields that inject assigned, so the target no longer refers to the
    // layout's views once it has run.
    target.coupInfo = null;
    target.noDataLin = null;
    target.addBtn = null;
    target.confirmBtn = null;
    target.titilView = null;
    target.couponseListView = null;
    target.backView = null;
    target.buttomRela = null;
    target.notNetWork = null;
  }
}
