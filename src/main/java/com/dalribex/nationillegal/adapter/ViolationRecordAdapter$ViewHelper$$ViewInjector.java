/*
 * Binds the six TextView fields of ViolationRecordAdapter.ViewHelper to the views of a violation
 * row, looking each id up in the source and casting it. reset nulls the same six fields.
 */
package com.dalribex.nationillegal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class ViolationRecordAdapter$ViewHelper$$ViewInjector<T extends ViolationRecordAdapter.ViewHelper> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when an id is absent from the source,
    // so the row layout must contain all six ids.
    view = finder.findRequiredView(source, R.id.vi_money_text, "field 'moneyText'");
    target.moneyText = (TextView) finder.castView(view, R.id.vi_money_text, "field 'moneyText'");
    view = finder.findRequiredView(source, R.id.violation_info, "field 'violationInfo'");
    target.violationInfo = (TextView) finder.castView(view, R.id.violation_info, "field 'violationInfo'");
    view = finder.findRequiredView(source, R.id.violation_address, "field 'violationAddress'");
    target.violationAddress = (TextView) finder.castView(view, R.id.violation_address, "field 'violationAddress'");
    view = finder.findRequiredView(source, R.id.violation_date, "field 'violationDate'");
    target.violationDate = (TextView) finder.castView(view, R.id.violation_date, "field 'violationDate'");
    view = finder.findRequiredView(source, R.id.treat_status, "field 'treatStatus'");
    target.treatStatus = (TextView) finder.castView(view, R.id.treat_status, "field 'treatStatus'");
    view = finder.findRequiredView(source, R.id.score_text, "field 'scoreText'");
    target.scoreText = (TextView) finder.castView(view, R.id.score_text, "field 'scoreText'");
  }

  /**
   * Clears the fields so the helper no longer refers to the row's views once the binding is reset.
   */
  @Override public void reset(T target) {
    target.moneyText = null;
    target.violationInfo = null;
    target.violationAddress = null;
    target.violationDate = null;
    target.treatStatus = null;
    target.scoreText = null;
  }
}
