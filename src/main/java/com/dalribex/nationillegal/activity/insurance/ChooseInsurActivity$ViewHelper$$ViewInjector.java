/*
 * Binds the views of one layout onto the fields of a ChooseInsurActivity.ViewHelper, and clears
 * them again. inject looks up each id under source through the finder, which throws an error
 * naming the quoted field if the id is absent. It then casts the view to the field's type. reset
 * sets the same nine fields back to null so the helper no longer holds the views. Any field added
 * to or removed from inject must also be added to or removed from reset.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class ChooseInsurActivity$ViewHelper$$ViewInjector<T extends ChooseInsurActivity.ViewHelper> implements ButterKnife.Injector<T> {
  /**
   * Lookups are done one field at a time with a shared temporary view, so the first missing or
   * mistyped id stops the binding part way through.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.insu_state_image, "field 'insuStat'");
    target.insuStat = finder.castView(view, R.id.insu_state_image, "field 'insuStat'");
    view = finder.findRequiredView(source, R.id.buy_rate, "field 'buyRate'");
    target.buyRate = finder.castView(view, R.id.buy_rate, "field 'buyRate'");
    view = finder.findRequiredView(source, R.id.deduct_linear, "field 'deductLinear'");
    target.deductLinear = finder.castView(view, R.id.deduct_linear, "field 'deductLinear'");
    view = finder.findRequiredView(source, R.id.insur_tip_ico, "field 'insurTipIco'");
    target.insurTipIco = finder.castView(view, R.id.insur_tip_ico, "field 'insurTipIco'");
    view = finder.findRequiredView(source, R.id.insur_amount_id, "field 'insurDesc'");
    target.insurDesc = finder.castView(view, R.id.insur_amount_id, "field 'insurDesc'");
    view = finder.findRequiredView(source, R.id.deduct_text, "field 'deductText'");
    target.deductText = finder.castView(view, R.id.deduct_text, "field 'deductText'");
    view = finder.findRequiredView(source, R.id.top_item_layout, "field 'topItemLayout'");
    target.topItemLayout = finder.castView(view, R.id.top_item_layout, "field 'topItemLayout'");
    view = finder.findRequiredView(source, R.id.insu_name_id, "field 'insurName'");
    target.insurName = finder.castView(view, R.id.insu_name_id, "field 'insurName'");
    view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    // Assigned without castView, so lineView keeps the plain View that was found.
    target.lineView = view;
  }

  /**
   * Called when unbinding, so the helper stops referencing the views of a layout that may be gone.
   */
  @Override public void reset(T target) {
    target.insuStat = null;
    target.buyRate = null;
    target.deductLinear = null;
    target.insurTipIco = null;
    target.insurDesc = null;
    target.deductText = null;
    target.topItemLayout = null;
    target.insurName = null;
    target.lineView = null;
  }
}
