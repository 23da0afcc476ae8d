/*
 * Binds the views of the add-car screen to the fields of an AddCarActivity (or a subclass) and
 * clears them again. ButterKnife calls inject with a Finder that knows how to search the given
 * source, which is an activity or a view. Each id is found there, checked against its declared
 * widget type and stored in the matching field. reset undoes those field assignments. The back
 * button is the only view that also gets a click handler, and it calls the activity's onBack.
 */
package com.dalribex.nationillegal.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.nationillegal.R;

public class AddCarActivity$$ViewInjector<T extends AddCarActivity>
  implements ButterKnife.Injector<T>
{

  /**
   * Each lookup goes through findRequiredView, so a layout that lacks any of these ids makes
   * injection fail instead of leaving a null field. castView then fails if the view is not of the
   * declared type, and the quoted field names only label those failures. target is final because
   * the back button's listener captures it.
   */
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    target.engineEdit = ((EditText)finder.castView(finder.findRequiredView(source, R.id.engine_edit, "field 'engineEdit'"), R.id.engine_edit, "field 'engineEdit'"));
    target.text_delete = ((TextView)finder.castView(finder.findRequiredView(source, R.id.text_delete, "field 'text_delete'"), R.id.text_delete, "field 'text_delete'"));
    target.vinImage = ((ImageView)finder.castView(finder.findRequiredView(source, R.id.right_vin, "field 'vinImage'"), R.id.right_vin, "field 'vinImage'"));
    target.engineRelat = ((RelativeLayout)finder.castView(finder.findRequiredView(source, R.id.engine_relat, "field 'engineRelat'"), R.id.engine_relat, "field 'engineRelat'"));
    target.saveBtn = ((TextView)finder.castView(finder.findRequiredView(source, R.id.insure_add, "field 'saveBtn'"), R.id.insure_add, "field 'saveBtn'"));
    target.titleText = ((TextView)finder.castView(finder.findRequiredView(source, R.id.nav_titil_text, "field 'titleText'"), R.id.nav_titil_text, "field 'titleText'"));
    target.carTypeSelect = ((TextView)finder.castView(finder.findRequiredView(source, R.id.car_type_select, "field 'carTypeSelect'"), R.id.car_type_select, "field 'carTypeSelect'"));
    target.engineBgRelat = ((RelativeLayout)finder.castView(finder.findRequiredView(source, R.id.engine_edit_relat, "field 'engineBgRelat'"), R.id.engine_edit_relat, "field 'engineBgRelat'"));
    target.add_cars_text = ((TextView)finder.castView(finder.findRequiredView(source, R.id.add_cars_text, "field 'add_cars_text'"), R.id.add_cars_text, "field 'add_cars_text'"));
    target.queryLinear = ((LinearLayout)finder.castView(finder.findRequiredView(source, R.id.query_linear, "field 'queryLinear'"), R.id.query_linear, "field 'queryLinear'"));
    target.abbrText = ((TextView)finder.castView(finder.findRequiredView(source, R.id.abbr_text, "field 'abbrText'"), R.id.abbr_text, "field 'abbrText'"));
    target.queryBtn = ((LinearLayout)finder.castView(finder.findRequiredView(source, R.id.query_btn, "field 'queryBtn'"), R.id.query_btn, "field 'queryBtn'"));
    target.illCity = ((TextView)finder.castView(finder.findRequiredView(source, R.id.ill_city_text, "field 'illCity'"), R.id.ill_city_text, "field 'illCity'"));
    target.vinRelat = ((RelativeLayout)finder.castView(finder.findRequiredView(source, R.id.vin_relativ, "field 'vinRelat'"), R.id.vin_relativ, "field 'vinRelat'"));
    target.mainLinear = ((LinearLayout)finder.castView(finder.findRequiredView(source, R.id.mainLinear, "field 'mainLinear'"), R.id.mainLinear, "field 'mainLinear'"));
    // The back button is looked up once and that single view serves both the backBtn field and the
    // click listener. This is why its description names both the field and the method.
    View backView = finder.findRequiredView(source, R.id.nav_back_btn, "field 'backBtn' and method 'onBack'");
    target.backBtn = ((ImageView)finder.castView(backView, R.id.nav_back_btn, "field 'backBtn'"));
    // The debouncing listener suppresses repeated taps that arrive in quick succession, so a burst
    // of taps does not call onBack again and again.
    backView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onBack();
      }
    });
    target.vinEdit = ((EditText)finder.castView(finder.findRequiredView(source, R.id.vin_edit, "field 'vinEdit'"), R.id.vin_edit, "field 'vinEdit'"));
    target.registerTextselect = ((TextView)finder.castView(finder.findRequiredView(source, R.id.register_text_select, "field 'registerTextselect'"), R.id.register_text_select, "field 'registerTextselect'"));
    target.inputNum = ((EditText)finder.castView(finder.findRequiredView(source, R.id.input_num, "field 'inputNum'"), R.id.input_num, "field 'inputNum'"));
    target.exlation = ((ImageView)finder.castView(finder.findRequiredView(source, R.id.right_explain, "field 'exlation'"), R.id.right_explain, "field 'exlation'"));
  }

  /**
   * Nulls every field that inject set, so the activity no longer holds its views. The back
   * button's click listener stays attached, and calling inject again rebinds everything.
   */
  public void reset(T target)
  {
    target.engineEdit = null;
    target.text_delete = null;
    target.vinImage = null;
    target.engineRelat = null;
    target.saveBtn = null;
    target.titleText = null;
    target.carTypeSelect = null;
    target.engineBgRelat = null;
    target.add_cars_text = null;
    target.queryLinear = null;
    target.abbrText = null;
    target.queryBtn = null;
    target.illCity = null;
    target.vinRelat = null;
    target.mainLinear = null;
    target.backBtn = null;
    target.vinEdit = null;
    target.registerTextselect = null;
    target.inputNum = null;
    target.exlation = null;
  }
}
