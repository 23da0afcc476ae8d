/*
 * Binds an InsurDetailsActivity's four text views and its frame layout from source by id, and
 * hooks the close button to closeWind through a debounced listener. reset sets those five fields
 * back to null.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.nationillegal.R;

public class InsurDetailsActivity$$ViewInjector<T extends com.dalribex.nationillegal.activity.insurance.InsurDetailsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: an id missing from the layout stops injection with the quoted field
    // name in the error, and castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.buy_score_text, "field 'buyScoreText'");
    target.buyScoreText = finder.castView(view, R.id.buy_score_text, "field 'buyScoreText'");
    view = finder.findRequiredView(source, R.id.insur_title_text, "field 'insurTitle'");
    target.insurTitle = finder.castView(view, R.id.insur_title_text, "field 'insurTitle'");
    view = finder.findRequiredView(source, R.id.insur_project_text, "field 'insurProject'");
    target.insurProject = finder.castView(view, R.id.insur_project_text, "field 'insurProject'");
    view = finder.findRequiredView(source, R.id.base_frame, "field 'base_frame'");
    target.base_frame = finder.castView(view, R.id.base_frame, "field 'base_frame'");
    view = finder.findRequiredView(source, R.id.recomm_text, "field 'recommTextView'");
    target.recommTextView = finder.castView(view, R.id.recomm_text, "field 'recommTextView'");
    // btn_close is not kept in a field; only its listener is installed, and it calls closeWind
    // once per debounced click.
    view = finder.findRequiredView(source, R.id.btn_close, "method 'closeWind'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.closeWind();
        }
      });
  }

  /**
   * Only the stored references are dropped; the close button's listener stays attached to its
   * view.
   */
  @Override public void reset(T target) {
    target.buyScoreText = null;
    target.insurTitle = null;
    target.insurProject = null;
    target.base_frame = null;
    target.recommTextView = null;
  }
}
