/*
 * Binds the brand list, its container, the title and the letter side bar into a CarTypeActivity,
 * and wires the navigation back button to toBack. The back button is looked up only to attach its
 * listener and is never stored in a field, so reset has only the four view fields to clear.
 */
package com.dalribex.nationillegal.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.widget.SideBarView;

public class CarTypeActivity$$ViewInjector<T extends CarTypeActivity>
  implements ButterKnife.Injector<T>
{

  /**
   * All four views are required. A missing id or a view of the wrong widget type makes inject
   * fail.
   */
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    target.carType = ((ListView)finder.castView(finder.findRequiredView(source, R.id.car_type_list, "field 'carType'"), R.id.car_type_list, "field 'carType'"));
    target.carMain = ((RelativeLayout)finder.castView(finder.findRequiredView(source, R.id.car_type_main, "field 'carMain'"), R.id.car_type_main, "field 'carMain'"));
    target.titil = ((TextView)finder.castView(finder.findRequiredView(source, R.id.nav_titil_text, "field 'titil'"), R.id.nav_titil_text, "field 'titil'"));
    target.sideBar = ((SideBarView)finder.castView(finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'"), R.id.side_bar, "field 'sideBar'"));
    ((View) finder.findRequiredView(source, R.id.nav_back_btn, "method 'toBack'")).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.toBack();
      }
    });
  }

  public void reset(T target)
  {
    target.carType = null;
    target.carMain = null;
    target.titil = null;
    target.sideBar = null;
  }
}
