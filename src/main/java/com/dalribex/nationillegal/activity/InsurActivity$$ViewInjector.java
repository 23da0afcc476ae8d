/*
 * Binds InsurActivity's five view fields by resource id and clears them again in reset. Each
 * lookup uses findRequiredView and then castView, with the field name in the message. No click
 * handlers are wired here, because InsurActivity attaches its own in initViewOnclick.
 */
package com.dalribex.nationillegal.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class InsurActivity$$ViewInjector<T extends InsurActivity>
  implements ButterKnife.Injector<T>
{
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.buy_date = ((TextView)finder.castView(finder.findRequiredView(source, R.id.buy_date, "field 'buy_date'"), R.id.buy_date, "field 'buy_date'"));
    target.navTitil = ((TextView)finder.castView(finder.findRequiredView(source, R.id.nav_titil_text, "field 'navTitil'"), R.id.nav_titil_text, "field 'navTitil'"));
    // navBack is bound as an ImageView with no listener. InsurActivity makes itself the click
    // handler for this view.
    target.navBack = ((ImageView)finder.castView(finder.findRequiredView(source, R.id.nav_back_btn, "field 'navBack'"), R.id.nav_back_btn, "field 'navBack'"));
    target.insureAddText = ((TextView)finder.castView(finder.findRequiredView(source, R.id.insure_add, "field 'insureAddText'"), R.id.insure_add, "field 'insureAddText'"));
    target.insurCompText = ((TextView)finder.castView(finder.findRequiredView(source, R.id.insur_comp_text, "field 'insurCompText'"), R.id.insur_comp_text, "field 'insurCompText'"));
  }

  /**
   * Nulls the same five fields that inject set.
   */
  public void reset(T target)
  {
    target.buy_date = null;
    target.navTitil = null;
    target.navBack = null;
    target.insureAddText = null;
    target.insurCompText = null;
  }
}
