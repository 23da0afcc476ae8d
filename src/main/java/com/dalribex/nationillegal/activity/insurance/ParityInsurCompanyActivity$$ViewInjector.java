/*
 * Connects the insurance-company screen's fields to its layout views through ButterKnife: inject
 * finds the network-error layout, back button and company list by resource id in the source and
 * casts each to its field type, and reset sets the same three fields back to null.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.widget.DetailPullRefreshListViewCompany;

public class ParityInsurCompanyActivity$$ViewInjector<T extends ParityInsurCompanyActivity> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name is
    // what its error message reports; castView then converts the found view to the declared field
    // type.
    view = finder.findRequiredView(source, R.id.network_linear, "field 'netWorkLinear'");
    target.netWorkLinear = finder.castView(view, R.id.network_linear, "field 'netWorkLinear'");
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'navBack'");
    target.navBack = finder.castView(view, R.id.nav_back_btn, "field 'navBack'");
    view = finder.findRequiredView(source, R.id.insur_company_listview, "field 'companyListView'");
    target.companyListView = finder.castView(view, R.id.insur_company_listview, "field 'companyListView'");
  }

  @Override public void reset(T target) {
    target.netWorkLinear = null;
    target.navBack = null;
    target.companyListView = null;
  }
}
