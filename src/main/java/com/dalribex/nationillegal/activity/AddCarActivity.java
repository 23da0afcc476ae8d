package com.dalribex.nationillegal.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dalribex.nationillegal.App;
import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.adapter.AbbreviationGridViewAdapter;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.base.BaseResponse;
import com.dalribex.nationillegal.base.widget.ConfirmDialog;
import com.dalribex.nationillegal.base.widget.DateTimeSelectorDialogBuilder;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.CarInfoRequest;
import com.dalribex.nationillegal.http.request.DBCarListModel;
import com.dalribex.nationillegal.http.request.DeleteCarRequest;
import com.dalribex.nationillegal.http.response.DBCarTypeListModel;
import com.dalribex.nationillegal.http.response.LocationItem;
import com.dalribex.nationillegal.http.response.ProvinceModel;
import com.dalribex.nationillegal.http.response.UserInfoINLogin;
import com.dalribex.nationillegal.utils.BasePerferencesManager;
import com.dalribex.nationillegal.utils.CookieDBManager;
import com.dalribex.nationillegal.utils.ListUtil;
import com.dalribex.nationillegal.utils.NetworkUtil;
import com.dalribex.nationillegal.utils.StringUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

/**
 * This is add car or save car Activity
 * Ui layuot is "activity_add_car_layout"
 *
 */
@SuppressLint("InflateParams")
public class AddCarActivity extends BaseActivity implements OnClickListener, ConfirmDialog.ClickListenerInterface,  DateTimeSelectorDialogBuilder.OnSaveListener{

	public static final int CITY_REQUEST_CODE = 0x01;              // This is city Request Code
	public static final int CAR_TYPE_REQUEST_CODE = 0x02;               //This is car type Request Code
	public static final int INTENT_FLAG_ADD = 0x01;                //This is intent add car flag
	public static final int INTENT_FLAG_UPDATE = 0x02;            //This is intent update car flag
	private static final int ACTION_SAVE = 0;                    //This is save action
	private static final int ACTION_QUERY = 1;                      //This is query action
	/** This is back onClick Method*/
	@OnClick(R.id.nav_back_btn)
	public void onBack(){
		finish();
	}
	/** get copy layout file  by this method*/                     
	@Override
	public int getContentViewResId() {
		return R.layout.activity_add_car_layout;
	}	
	@InjectView(R.id.nav_back_btn)
	ImageView backBtn;                                        //the back Button
	@InjectView(R.id.abbr_text)
	TextView abbrText;                                        //The abbreviation  Text view info
	@InjectView(R.id.ill_city_text)
	TextView illCity;                                      //the click select illegal qury city text view
	@InjectView(R.id.engine_relat)
	RelativeLayout engineRelat;                                  //This is engine number information layout
	@InjectView(R.id.car_type_select)
	TextView carTypeSelect;//     This is select carTyoe Text View
	@InjectView(R.id.register_text_select)
	TextView registerTextselect; 	    //	This is car register date Text view
	@InjectView(R.id.engine_edit_relat)
	RelativeLayout engineBgRelat; //Add background(This is engine no background)
	@InjectView(R.id.vin_relativ)
	RelativeLayout vinRelat; 	    //	This is vin_code_information   Relative layout
	@InjectView(R.id.query_linear)
	LinearLayout queryLinear; 	    //	This is query_linear  information   LinearLayout layout
	@InjectView(R.id.query_btn)
	LinearLayout queryBtn; 	    //	This is query btn   LinearLayout layout
	@InjectView(R.id.right_explain)
	ImageView exlation;   //	This is query in in right of  explation Image
	@InjectView(R.id.right_vin)
	ImageView vinImage;  // 	This is find vin code information  image
	@InjectView(R.id.engine_edit)
	EditText engineEdit;   		    //  This is engine number edit
	@InjectView(R.id.vin_edit)
	EditText vinEdit;   		    //  This is vin edit
	@InjectView(R.id.add_cars_text)
	TextView add_cars_text;
	@InjectView(R.id.text_delete)
	TextView text_delete;
	@InjectView(R.id.input_num)
	EditText inputNum;    		    //  This is the input number edit
	@InjectView(R.id.mainLinear)
	LinearLayout mainLinear;                         //This is Root view
	@InjectView(R.id.insure_add)
	TextView saveBtn;                             //Save car information layout 
	private CarInfoRequest request = new CarInfoRequest();
	private PopupWindow wind;                                 //Abbreviation PopupWindow
	private View view;                                        //Abbreviation layout layout file  view;
	@InjectView(R.id.nav_titil_text)
	TextView titleText;                 				  //This is title text view
	private GridView gridView;
	private AbbreviationGridViewAdapter adapter;
	/**
	 * One entry per selected city, at index i; getdata and getCityCode write index i, so they
	 * expect at most five cities.
	 */
	private boolean[] isShowEngineNo = new boolean[5];
	private boolean[] isShowClassNo = new boolean[5];
	private int flags;	
	private DateTimeSelectorDialogBuilder dialogBuilder;
	private DBCarListModel dbCarListModel;  //car passed in by the caller
	private DBCarListModel dbcarList;
	private BasePerferencesManager basePerfer;
	private UserInfoINLogin userInfo;
	private ConfirmDialog dialog;
	
	/** This is init  Activity Method*/
	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Paired with onPageEnd in onDestroy under the same page name.
	    TCAgent.onPageStart(this, "addcar_data");
	    //after coming in the interface, first get into the current location for the province
	    LocationItem location = Constants.getLocation();
    	// The location's province is only a default; fillInitView overwrites it when a car is
    	// passed in.
    	if(location != null)
		   abbrText.setText(location.getProvinceShortName());
	    flags = getIntent().getFlags();
	    // getFlags returns the whole flag word, so this holds only when exactly NEW_TASK and
	    // CLEAR_TOP are set; saveCarInfo tests the same value to insert a new row rather than
	    // update one.
	    if(flags == (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP) || !getIntent().hasExtra("request")){  //when opened with NEW_TASK|CLEAR_TOP or no car is passed in, It is hidden
	    	text_delete.setVisibility(View.GONE);
	    }
	    // As with the other flag tests, this compares the whole flag word; with 2 the title
	    // changes here and saveOrQueryBtnOnclick sends the stored carId.
	    if(flags == 2){
	    	add_cars_text.setText(R.string.add_insur);
	    	titleText.setText(R.string.keep_car);
	    }else{
	    	titleText.setText(R.string.add_car_title);
	    }
	    dbCarListModel = (DBCarListModel) getIntent().getSerializableExtra("request");
	    basePerfer = new BasePerferencesManager(App.getAppContext());
	    if(dbCarListModel !=null){
	    	// The ids are kept in preferences and read back as the cid when saving with flags 2 or
	    	// 5; when no car is passed in, the values from an earlier car stay in place.
	    	basePerfer.saveString("sysId", dbCarListModel.getCarSysID()+"");
	    	basePerfer.saveString("carId", dbCarListModel.getCarID()+"");
	    }
	    if(dbCarListModel !=null){
		    fillInitView(dbCarListModel);
	    }
	    dialog = new ConfirmDialog(this, getResources().getString(R.string.delete_car_tip_text),
        		getResources().getString(R.string.cancel), getResources().getString(R.string.confirm),"",0, "");
	    dialog.setClicklistener(this);
		initViewOnclick();
		initPopupwind();
		// dbcarList starts empty here; a car type picked later adds its logo before saveCarInfo
		// fills in the rest.
		dbcarList = new DBCarListModel();	
    }
	
	/**This is view of init click event*/
	private void initViewOnclick() {
		getIntent().getIntExtra("flag", 0);
		backBtn.setOnTouchListener(touch);
		abbrText.setOnTouchListener(touch);
		illCity.setOnTouchListener(touch);
		exlation.setOnTouchListener(touch);
		vinImage.setOnTouchListener(touch);
		carTypeSelect.setOnTouchListener(touch);
		registerTextselect.setOnTouchListener(touch);
		abbrText.setOnClickListener(this);
		illCity.setOnClickListener(this);
		exlation.setOnClickListener(this);
		vinImage.setOnClickListener(this);
		carTypeSelect.setOnClickListener(this);
		registerTextselect.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
		queryBtn.setOnClickListener(this);
		text_delete.setOnClickListener(this);
		inputNum.addTextChangedListener(new TextWatcher() {
			String str  = "";
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// setText re-enters onTextChanged, so str is updated first; the nested call then
				// sees the same length and stops. Only a change in length rewrites the text, and
				// setSelection puts the cursor back at the end after the rewrite.
				if(s.length() != str.length()){
					str = s.toString();
					inputNum.setText(s.toString().toUpperCase());
					inputNum.setSelection(s.length());
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {	}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		engineEdit.addTextChangedListener(new TextWatcher() {
			String str  = "";
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if(s.length() != str.length()){
					str = s.toString();
					engineEdit.setText(s.toString().toUpperCase());
					engineEdit.setSelection(s.length());
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {	}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		vinEdit.addTextChangedListener(new TextWatcher() {
			String str  = "";
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if(s.length() != str.length()){
					str = s.toString();
					vinEdit.setText(s.toString().toUpperCase());
					vinEdit.setSelection(s.length());
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {	}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
	}
	/**By entering the fill View Data  method request certain initial View data*/
	private void fillInitView(DBCarListModel dbCarListModel) {  //fill plate number, cities, engine number, VIN, car type and register date
		initBoolean(isShowClassNo); //Into the current interface  initialization all the data  designated for false
		initBoolean(isShowEngineNo);
		// The stored plate is the abbreviation followed by the six characters checked in
		// saveOrQueryBtnOnclick, e.g. "京A12345" gives "京" and "A12345"; substring(1, 7) throws
		// StringIndexOutOfBoundsException on anything shorter than seven characters.
		abbrText.setText(dbCarListModel.getCar_number().subSequence(0, 1));  //province abbreviation of the plate
		inputNum.setText(dbCarListModel.getCar_number().substring(1, 7));    // bring in the value of the license number
		illCity.setText(dbCarListModel.getQuerycity());						 //the saved query cities
		if(dbCarListModel.getBreakrule_city()!=null){  						//obtain value of the city by cityCode
			// The stored value is the quoted list built by getCityCode, e.g. codes c1 and c2 give
			// "'c1','c2'", which becomes the body of the IN clause.
			List<ProvinceModel> pList = CookieDBManager.getInstance().queryCityBySQL("select *  from  citys  where   cityCode  in ("+dbCarListModel.getBreakrule_city()+")",null,0,"");
			// getdata reads Constants.bufferList, so the cities must be loaded into it before
			// illCity is set.
			if(Constants.bufferList != null){
				Constants.bufferList.clear();
				for(int i=0;i<pList.size();i++){
					ProvinceModel pMode =pList.get(i);
					Constants.bufferList.put(pMode.getCityCode(), pMode);
				}
			}
			illCity.setText(getdata());  //get names of the selected cities
			refViewData(1);
		}
		if(dbCarListModel.getEngine_number()!=null){   //engine  data
			engineEdit.setText(dbCarListModel.getEngine_number());
		}
		if(dbCarListModel.getVin_number() !=null){     //vin code data
			vinEdit.setText(dbCarListModel.getVin_number());
		}
		if(dbCarListModel.getCarSeriesId()!=null){              //obtain type of car name
			List<DBCarTypeListModel> carTypeMode = CookieDBManager.getInstance().queryCarTypeInfo("select * from CarBrand where BrandID=? order by SysID  asc", 
					new String[] { dbCarListModel.getCarSeriesId() });
				if(carTypeMode.size()>0){
					carTypeSelect.setText(carTypeMode.get(0).getBrandName());
					request.setCarSeriesId(carTypeMode.get(0).getBrandID()+"");
				}
		}
		if(dbCarListModel.getRegistdate()!=null){
			registerTextselect.setText(dbCarListModel.getRegistdate());  //obtain register Date
			request.setRegisterDate(dbCarListModel.getRegistdate());
		}
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.abbr_text:	          
			if (wind!=null) {
				wind.showAtLocation(mainLinear, Gravity.BOTTOM, 0, 0);
			}
			break;				
		case R.id.ill_city_text:	            //City event select
			intent.setClass(this, CityActivity.class);		
			startActivityForResult(intent, CITY_REQUEST_CODE);
			break;
		case R.id.right_explain:	            //popup interpretation interface    to get vin data 
		case R.id.right_vin:	
			intent.setClass(this, ShowTipActivity.class);
			startActivity(intent);
			break;
		case R.id.car_type_select:	            //select  car type 
			intent.setClass(this, CarTypeActivity.class);
			startActivityForResult(intent, CAR_TYPE_REQUEST_CODE);
			break;
		case R.id.register_text_select:	       //Popup the date to select a date and time, for the year month day
			try {
				// The builder is created once and reused; after an exception it is dismissed and
				// dropped, so the next tap builds a new one.
				if(dialogBuilder == null){
					dialogBuilder=DateTimeSelectorDialogBuilder.getInstance(mContext);
					dialogBuilder.setOnSaveListener(this);
				}
				dialogBuilder.show();
			} catch (Exception e) {
				dialogBuilder.dismiss();
				dialogBuilder=null;
			}
			break;
		case R.id.query_btn:
			// The broadcast goes out before validation, so it is sent even when the input is
			// rejected.
			LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.legen.lebao.action.nationillegal.com"));
            if(flags == 4){
            	saveOrQueryBtnOnclick(ACTION_QUERY);
            }else {
    			saveOrQueryBtnOnclick(ACTION_SAVE);
    		}
			break;
		case R.id.text_delete:   //show the delete confirm dialog
			if(dialog !=null)
			dialog.show();
			break;
		}
	}
	
	/*** 
	 * Sets every entry of the array to false
	 * @param arrBoolean
	 */
	private void initBoolean(boolean[] arrBoolean){
		for(int i=0;i<arrBoolean.length;i++){
			arrBoolean[i] = false;
		}
	}
	
	/***
	 * Checks whether any entry of the array is true
	 * @param arrBoolean
	 * @return true if at least one entry is true
	 */
	private boolean isShowMethod(boolean []arrBoolean){
		boolean isShow = false;
		for(int i=0;i<arrBoolean.length;i++){
			if(arrBoolean[i]){
				isShow = arrBoolean[i];
				break;
			}
		}
		return isShow;
	}
	
	/**Handles the result of the city and car type selection */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == CITY_REQUEST_CODE){
			// getdata only writes the entries for the cities now selected, so both arrays are
			// cleared first; otherwise a longer earlier selection would leave stale true entries
			// behind.
			initBoolean(isShowClassNo); //reset the flags before reading the selected cities
			initBoolean(isShowEngineNo);
			illCity.setText(getdata()); //The selected city to display in the interface
			request.setIllegalArea(getCityCode()); 
			request.setQuerycity(getdata());
			refViewData(resultCode);
		}
		// The city branch needs no data because it reads Constants.bufferList, so it also runs
		// when the city screen returns nothing; the car type branch needs the returned extra.
		if(requestCode == CAR_TYPE_REQUEST_CODE && data!=null){  //the selected car model
			DBCarTypeListModel mode = (DBCarTypeListModel) data.getSerializableExtra("car_type");  //The data transmitted as DBCarTypeListModel
			carTypeSelect.setText(mode.getBrandName());              //Get the car name and set the value to carTypeSelect display
			request.setCarSeriesId(mode.getBrandID()+"");  //the car series id is the BrandID
			request.setCarType(mode.getBrandLogoUrl());
			dbcarList.setLogo(mode.getBrandLogoUrl());          //keep the car logo address
		}
	}

	/**
	 * According to the returned action to each view set hidden or display
	 * @param resultCode
	 */
	private void refViewData(int resultCode) {  //Is used to modify the engine number and car code information
			if(isShowMethod(isShowClassNo)){
				vinRelat.setVisibility(View.VISIBLE);
			}else{
				// Result code 11 leaves a row as it is when no city needs it; fillInitView passes
				// 1, so there such rows are hidden.
				if(resultCode != 11){
					vinRelat.setVisibility(View.GONE);
				}
			}
			if(isShowMethod(isShowEngineNo)){
				engineRelat.setVisibility(View.VISIBLE);
				// vinRelat is updated above, so this reads its new visibility; the bottom border
				// is drawn only when the VIN row is shown as well.
				if(vinRelat.getVisibility() == View.GONE){
					engineBgRelat.setBackgroundResource(0);
				}else {
					engineBgRelat.setBackgroundResource(R.drawable.linearlayout_buttom_border);
				}
			}else{
				if(resultCode != 11){// with result code 11 the views keep their visibility
				engineRelat.setVisibility(View.GONE);
				}
			}
	}
	
	/**Builds the comma separated names of the selected cities and marks which need engine or class numbers*/
	private String getdata() {
		List<ProvinceModel> data = ListUtil.iteratorMap(Constants.bufferList);
		StringBuilder cityName = new StringBuilder();
		// With no city selected, entry 0 of both arrays is set, so refViewData shows both the
		// engine and the VIN rows.
		if(data.size() ==0){
			isShowEngineNo[0] = true;
			isShowClassNo[0] = true;
		}else{
			for (int i = 0; i < data.size(); i++) {
				cityName.append(data.get(i).getCityName());
				// Only the exact text "0" marks the field as not needed; any other value marks it
				// as needed.
				if(!data.get(i).getEngineno().equals("0")){
					isShowEngineNo[i] = true;
				}else{
					 isShowEngineNo[i] = false;
				}
				if(!data.get(i).getClassno().equals("0")){
					isShowClassNo[i] = true;
				}else{
					 isShowClassNo[i] = false;
				}
				if (i != data.size() - 1) {
					cityName.append(",");
				}
			}
		}
		return cityName.toString();
	}
	/** Builds the quoted, comma separated codes of the selected cities*/ 
	private String getCityCode() {
		List<ProvinceModel> data = ListUtil.iteratorMap(Constants.bufferList);
		StringBuilder cityName = new StringBuilder();
		for (int i = 0; i < data.size(); i++) {
			cityName.append("'");
			cityName.append(data.get(i).getCityCode());
			cityName.append("'");
			if(!data.get(i).getEngineno().equals("0")){
				isShowEngineNo[i] = true;
			}else{
				 isShowEngineNo[i] = false;
			}
			if(!data.get(i).getClassno().equals("0")){
				isShowClassNo[i] = true;
			}else{
				 isShowClassNo[i] = false;
			}
			if (i != data.size() - 1) {
				cityName.append(",");
			}
		}
		return cityName.toString();
	}

	/**initialize PopupWindow*/
	private void initPopupwind(){
		 	if(view== null){
				//Inflating the abbreviation menu layout file
				view = LayoutInflater.from(this).inflate(R.layout.activity_abbreviation_layout, null);  //get ui file of popwindwos
				gridView = (GridView) view.findViewById(R.id.abb_gridview);  //The abbreviation application GripView 
				adapter = new AbbreviationGridViewAdapter(this);	
	     	}
			// The province abbreviations in the order the grid shows them; the one clicked becomes
			// the first character of the plate.
			String data ="京,津,冀,晋,蒙,辽,吉,黑,沪,苏,浙,皖,闽,赣,鲁,豫,鄂,湘,粤,桂,琼,渝,川,贵,云,藏,陕,甘,青,宁,新";
			adapter.addAllData(ListUtil.strConvertList(data,","));
	    	gridView.setAdapter(adapter);
	    	adapter.notifyDataSetChanged();
	    	
			wind = new PopupWindow(view, LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT, false);
			view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
			//the clicked abbreviation becomes the value of abbrText
			gridView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
					String name = adapter.getItem(arg2);
					abbrText.setText(name);
					wind.dismiss();
				}
			});
			//clicking outside the grid closes the PopupWindow
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					wind.dismiss();
				}
			});
			wind.setContentView(view);
			// A non-null background lets outside touches and the back key close the popup on older
			// platform versions.
			wind.setBackgroundDrawable(new BitmapDrawable());
			wind.setOutsideTouchable(true);
			wind.setFocusable(true);
	}

	@Override
	public void onSaveSelectedDate(String selectedDate) {
		if(selectedDate != null && !selectedDate.equals("")){
			// A date such as "Y年 M月 D日" becomes "Y-M-D": spaces are dropped, the year and month
			// marks become hyphens and the day mark is removed.
			String registDate = selectedDate.replaceAll(" ", "").replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");
			registerTextselect.setText(registDate);
			request.setRegisterDate(registDate);
			dialogBuilder.dismiss();
		}
	}
	
	/**Saves or updates the car on the server*/
	private void saveOrUpdateCar(final CarInfoRequest request,final int action) {
		APIClient.saveOrUpdateCar(request, new AsyncHttpResponseHandler() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				showLoadingView();
			}
			@Override
			public void onFinish() {
				super.onFinish();
				hideLoadingView();
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					BaseResponse response = new Gson().fromJson(content,BaseResponse.class);
					if (response.isOK()) {
						// The id returned by the server is written to request before the local
						// save, which parses it as an int.
						request.setCid(response.getCid() + "");
						saveCarInfo(request, action);
					} else {
						showToast(response.getErrorMessage());
					}
				} catch (Exception e) {
				}
			}
			@Override
			public void onFailure(Throwable error, String content) {
				hideLoadingView();
				// The network error toast is shown only when NetworkUtil.isNetworkUnavailable
				// returns false and a response body came back.
				if (!NetworkUtil.isNetworkUnavailable(AddCarActivity.this)&& content != null) {
					showToast(R.string.network_error);
				}
			}
		});
	}

	/**After storing the data onclick for data validation*/
	private void saveOrQueryBtnOnclick(final int action) { //validates the input, then saves the car on the server or locally
		String initNum =  inputNum.getText().toString();
		// The six characters here plus the one-character abbreviation make the seven-character
		// plate that fillInitView splits again.
		if(initNum!=null && !initNum.equals("") && initNum.length()!=0){
			if(initNum.length() != 6){
				showToast(R.string.input_car_num_tip);
				return;
			}
			final String carNum = abbrText.getText().toString() + inputNum.getText().toString();
			request.setCarId(carNum);
			// An empty city selection stops here, before the city codes are built.
			if(Constants.bufferList.size() ==0){
				showToast(R.string.select_city_hint);
				return;
			}
			request.setIllegalArea(getCityCode());
			request.setQuerycity(getdata());
			// check the engine number and VIN only when their fields are shown
			if(engineRelat.getVisibility() == View.VISIBLE){
				String engNum = engineEdit.getText().toString();
				if(!StringUtil.isNotEmpty(engNum) || engNum.length() <= 0){
					showToast(R.string.input_eng_hint);
					return;
				}
				request.setEngineNo(engNum);
			}
			if(vinRelat.getVisibility() == View.VISIBLE){   
				String vinNum = vinEdit.getText().toString();
				// The VIN must be exactly 17 characters; the engine number above only has to be
				// non-empty.
				if(!StringUtil.isNotEmpty(vinNum) || vinNum.length() !=17){
					showToast(R.string.input_vin_hint);
					return;
				}
				request.setVinNo(vinNum);
			}
			// Both numbers are always copied from their fields, visible or not; the checks above
			// only decide whether saving goes ahead.
			request.setEngineNo(engineEdit.getText().toString());
			request.setVinNo(vinEdit.getText().toString());
			// A logo on the car passed in replaces, in request, any car type picked on this
			// screen; saveCarInfo still prefers the logo kept in dbcarList.
			if(dbCarListModel!=null && dbCarListModel.getLogo()!=null){
			  request.setCarType(dbCarListModel.getLogo());
			}
			userInfo = Constants.getUserInfo();
			// Logged in, the car goes to the server first and is stored locally only after a
			// successful reply; otherwise it is stored locally at once with no cid.
			if(userInfo != null){//When the user is logged in the car is saved on the server
				if(flags == 5){		
				  // updating an existing car: send its id
				  request.setUserId(userInfo.getId());
				  String perfer = basePerfer.getString("carId", "");
				  request.setCid(perfer);
				  saveOrUpdateCar(request, action);
				}else{
				  request.setUserId(userInfo.getId());
				  if(flags ==2){
					  String perfer = basePerfer.getString("carId", "");
					  request.setCid(perfer);
				  }	
				  saveOrUpdateCar(request, action);
				}			
			}else{
				saveCarInfo(request,action);
			}			
		}else{        //If not please to input license plate number hint Toast
			showToast(R.string.input_car_num_tip);
		}
	}
	/**Stores the car in the local database and leaves the screen*/
	private void saveCarInfo(CarInfoRequest request,int action){  //The data will be packaged into database 
		// A local-only save has no cid, so CarID and CarSysID keep their defaults; a cid must be
		// decimal integer text or parseInt throws NumberFormatException.
		if(request.getCid() != null)
			dbcarList.setCarID(Integer.parseInt(request.getCid()));
		dbcarList.setQuerycity(request.getQuerycity());
		dbcarList.setBreakrule_city(getCityCode());   //codes of the selected cities
		dbcarList.setCar_number(request.getCarId());
		if(dbcarList.getLogo()!=null){//keep the logo of the selected car type if there is one
			dbcarList.setLogo(dbcarList.getLogo());
		}else{
			dbcarList.setLogo(request.getCarType());
		}
		dbcarList.setEngine_number(request.getEngineNo());
		dbcarList.setVin_number(request.getVinNo());
		dbcarList.setCarSeriesId(request.getCarSeriesId());
		dbcarList.setRegistdate(request.getRegisterDate());
		if(dbCarListModel!=null)
		dbcarList.setAuditFlag(dbCarListModel.getAuditFlag());
		if(request.getCid() != null)
		dbcarList.setCarSysID(Integer.parseInt(request.getCid()));
		// The same whole-flag test as in onCreate: a new car is inserted and opened in
		// IllegalActivity; every other case updates the existing row.
		if (flags == (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)) {   //a new car: save it and go to the query
			CookieDBManager.getInstance().saveCarInfo(dbcarList);
			Intent intent = new Intent();
			intent.setClass(this, IllegalActivity.class);
			intent.putExtra("request", dbcarList);
			startActivity(intent);
			finish();
		} else {
			CookieDBManager.getInstance().updateUserCar(dbcarList);
			if(flags == 5){   //5 comes from the illegal query, go back to the query with the updated car
				Intent intent = new Intent();
				intent.setClass(this, IllegalActivity.class);
				intent.putExtra("request", dbcarList);
				startActivity(intent);//The start query   
				finish();
			}else{
				finish();
				// finish does not stop this method, so the refresh broadcast is still sent.
				LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.nationillegal.lebao.action_car_add_ref_date"));  //refresh the car list
			}
		}
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		TCAgent.onPageEnd(this, "addcar_data");
		if(dialogBuilder != null){
			dialogBuilder.dismiss();
			dialogBuilder = null;
		}
		// Constants.bufferList is a static field that outlives this activity, so it is cleared
		// here and the next screen that reads it starts with no cities.
		Constants.bufferList.clear();
	}
	
	/**Deletes the car from the local database*/
	private void delNatviCar() {
		// Rows are matched by plate number, so every local row with this plate is removed.
		CookieDBManager.getInstance().deleltTableInfoByWhere("Car_list", " car_number =? ", 
				new String[] { dbCarListModel.getCar_number() });
	}
	
	/**Deletes the car on the server when the user is logged in, otherwise only locally*/
	public void deleteCar() {
		//After  successful deletion of objects also need to delete the local car
		userInfo = Constants.getUserInfo();
		if(userInfo != null && userInfo.getId() != null){
			// On the server path the local row is removed only when the server reports success.
			deleteMyCarForUserId(new DeleteCarRequest(dbCarListModel.getCarID()));
		}else{
			delNatviCar();
			finish();
		}
	}
	
	/**Deletes the car on the server*/
	private void deleteMyCarForUserId(DeleteCarRequest deletCar) {
		APIClient.deleteMyCarForUserId(deletCar,new AsyncHttpResponseHandler() {
			@Override
			public void onFinish() {
				hideLoadingView();
			}
			@Override
			protected void onPreExecute() {
				showLoadingView(R.string.delete_car_text);
			}
			@Override
			public void onSuccess(int statusCode, String content) {
		      BaseResponse rs =new Gson().fromJson(content, BaseResponse.class);
		      if (rs.isOK()) {
		    	  delNatviCar(); 	
		    	  LocalBroadcastManager.getInstance(AddCarActivity.this).sendBroadcast(new Intent("com.nationillegal.lebao.action_car_add_ref_date"));  //refresh the car list
		    	  finish();	
		      }else{
		    	     showToast(rs.getErrorMessage());
		      }
			}
		});
	}
	
	/**
	 * Confirm in the delete dialog deletes the car
	 */
	@Override
	public void doConfirm() {
		dialog.dismiss();
		deleteCar();
		// This refresh is sent at once, before a server delete has finished; a successful server
		// delete sends it again.
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.nationillegal.lebao.action_car_add_ref_date"));  //refresh the car list
		
	}

	/**
	 * After clicking on the cancle method to be popup dialog box
	 */
	@Override
	public void doCancel() {
		dialog.dismiss();
	}
}
