/*
 * Looks up the three views of the banner header row (the title background image, the banner pager
 * and the container for the indicator strip) in a source view and assigns them to the matching
 * TopViewHelper fields; reset nulls all three.
 */
package com.dalribex.nationillegal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.widget.InsideViewPager;

public class ParityInsurCompanyAdapter$TopViewHelper$$ViewInjector<T extends ParityInsurCompanyAdapter.TopViewHelper>
    implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // Each lookup fails if the id is missing, and each cast fails if the view is of another type,
    // with the quoted field name naming the field involved.
    View titleView = (View)finder.findRequiredView(source, R.id.insur_title_bg, "field 'insurTitleBg'");
    target.insurTitleBg = ((ImageView)finder.castView(titleView, R.id.insur_title_bg, "field 'insurTitleBg'"));
    View view = (View)finder.findRequiredView(source, R.id.insur_banner_viewpager, "field 'insurBanner'");
    target.insurBanner = ((InsideViewPager)finder.castView(view, R.id.insur_banner_viewpager, "field 'insurBanner'"));
    view = (View)finder.findRequiredView(source, R.id.banner_postion_linear, "field 'bannerLinear'");
    target.bannerLinear = ((LinearLayout)finder.castView(view, R.id.banner_postion_linear, "field 'bannerLinear'"));
  }
  
  @Override
  public void reset(T target)
  {
    // Clearing the fields lets the helper drop its references to the header views.
    target.insurTitleBg = null;
    target.insurBanner = null;
    target.bannerLinear = null;
  }
}
