/*
 * Binds two views found in the source to the close-button and frame fields of an AssuredActivity,
 * and clears both fields again on reset.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class AssuredActivity$$ViewInjector<T extends com.dalribex.nationillegal.activity.insurance.AssuredActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view must exist under this id; the quoted text names the field in the error ButterKnife
    // raises when it is missing.
    view = finder.findRequiredView(source, R.id.close_btn, "field 'cloaseBtn'");
    target.cloaseBtn = finder.castView(view, R.id.close_btn, "field 'cloaseBtn'");
    view = finder.findRequiredView(source, R.id.base_frame, "field 'baseFrame'");
    target.baseFrame = finder.castView(view, R.id.base_frame, "field 'baseFrame'");
  }

  /**
   * Nulling both fields drops the target's references to its views.
   */
  @Override public void reset(T target) {
    target.cloaseBtn = null;
    target.baseFrame = null;
  }
}
