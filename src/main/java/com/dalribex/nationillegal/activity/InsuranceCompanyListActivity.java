/*
 * Lists insurance companies from the local InsuranceCompany table, sorted by sn descending, and
 * returns the tapped one to its caller. onCreate fills an InsuranceCompanyAdapter with the rows. A
 * tap puts that row under the "insurMode" extra with result code 1 and finishes, which
 * InsurActivity.onActivityResult reads.
 */
package com.dalribex.nationillegal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.adapter.InsuranceCompanyAdapter;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.http.response.InsurancesResponse;
import com.dalribex.nationillegal.utils.CookieDBManager;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class InsuranceCompanyListActivity extends BaseActivity
{

  @InjectView(R.id.nav_back_btn)
  ImageView backBtn;

  @InjectView(R.id.company_list)
  ListView companyList;
  private InsuranceCompanyAdapter adapter = null;
  private List<InsurancesResponse> listdate = null;

  @InjectView(R.id.nav_titil_text)
  TextView titleText;

  public int getContentViewResId()
  {
    return R.layout.activity_company_llist_layout;
  }

  /**
   * Finishes without setResult, so the caller gets null data and keeps its current choice.
   */
  @OnClick(R.id.nav_back_btn)
  public void toBack()
  {
    finish();
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    TCAgent.onPageStart(this, "insurancecompanylist_data");
    this.titleText.setText(R.string.select_insur_comp);
    this.adapter = new InsuranceCompanyAdapter(this);
    // The query has no placeholders, so the argument array is null.
    this.listdate = CookieDBManager.getInstance().queryInsuranInfo("select  *  from  InsuranceCompany  order by sn desc", null);
    // Clearing first leaves the adapter holding only this query's rows.
    this.adapter.clearData();
    this.adapter.addAllData(this.listdate);
    this.companyList.setAdapter(this.adapter);
    this.adapter.notifyDataSetChanged();
    this.companyList.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        InsurancesResponse insurance = InsuranceCompanyListActivity.this.adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("insurMode", insurance);
        // The code 1 and the "insurMode" key must match what InsurActivity checks in
        // onActivityResult.
        InsuranceCompanyListActivity.this.setResult(1, intent);
        InsuranceCompanyListActivity.this.finish();
      }
    });
  }

  protected void onDestroy()
  {
    super.onDestroy();
    TCAgent.onPageEnd(this, "insurancecompanylist_data");
  }
}
