/*
 * Binds the order-status screen's widgets into an ExamineActivity and wires its back button.
 * inject looks up each required view by id in source, casts it into the matching field of target,
 * and attaches a debounced click listener to the back button that calls toOrder. reset sets the
 * eight view fields back to null so the activity no longer holds those views.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.nationillegal.R;

public class ExamineActivity$$ViewInjector<T extends com.dalribex.nationillegal.activity.insurance.ExamineActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so each id here must exist in the inflated layout; a missing id
   * stops injection with the quoted field name in the error, and castView converts the view to the
   * field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cu_service_btn, "field 'cuServiceBtn'");
    target.cuServiceBtn = finder.castView(view, R.id.cu_service_btn, "field 'cuServiceBtn'");
    view = finder.findRequiredView(source, R.id.show_po, "field 'showBut'");
    target.showBut = finder.castView(view, R.id.show_po, "field 'showBut'");
    view = finder.findRequiredView(source, R.id.cu_service, "field 'cuService'");
    target.cuService = finder.castView(view, R.id.cu_service, "field 'cuService'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.nav_titil_text, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.new_msg, "field 'newMsgView'");
    target.newMsgView = finder.castView(view, R.id.new_msg, "field 'newMsgView'");
    view = finder.findRequiredView(source, R.id.wait_image, "field 'waitImage'");
    target.waitImage = finder.castView(view, R.id.wait_image, "field 'waitImage'");
    view = finder.findRequiredView(source, R.id.order_desc_text, "field 'orderDesc'");
    target.orderDesc = finder.castView(view, R.id.order_desc_text, "field 'orderDesc'");
    view = finder.findRequiredView(source, R.id.order_state_text, "field 'orderText'");
    target.orderText = finder.castView(view, R.id.order_state_text, "field 'orderText'");
    // The back button is never stored in a field, only given a listener, so reset has nothing to
    // clear for it; DebouncingOnClickListener collapses rapid repeated clicks into one call to
    // toOrder.
    view = finder.findRequiredView(source, R.id.nav_back_btn, "method 'toOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toOrder();
        }
      });
  }

  /**
   * Only the stored references are dropped; the back button's listener stays attached to its view.
   */
  @Override public void reset(T target) {
    target.cuServiceBtn = null;
    target.showBut = null;
    target.cuService = null;
    target.titleTextView = null;
    target.newMsgView = null;
    target.waitImage = null;
    target.orderDesc = null;
    target.orderText = null;
  }
}
