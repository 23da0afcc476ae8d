/*
 * Finds the secon_list list inside the popup's content view and stores it in a
 * CarTypeActivity.ViewHelper; reset clears that single field again.
 */
package com.dalribex.nationillegal.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class CarTypeActivity$ViewHelper$$ViewInjector<T extends CarTypeActivity.ViewHelper>
  implements ButterKnife.Injector<T>
{

  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.seconList = ((ListView)finder.castView(finder.findRequiredView(source, R.id.secon_list, "field 'seconList'"), R.id.secon_list, "field 'seconList'"));
  }

  public void reset(T target)
  {
    target.seconList = null;
  }
}
