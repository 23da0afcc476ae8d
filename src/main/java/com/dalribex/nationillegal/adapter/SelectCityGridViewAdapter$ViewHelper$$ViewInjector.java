/*
 * Assigns a grid cell's delete button image and city name text to
 * SelectCityGridViewAdapter.ViewHelper, and requires both ids to be present and to be of the
 * expected widget types. reset nulls both fields so the helper no longer references the cell.
 */
package com.dalribex.nationillegal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class SelectCityGridViewAdapter$ViewHelper$$ViewInjector<T extends SelectCityGridViewAdapter.ViewHelper>
    implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.del_btn, "field 'delBtn'");
    target.delBtn = ((ImageView)finder.castView(view, R.id.del_btn, "field 'delBtn'"));
    view = (View)finder.findRequiredView(source, R.id.abb_text, "field 'abbText'");
    target.abbText = ((TextView)finder.castView(view, R.id.abb_text, "field 'abbText'"));
  }
  
  @Override
  public void reset(T target)
  {
    target.delBtn = null;
    target.abbText = null;
  }
}
