/*
 * Binds IllegalActivity's view fields to views found by resource id in a given source, wires its
 * back button, and clears the fields again. The inject method looks up each view with
 * findRequiredView, casts it to the field's type with castView, and assigns it to the target. The
 * quoted text passed with each id names the field or method, so the finder's error for a missing
 * or wrongly typed view points at the Java member. Call inject before the fields are used; reset
 * nulls the same nineteen fields and does not remove the back button listener.
 */
package com.dalribex.nationillegal.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.widget.DetailPullRefreshListView;

public class IllegalActivity$$ViewInjector<T extends IllegalActivity>
  implements ButterKnife.Injector<T>
{
  /**
   * The target is declared final so the anonymous click listener below can keep it and call onBack
   * later. T lets one binder serve IllegalActivity or any subclass of it.
   */
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // Every field assignment follows this pattern: the id is passed twice, once to find the view
    // and once to report a failed cast.
    target.moneyCount = ((TextView)finder.castView(finder.findRequiredView(source, R.id.money_id, "field 'moneyCount'"), R.id.money_id, "field 'moneyCount'"));
    // The view at illegalList must be the app's DetailPullRefreshListView, or castView fails for
    // this field.
    target.illList = ((DetailPullRefreshListView)finder.castView(finder.findRequiredView(source, R.id.illegalList, "field 'illList'"), R.id.illegalList, "field 'illList'"));
    target.illegals_new_size = ((LinearLayout)finder.castView(finder.findRequiredView(source, R.id.illegals_new_size, "field 'illegals_new_size'"), R.id.illegals_new_size, "field 'illegals_new_size'"));
    target.itemCount = ((TextView)finder.castView(finder.findRequiredView(source, R.id.item_id, "field 'itemCount'"), R.id.item_id, "field 'itemCount'"));
    target.imag_car = ((ImageView)finder.castView(finder.findRequiredView(source, R.id.imag_car, "field 'imag_car'"), R.id.imag_car, "field 'imag_car'"));
    target.scoreCount = ((TextView)finder.castView(finder.findRequiredView(source, R.id.score_id, "field 'scoreCount'"), R.id.score_id, "field 'scoreCount'"));
    target.regis_text = ((TextView)finder.castView(finder.findRequiredView(source, R.id.regis_text, "field 'regis_text'"), R.id.regis_text, "field 'regis_text'"));
    target.illegal_new_text = ((TextView)finder.castView(finder.findRequiredView(source, R.id.illegal_new_text, "field 'illegal_new_text'"), R.id.illegal_new_text, "field 'illegal_new_text'"));
    target.car_type = ((TextView)finder.castView(finder.findRequiredView(source, R.id.car_type, "field 'car_type'"), R.id.car_type, "field 'car_type'"));
    target.illegal_flagcar = ((TextView)finder.castView(finder.findRequiredView(source, R.id.illegal_flagcar, "field 'illegal_flagcar'"), R.id.illegal_flagcar, "field 'illegal_flagcar'"));
    // The field name parent_linear differs from the id illega_linear, and the message uses the
    // field name.
    target.parent_linear = ((LinearLayout)finder.castView(finder.findRequiredView(source, R.id.illega_linear, "field 'parent_linear'"), R.id.illega_linear, "field 'parent_linear'"));
    target.moreBtn = ((TextView)finder.castView(finder.findRequiredView(source, R.id.more_btn, "field 'moreBtn'"), R.id.more_btn, "field 'moreBtn'"));
    target.illegal_image = ((LinearLayout)finder.castView(finder.findRequiredView(source, R.id.illegal_image, "field 'illegal_image'"), R.id.illegal_image, "field 'illegal_image'"));
    target.queryTime = ((TextView)finder.castView(finder.findRequiredView(source, R.id.query_time, "field 'queryTime'"), R.id.query_time, "field 'queryTime'"));
    target.navTitilText = ((TextView)finder.castView(finder.findRequiredView(source, R.id.nav_titil_text, "field 'navTitilText'"), R.id.nav_titil_text, "field 'navTitilText'"));
    target.car_imag = ((ImageView)finder.castView(finder.findRequiredView(source, R.id.car_imag, "field 'car_imag'"), R.id.car_imag, "field 'car_imag'"));
    target.notIllegaLinear = ((LinearLayout)finder.castView(finder.findRequiredView(source, R.id.not_illega_line, "field 'notIllegaLinear'"), R.id.not_illega_line, "field 'notIllegaLinear'"));
    target.up_instest = ((ImageView)finder.castView(finder.findRequiredView(source, R.id.up_instest, "field 'up_instest'"), R.id.up_instest, "field 'up_instest'"));
    target.navCityText = ((TextView)finder.castView(finder.findRequiredView(source, R.id.nav_city_text, "field 'navCityText'"), R.id.nav_city_text, "field 'navCityText'"));
    ((View) finder.findRequiredView(source, R.id.nav_back_btn, "method 'onBack'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // The debouncing listener calls doClick, which forwards to onBack. It drops further taps
      // until it re-enables itself, so a fast double tap runs onBack once.
      public void doClick(View view)
      {
        target.onBack();
      }
    });
  }

  /**
   * Nulls exactly the fields that inject assigned, so the activity keeps no views after reset. The
   * back button keeps its listener.
   */
  public void reset(T target)
  {
    target.moneyCount = null;
    target.illList = null;
    target.illegals_new_size = null;
    target.itemCount = null;
    target.imag_car = null;
    target.scoreCount = null;
    target.regis_text = null;
    target.illegal_new_text = null;
    target.car_type = null;
    target.illegal_flagcar = null;
    target.parent_linear = null;
    target.moreBtn = null;
    target.illegal_image = null;
    target.queryTime = null;
    target.navTitilText = null;
    target.car_imag = null;
    target.notIllegaLinear = null;
    target.up_instest = null;
    target.navCityText = null;
  }
}
