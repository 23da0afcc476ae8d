/*
 * Binds ten views of a CertificateUpLoadActivity to its fields and later clears them, as a
 * ButterKnife injector. inject looks up each required view by id in the given source, casts it to
 * the type of the matching field and assigns it. reset sets the same ten fields back to null, so
 * inject must run before the activity uses these fields, and they must not be read after reset.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.widget.FunnelLoadingView;

/**
 * The type bound lets both methods reach the activity's fields directly, so those fields cannot be
 * private.
 */
public class CertificateUpLoadActivity$$ViewInjector<T extends com.dalribex.nationillegal.activity.insurance.CertificateUpLoadActivity> implements ButterKnife.Injector<T> {
  /**
   * The source is searched by the finder, and each description string names the field for error
   * messages.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing required view makes findRequiredView throw, so no later field is assigned in that
    // call.
    view = finder.findRequiredView(source, R.id.card_image, "field 'carDImage'");
    target.carDImage = finder.castView(view, R.id.card_image, "field 'carDImage'");
    view = finder.findRequiredView(source, R.id.driving_image, "field 'drivingImage'");
    target.drivingImage = finder.castView(view, R.id.driving_image, "field 'drivingImage'");
    view = finder.findRequiredView(source, R.id.card_loadingimage, "field 'cardLoading'");
    target.cardLoading = finder.castView(view, R.id.card_loadingimage, "field 'cardLoading'");
    view = finder.findRequiredView(source, R.id.dri_loadingimage, "field 'driLoading'");
    target.driLoading = finder.castView(view, R.id.dri_loadingimage, "field 'driLoading'");
    view = finder.findRequiredView(source, R.id.home_linear, "field 'parentLayout'");
    target.parentLayout = finder.castView(view, R.id.home_linear, "field 'parentLayout'");
    view = finder.findRequiredView(source, R.id.driving_text, "field 'drivingText'");
    target.drivingText = finder.castView(view, R.id.driving_text, "field 'drivingText'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    view = finder.findRequiredView(source, R.id.business_risk_date_text, "field 'businessRiskText'");
    target.businessRiskText = finder.castView(view, R.id.business_risk_date_text, "field 'businessRiskText'");
    view = finder.findRequiredView(source, R.id.card_text, "field 'cardText'");
    target.cardText = finder.castView(view, R.id.card_text, "field 'cardText'");
    view = finder.findRequiredView(source, R.id.strong_risk_date_text, "field 'strongRiskText'");
    target.strongRiskText = finder.castView(view, R.id.strong_risk_date_text, "field 'strongRiskText'");
  }

  /**
   * Clears exactly the fields inject sets, so the target no longer holds references to the views.
   */
  @Override public void reset(T target) {
    target.carDImage = null;
    target.drivingImage = null;
    target.cardLoading = null;
    target.driLoading = null;
    target.parentLayout = null;
    target.drivingText = null;
    target.confirmBtn = null;
    target.businessRiskText = null;
    target.cardText = null;
    target.strongRiskText = null;
  }
}
