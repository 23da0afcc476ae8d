/*
 * Lets the user choose an insurance company and purchase date for one car passed in the intent,
 * then saves them. onCreate reads the DBCarListModel extra and finishes if it is absent;
 * fillViewForDate copies its company, date and car id into the views and into a CarInfoRequest. A
 * company comes back from InsuranceCompanyListActivity through onActivityResult, and a date comes
 * back from the selector dialog through onSaveSelectedDate; both update request and dbCarModel
 * together. Tapping insure_add validates the choices, sends the request to the server when
 * Constants.getUserInfo() is non-null, then writes the car locally, broadcasts a refresh action
 * and finishes.
 */
package com.dalribex.nationillegal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.base.BaseResponse;
import com.dalribex.nationillegal.base.widget.DateTimeSelectorDialogBuilder;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.CarInfoRequest;
import com.dalribex.nationillegal.http.request.DBCarListModel;
import com.dalribex.nationillegal.http.response.InsurancesResponse;
import com.dalribex.nationillegal.utils.CookieDBManager;
import com.dalribex.nationillegal.utils.NetworkUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class InsurActivity extends BaseActivity
  implements View.OnClickListener, DateTimeSelectorDialogBuilder.OnSaveListener
{
  /**
   * Compared against resultCode in onActivityResult; InsuranceCompanyListActivity returns the same
   * value 1 through setResult.
   */
  private static final int INSURE_ID_RESULT_CODE = 1;

  @InjectView(R.id.buy_date)
  TextView buy_date;
  /**
   * The car being edited, taken from the "request" extra. updateNativCarInfo writes it to the
   * local database.
   */
  private DBCarListModel dbCarModel = null;
  private DateTimeSelectorDialogBuilder dialogBuilder = null;

  @InjectView(R.id.insur_comp_text)
  TextView insurCompText;

  @InjectView(R.id.insure_add)
  TextView insureAddText;

  @InjectView(R.id.nav_back_btn)
  ImageView navBack;

  @InjectView(R.id.nav_titil_text)
  TextView navTitil;
  /**
   * Carries the car id, insurance id and date for the server call. An id of 0 or a null date means
   * not chosen yet, which saveInsurInfo checks.
   */
  private CarInfoRequest request = null;

  /**
   * The company name is read from the local InsuranceCompany table by id. An id of 0 or an empty
   * result skips the lookup and leaves the company text unchanged.
   */
  private void fillViewForDate(DBCarListModel model)
  {
    if (model.getBuyDate() != null)
      this.buy_date.setText(model.getBuyDate());
    if (model.getInsuranceID() != 0)
    {
      List<InsurancesResponse> list = CookieDBManager.getInstance().queryInsuranInfo("select * from  InsuranceCompany  where InsuranceID =?", new String[] { model.getInsuranceID()+"" });
      if (list.size() > 0)
      {
        this.insurCompText.setText(list.get(0).getName());
        this.buy_date.setText(model.getBuyDate());
      }
    }
    // The request copies the model's values even when they are 0 or null, so saveInsurInfo sees
    // the same gaps.
    this.request.setId(model.getCarID());
    this.request.setInsuranceId(model.getInsuranceID());
    this.request.setInsuranceDate(model.getBuyDate());
  }

  private void initViewOnclick()
  {
    this.navBack.setOnClickListener(this);
    this.insureAddText.setOnClickListener(this);
    this.insurCompText.setOnClickListener(this);
    this.buy_date.setOnClickListener(this);
  }

  private void saveInsurInfo()
  {
    // The company is checked before the date, so when both are missing only the company toast
    // shows. Without user info the server is skipped and only the local row is updated.
    if (this.request.getInsuranceId() == 0)
      showToast(R.string.select_insur_comp);
    else if (this.request.getInsuranceDate() == null)
      showToast(R.string.selet_date_text_hint);
    else if (Constants.getUserInfo() != null)
      updateInsuranceInfo(this.request);
    else
      updateNativCarInfo(this.dbCarModel);
  }

  private void updateInsuranceInfo(CarInfoRequest carRequest)
  {
    // onPreExecute shows the loading view and onFinish hides it; the library calls onFinish after
    // either outcome.
    APIClient.updateCarInsurance(carRequest, new AsyncHttpResponseHandler()
    {
      public void onFailure(Throwable error, String content)
      {
        // The error toast appears only when the network is reported available and a response body
        // exists.
        if ((!NetworkUtil.isNetworkUnavailable(InsurActivity.this)) && (content != null))
          InsurActivity.this.showToast(R.string.network_error);
      }

      public void onFinish()
      {
        InsurActivity.this.hideLoadingView();
      }

      protected void onPreExecute()
      {
        InsurActivity.this.showLoadingView();
      }

      public void onSuccess(int statusCode, String content)
      {
        try
        {
          BaseResponse response = new Gson().fromJson(content, BaseResponse.class);
          // Only an OK response leads to the local update, which also closes the screen. Any other
          // response leaves the screen open.
          if (response.isOK())
          {
            InsurActivity.this.showToast(R.string.update_success);
            InsurActivity.this.updateNativCarInfo(InsurActivity.this.dbCarModel);
          }
          return;
        }
        catch (Exception e)
        {
        }
      }
    });
  }

  /**
   * The row is matched by car_number. The database is updated before the broadcast, so receivers
   * reading it see the new values, and the screen closes after that.
   */
  private void updateNativCarInfo(DBCarListModel carModel)
  {
    CookieDBManager.getInstance().updateCarInfo(carModel, " car_number =?", new String[] { carModel.getCar_number() });
    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.nationillegal.lebao.action_car_add_ref_date"));
    finish();
  }

  public int getContentViewResId()
  {
    return R.layout.activity_insur_layout;
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the result code is checked, not the request code. Null data, as after pressing back in
    // the list, leaves the current choice unchanged.
    if ((resultCode == INSURE_ID_RESULT_CODE) && (data != null))
    {
      InsurancesResponse insurance = (InsurancesResponse)data.getSerializableExtra("insurMode");
      // The id goes into both request and dbCarModel so the server and local saves agree.
      this.request.setInsuranceId(insurance.getId());
      this.insurCompText.setText(insurance.getName());
      this.dbCarModel.setInsuranceID(insurance.getId());
    }
  }

  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.nav_back_btn:
      finish();
      break;
    case R.id.insur_comp_text:
    {
      Intent intent = new Intent();
      intent.setClass(this, InsuranceCompanyListActivity.class);
      startActivityForResult(intent, 1);
      break;
    }
    case R.id.buy_date:
      try
      {
        // The dialog builder is created once and reused. When the model already has a date, the
        // dialog opens on that date.
        if (this.dialogBuilder == null)
        {
          this.dialogBuilder = DateTimeSelectorDialogBuilder.getInstance(this);
          this.dialogBuilder.setOnSaveListener(this);
        }
        if ((this.dbCarModel != null) && (this.dbCarModel.getBuyDate() != null))
          this.dialogBuilder.setDate(this.dbCarModel.getBuyDate());
        this.dialogBuilder.show();
      }
      catch (Exception e)
      {
        this.dialogBuilder.dismiss();
        this.dialogBuilder = null;
      }
      break;
    case R.id.insure_add:
      saveInsurInfo();
      break;
    default:
      break;
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    TCAgent.onPageStart(this, "insur_data");
    this.navTitil.setText(R.string.insur_comp_setting_text);
    this.insureAddText.setText(R.string.add_insur);
    this.request = new CarInfoRequest();
    initViewOnclick();
    // When the extra is missing the activity finishes at once. The return keeps finish from
    // running when a model is present.
    this.dbCarModel = ((DBCarListModel)getIntent().getSerializableExtra("request"));
    if (this.dbCarModel != null)
    {
      fillViewForDate(this.dbCarModel);
      return;
    }
    finish();
  }

  /**
   * Closes the TCAgent page that onCreate opened, using the same page name.
   */
  protected void onDestroy()
  {
    super.onDestroy();
    TCAgent.onPageEnd(this, "insur_data");
  }

  public void onSaveSelectedDate(String selectedDate)
  {
    // Turn the Chinese year/month/day format into a dash-separated date
    String date = selectedDate.replace("年", "-").replace("月", "-").replace("日", "").replaceAll(" ", "");
    // The converted string goes to the view, the model and the request, so the local and server
    // saves store the same text.
    this.buy_date.setText(date);
    this.dbCarModel.setBuyDate(date);
    this.request.setInsuranceDate(date);
    this.dialogBuilder.dismiss();
  }
}
