/*
 * Binds the thirteen view fields of HomePullZoomListViewAdapter.IllegalViewHelper to children of
 * an inflated layout, and later clears them. When ButterKnife.inject is called on an
 * IllegalViewHelper, ButterKnife finds this class by name and calls inject with a finder and the
 * source view. Each field is looked up by its resource id, cast to the field's declared type and
 * assigned, in a fixed order. The quoted field name is used only to label errors. reset undoes
 * inject by clearing the same thirteen fields.
 */
package com.dalribex.nationillegal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class HomePullZoomListViewAdapter$IllegalViewHelper$$ViewInjector<T extends HomePullZoomListViewAdapter.IllegalViewHelper> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required. If an id is missing from the source layout, findRequiredView throws
   * before any later field is set. Fields assigned before the failure keep their views, and the
   * rest stay null. castView fails when the found view cannot be assigned to the field's type, for
   * example a TextView id bound to an ImageView field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imag_car, "field 'imag_car'");
    target.imag_car = finder.castView(view, R.id.imag_car, "field 'imag_car'");
    view = finder.findRequiredView(source, R.id.car_add_nums, "field 'car_add_nums'");
    target.car_add_nums = finder.castView(view, R.id.car_add_nums, "field 'car_add_nums'");
    view = finder.findRequiredView(source, R.id.resize, "field 'resize'");
    target.resize = finder.castView(view, R.id.resize, "field 'resize'");
    view = finder.findRequiredView(source, R.id.car_types, "field 'car_types'");
    target.car_types = finder.castView(view, R.id.car_types, "field 'car_types'");
    // The layout id un_num feeds the field unNum. Error messages always name the Java field, not
    // the id.
    view = finder.findRequiredView(source, R.id.un_num, "field 'unNum'");
    target.unNum = finder.castView(view, R.id.un_num, "field 'unNum'");
    view = finder.findRequiredView(source, R.id.car_size, "field 'car_size'");
    target.car_size = finder.castView(view, R.id.car_size, "field 'car_size'");
    view = finder.findRequiredView(source, R.id.relview, "field 'relview'");
    target.relview = finder.castView(view, R.id.relview, "field 'relview'");
    view = finder.findRequiredView(source, R.id.score_text, "field 'scoreText'");
    target.scoreText = finder.castView(view, R.id.score_text, "field 'scoreText'");
    view = finder.findRequiredView(source, R.id.relsh, "field 'relsh'");
    target.relsh = finder.castView(view, R.id.relsh, "field 'relsh'");
    view = finder.findRequiredView(source, R.id.retext, "field 'retext'");
    target.retext = finder.castView(view, R.id.retext, "field 'retext'");
    // The id money_text1 is bound to moneyText, so an error here reports moneyText even though the
    // id has a different name.
    view = finder.findRequiredView(source, R.id.money_text1, "field 'moneyText'");
    target.moneyText = finder.castView(view, R.id.money_text1, "field 'moneyText'");
    view = finder.findRequiredView(source, R.id.home_imag, "field 'home_imag'");
    target.home_imag = finder.castView(view, R.id.home_imag, "field 'home_imag'");
    view = finder.findRequiredView(source, R.id.car_num, "field 'carNum'");
    target.carNum = finder.castView(view, R.id.car_num, "field 'carNum'");
  }

  /**
   * Nulls every field that inject set, so the helper stops holding the row's views. The source
   * layout itself is left untouched.
   */
  @Override public void reset(T target) {
    target.imag_car = null;
    target.car_add_nums = null;
    target.resize = null;
    target.car_types = null;
    target.unNum = null;
    target.car_size = null;
    target.relview = null;
    target.scoreText = null;
    target.relsh = null;
    target.retext = null;
    target.moneyText = null;
    target.home_imag = null;
    target.carNum = null;
  }
}
