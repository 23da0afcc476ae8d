/*
 * Binds InsuranceCompanyListActivity's back button, company list and title by resource id, and
 * clears them in reset. The back button view is looked up once and serves both the backBtn field
 * and a debounced listener that calls toBack, so its message names both uses.
 */
package com.dalribex.nationillegal.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.nationillegal.R;

public class InsuranceCompanyListActivity$$ViewInjector<T extends InsuranceCompanyListActivity>
  implements ButterKnife.Injector<T>
{
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'backBtn' and method 'toBack'");
    target.backBtn = ((ImageView)finder.castView(view, R.id.nav_back_btn, "field 'backBtn'"));
    // Repeat taps are dropped until the listener re-enables itself, so toBack runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.toBack();
      }
    });
    target.companyList = ((ListView)finder.castView(finder.findRequiredView(source, R.id.company_list, "field 'companyList'"), R.id.company_list, "field 'companyList'"));
    target.titleText = ((TextView)finder.castView(finder.findRequiredView(source, R.id.nav_titil_text, "field 'titleText'"), R.id.nav_titil_text, "field 'titleText'"));
  }

  /**
   * Nulls the three fields and leaves the back button listener in place.
   */
  public void reset(T target)
  {
    target.backBtn = null;
    target.companyList = null;
    target.titleText = null;
  }
}
