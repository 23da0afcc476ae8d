/*
 * A ListView for the home screen whose header is a stretchable weather panel and whose footer is a
 * car-adding area. Dragging down past the header's rest height enlarges it; on release,
 * ScalingRunnalable shrinks it back, and a long enough pull broadcasts refresh requests. The
 * header shows the date, the weather fetched through APIClient for a city looked up in the local
 * database, and a driving-limit rule worked out from stored date and limit tables. A local
 * broadcast receiver, registered during construction, refreshes the weather, the date, the footer
 * or the header size. The owner must call destroyReciver with a context to unregister it.
 */
package com.dalribex.nationillegal.base.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.activity.AddCarActivity;
import com.dalribex.nationillegal.activity.ProvinceActivity;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.DBCarListModel;
import com.dalribex.nationillegal.http.request.LimtRule;
import com.dalribex.nationillegal.http.request.WeatherCityModel;
import com.dalribex.nationillegal.http.request.WeatherRequest;
import com.dalribex.nationillegal.http.response.DateRule;
import com.dalribex.nationillegal.http.response.LocationItem;
import com.dalribex.nationillegal.http.response.WaetherItemResponse;
import com.dalribex.nationillegal.http.response.WaetherResponse;
import com.dalribex.nationillegal.login.LimitRuleActivity;
import com.dalribex.nationillegal.utils.BasePerferencesManager;
import com.dalribex.nationillegal.utils.CookieDBManager;
import com.dalribex.nationillegal.utils.DateUtils;
import com.dalribex.nationillegal.utils.NetworkUtil;
import com.dalribex.nationillegal.utils.Util;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

/**
 * Touch handling drives the zoom; the list registers itself as its own scroll listener so it can
 * move the header image for a parallax effect and still forward events.
 */
@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class PullToZoomListView extends ListView implements AbsListView.OnScrollListener {
	// Rest height of the header in pixels. It is the baseline for every scale ratio below and is
	// set by setHeaderViewSize, or taken from the laid-out header in onLayout while still 0.
	private int mHeaderHeight;
	private int mScreenHeight;
	private int mScreenWidth;
	private FrameLayout mHeaderContainer;
	private OnScrollListener mOnScrollListener;
	private ScalingRunnalable mScalingRunnalable;
	// -1 means no pointer is tracked; reset() restores it on finger-up.
	int mActivePointerId = -1;
	// Y of the tracked pointer at the previous move event; -1 means unset, and the next move fills
	// it before any delta is taken.
	float mLastMotionY = -1.0F;
	// Current header height divided by mHeaderHeight, for example 1.0 at rest and 1.5 when the
	// header is half again as tall.
	float mLastScale = -1.0F;
	// Upper bound for mLastScale, screen height divided by header height, for example 1920 / 540 ≈
	// 3.56.
	float mMaxScale = -1.0F;
	ImageView mHeaderImage;
	private LinearLayout top_linear;
	private int x;
	private int y;
	private int x1;
	private int y1;
	private int mMeasuredHeight;
	private int mMeasuredWidth;
	private Context mContext;
	private LinearLayout layoutFoot;
	// Stored cars, read by initFootView; an empty or null list selects the large "add car" footer
	// layout.
	private List<DBCarListModel> carInfo;
	private LinearLayout addBtn;
	private LinearLayout addBtn1;
	private LinearLayout buttons;
	private BasePerferencesManager manager;
	private WeatherRequest weatherRequest = new WeatherRequest();
	private WeatherViewHepler viewHelper = null;
	private WaetherReceiver myReceivcer = null;
	private Intent intent;
	// Rule in force today, kept so the click listeners set in initLimitDate can pass it to
	// LimitRuleActivity.
	DateRule rule = null;

	public PullToZoomListView(Context context) {
		super(context);
		mContext = context;
		// Each constructor calls init, so the header, footer and receiver exist however the view
		// is created.
		init(context);
	}

	public PullToZoomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init(context);
	}

	public PullToZoomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init(context);
	}

	// Registers with LocalBroadcastManager, so only broadcasts sent through the same manager
	// inside the app reach this receiver.
	private void initReciver(Context mContext) {
		myReceivcer = new WaetherReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.nationillegal.lebao.action_update_waether");
		filter.addAction("com.nationillegal.lebao.action_DATA_TIME");
		filter.addAction("com.nationillegal.lebao.action_DATA_CARS");
		filter.addAction("com.nationillegal.lebao.action_DATA_TITLES");
		LocalBroadcastManager.getInstance(mContext).registerReceiver(
				myReceivcer, filter);

	}

	// Does nothing if the receiver was never created; must get a context that resolves to the same
	// LocalBroadcastManager used in initReciver.
	public void destroyReciver(Context mContext) {
		if (myReceivcer != null)
			LocalBroadcastManager.getInstance(mContext).unregisterReceiver(
					myReceivcer);
	}

	/**
	 * 
	 * 松手时让头部回弹，向下拉动超过300像素时发送刷新广播
	 * 
	 * @param y 按下的y坐标
	 * @param y1 抬起的y坐标
	 * 
	 */
	private void endScraling(int y, int y1) {
		// Acts only when the header is at or above its rest height, that is, when it was pulled
		// open rather than scrolled away.
		if (mHeaderContainer.getBottom() >= mHeaderHeight) {
			// Shrinks the header back to mHeaderHeight over 200 ms, starting from its current
			// bottom.
			this.mScalingRunnalable.startAnimation(200L);
			// y and y1 are the down and up Y positions in view pixels. For example, down at 200
			// and up at 560 gives 360 > 300, so both refresh broadcasts go out; a 250-pixel pull
			// only springs back.
			if (y1 - y > 300) {
				LocalBroadcastManager.getInstance(mContext).sendBroadcast(
						new Intent("com.nationillegal.lebao.action.action_new_change_home_item"));
				reloadCarData();
			}
		}
	}

	/**
	 * 
	 * 初始化listview的头布局和底部布局
	 * 
	 */
	private void init(Context context) {
		// The receiver is registered before the views exist; broadcasts are delivered on the main
		// thread, so they arrive after this constructor finishes.
		initReciver(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		// The cast requires an Activity context; any other Context type throws ClassCastException
		// here.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		this.mScreenHeight = displayMetrics.heightPixels;

		mHeaderContainer = (FrameLayout) inflater.inflate(
				R.layout.list_head_layout, null);
		mHeaderImage = (ImageView) mHeaderContainer
				.findViewById(R.id.home_bg);
		top_linear = (LinearLayout) mHeaderContainer
				.findViewById(R.id.top_linear);

		// Binds the header's weather and date widgets; it must follow the header inflate, since
		// ButterKnife looks the ids up inside mHeaderContainer.
		viewHelper = new WeatherViewHepler(mHeaderContainer);
		// Fills in the date and starts the weather request for the current city right away.
		initViewOnckicl(mHeaderContainer);
		this.mScreenWidth = displayMetrics.widthPixels;

		// Height is half the screen width (8/16); for example, a 1080-pixel-wide screen gives a
		// 540-pixel header.
		int headerHeight = (int) (8 * (mScreenWidth / 16.0f));
		// Also sets mHeaderHeight, so the zoom maths have a baseline before the first layout.
		setHeaderViewSize(mScreenWidth, headerHeight);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.BOTTOM;
		addHeaderView(mHeaderContainer);

		// 添加最底部的那一行
		layoutFoot = (LinearLayout) inflater.inflate(
				R.layout.fragment_home_bottom_layout, null);
		// Must run before the check below because it loads carInfo; with no cars the footer is
		// 14/16 of the width (945 px at 1080), otherwise 6/16 (405 px).
		initFootView(layoutFoot);
		if (carInfo == null || carInfo.size() == 0) {
			setFooterViewSize(mScreenWidth,
					(int) (14 * (mScreenWidth / 16.0f)));
		} else {
			setFooterViewSize(mScreenWidth, (int) (6 * (mScreenWidth / 16.0f)));
		}
		// Added as a non-selectable footer with no data object.
		addFooterView(layoutFoot, null, false);
		mScalingRunnalable = new ScalingRunnalable();
		manager = new BasePerferencesManager(context);

		// Tapping the weather icon reruns the date and weather refresh.
		viewHelper.weatherImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				initViewOnckicl(mHeaderContainer);
			}
		});
		// Goes to the superclass directly so the list's own listener slot holds this view; outside
		// listeners are kept in mOnScrollListener and called from onScroll.
		super.setOnScrollListener(this);
	}

	// Switches the footer between the single big add button (no cars) and the smaller add button
	// plus the button row (cars stored). Both add buttons open AddCarActivity the same way.
	private void initFootView(LinearLayout footView) {
		if (footView != null) {
			addBtn = (LinearLayout) footView.findViewById(R.id.car_add_init);
			addBtn1 = (LinearLayout) footView.findViewById(R.id.add_car_btn);
			buttons = (LinearLayout) footView.findViewById(R.id.add_car_btn1);
			carInfo = getLocationCarInfo();
			if (carInfo == null || carInfo.size() == 0) {
				addBtn1.setVisibility(View.INVISIBLE);
				addBtn.setVisibility(View.VISIBLE);
				buttons.setVisibility(View.GONE);
			} else {
				addBtn.setVisibility(View.GONE);
				addBtn1.setVisibility(View.VISIBLE);
				buttons.setVisibility(View.VISIBLE);
			}
			addBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(getContext(), AddCarActivity.class);
					intent.putExtra("flag", 1);
					// NEW_TASK allows the start from the view's context; CLEAR_TOP removes
					// activities above an existing AddCarActivity instance.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					getContext().startActivity(intent);
				}
			});
			addBtn1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(getContext(), AddCarActivity.class);
					intent.putExtra("flag", 1);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					getContext().startActivity(intent);

				}
			});

		}

	}

	// Splits today's date on '-' and puts the first three parts into the year, month and day
	// fields, so the date string must have at least three dash-separated parts. It then asks for
	// weather and sets the city picker button.
	private void initViewOnckicl(FrameLayout view) {
		String dateContent = DateUtils.getNowDateShort3();
		String time[] = dateContent.split("-");
		viewHelper.weekDate.setText(DateUtils.getWeekStrChina(DateUtils.getNowDateShort3()));
		viewHelper.year_date.setText(time[0]);
		viewHelper.monthDate.setText(time[1]);
		viewHelper.dayDate.setText(time[2]);
		getLocation();
		viewHelper.city_change.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getContext(), ProvinceActivity.class);
				getContext().startActivity(intent);
			}
		});

	}

	// Picks the city for the weather request. It uses the saved location's city if the
	// weathercitys table has a level-1 row for it, and otherwise a fixed default city. If neither
	// lookup finds a row, no request is sent and the header keeps its old values.
	private void getLocation() {
		LocationItem location = Constants.getLocation();
		if (location != null
				&& location.getCity() != null) {
			List<WeatherCityModel> citys = CookieDBManager.getInstance()
					.getWeatherCity(
							"select * from weathercitys where cityTempName=? and citylevel=1 ",
							new String[] { location.getCity() }, null,
							0);
			if (citys != null && citys.size() > 0) {
				// Only the first matching row is used; its code goes into the shared
				// weatherRequest, which the receiver also changes.
				weatherRequest.setCityCode(citys.get(0).getCityCode());
				weatherRequest.setCityName(location
						.getCity());
				viewHelper.citTab.setText(location
						.getCity());
				// citySign 0 marks an automatic lookup, so no "unsupported city" toast is shown.
				getLocationWeather(weatherRequest, 0);
			} else {
				List<WeatherCityModel> citys1 = CookieDBManager.getInstance()
						.getWeatherCity(
								"select * from weathercitys where cityTempName=? and citylevel=1 ",
								new String[] { "北京" }, null, 0);
				if (citys1 != null && citys1.size() > 0) {
					weatherRequest.setCityCode(citys1.get(0).getCityCode());
					weatherRequest.setCityName("北京");
					viewHelper.citTab.setText("北京");
					getLocationWeather(weatherRequest, 0);
				}
			}
		} else {
			List<WeatherCityModel> citys = CookieDBManager.getInstance()
					.getWeatherCity(
							"select * from weathercitys where cityTempName=? and citylevel=1 ",
							new String[] { "北京" }, null, 0);
			if (citys != null && citys.size() > 0) {
				weatherRequest.setCityCode(citys.get(0).getCityCode());
				weatherRequest.setCityName("北京");
				viewHelper.citTab.setText("北京");
				getLocationWeather(weatherRequest, 0);
			}
		}
	}

	// Sends the weather query and fills the header from the reply. citySign 1 (user-chosen city
	// from the receiver) enables a toast when the reply has no data. On failure it shows the
	// cached last reply, but only if that reply is for the same city name.
	private void getLocationWeather(final WeatherRequest model,
			final int citySign) {
		APIClient.WeatherQuery(model, new AsyncHttpResponseHandler() {

			private String savedContent;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				Animation weather_loding = AnimationUtils.loadAnimation(
						mContext, R.anim.loadingview_ani);
				Util.showImag(R.drawable.weather_loading,
						viewHelper.weatherImage, R.drawable.weather_loading);
				viewHelper.weatherImage.startAnimation(weather_loding);
			}

			public void onFinish() {
				super.onFinish();
				viewHelper.weatherImage.clearAnimation();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					// The raw reply is cached before parsing, so onFailure can show it later; a
					// reply that fails to parse still overwrites the cache.
					manager.saveString("waetherItem_text", content);
					WaetherResponse response = new Gson().fromJson(content,
							WaetherResponse.class);

					if (response.isOK()) {
						WaetherItemResponse waetherItem = response.getData();
						if (waetherItem != null) {
							Util.showImagForInternet("http://img.weather-host.example"
									+ waetherItem.getImg(), viewHelper.weatherImage,
									R.drawable.nothing);
							viewHelper.weatherTemp.setText(waetherItem.getTemp());
							viewHelper.carWashText
									.setText(waetherItem.getIndex_xc());
							viewHelper.citTab.setText(model
									.getCityName());
							Intent intent = new Intent();
							// Tells other screens which city is now shown.
							intent.putExtra("city_car",
									model.getCityName());
							intent.setAction("com.nationillegal.lebao.action_DATA_CITY_CARS");
							LocalBroadcastManager.getInstance(mContext)
									.sendBroadcast(intent);

							viewHelper.weatherText.setText(waetherItem.getWeather());
							// The reply's item gets the request's city code so initLimitDate can
							// look up the rules by that code.
							waetherItem.setCityCode(model.getCityCode());
							initLimitDate(waetherItem);
							// Writes the reply's city, province short name and city code back into
							// the saved location, so the next getLocation call starts from this
							// city; skipped when no location is saved.
							LocationItem locationItem = Constants
									.getLocation();
							if (locationItem != null) {
								locationItem.setProvinceShortName(waetherItem
										.getCity_sn());
								locationItem.setCity(waetherItem.getCity());
								locationItem.setCityId(waetherItem.getCityCode()
										+ "");
								Constants.saveLocation(locationItem);
							}
						} else {
							if (citySign == 1)
								Toast.makeText(getContext(),
										"暂不支持该城市", Toast.LENGTH_SHORT)
										.show();
						}
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// The error toast appears only when a network is reported and the failure carried
				// a body.
				if (!NetworkUtil.isNetworkUnavailable(mContext)
						&& content != null) {
					Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT)
							.show();
				}
				try {
					savedContent = manager.getString("waetherItem_text", "");
					WaetherResponse response = new Gson().fromJson(savedContent,
							WaetherResponse.class);
					// The cached reply is used only when its city equals the requested city name;
					// any parse or lookup failure is caught below and leaves the views unchanged.
					if (model.getCityName().equals(
							response.getData().getCity())
							&& response.isOK()) {
						WaetherItemResponse waetherItem = response.getData();
						if (waetherItem != null) {
							Util.showImagForInternet("http://img.weather-host.example"
									+ waetherItem.getImg(), viewHelper.weatherImage,
									R.drawable.nothing);
							viewHelper.weatherTemp.setText(waetherItem.getTemp());
							viewHelper.carWashText
									.setText(waetherItem.getIndex_xc());
							viewHelper.citTab.setText(model
									.getCityName());
							Intent intent = new Intent();
							intent.putExtra("city_car",
									model.getCityName());
							intent.setAction("com.nationillegal.lebao.action_DATA_CITY_CARS");
							LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

							viewHelper.weatherText.setText(waetherItem.getWeather());
							waetherItem.setCityCode(model.getCityCode());
							initLimitDate(waetherItem);
							LocationItem locationItem = Constants
									.getLocation();
							if (locationItem != null) {
								locationItem.setProvinceShortName(waetherItem
										.getCity_sn());
								locationItem.setCity(waetherItem.getCity());
								locationItem.setCityId(waetherItem.getCityCode()
										+ "");
								Constants.saveLocation(locationItem);
							}
						} else {
							if (citySign == 1)
								Toast.makeText(getContext(),
										"暂不支持该城市", Toast.LENGTH_SHORT)
										.show();
						}
					}
				} catch (Exception e) {
				}
			}
		});
	}

	// Finds today's limit rule for the city and fills limitLinear. With no date rules for the city
	// code the panel is hidden. Otherwise the first rule whose date range contains today is
	// picked; on a listed legal holiday the "no rule" text is shown, and on other days the first
	// limit row for the rule's dateId decides the text.
	private void initLimitDate(WaetherItemResponse model) {
		List<DateRule> cList = CookieDBManager.getInstance()
				.queryDateData(
						"select * from daterule where cityId=? ",
						new String[] { model.getCityCode() + "" });
		String strDate = DateUtils.getNowDateShort3();
		if (cList == null || cList.size() == 0) {
			viewHelper.limitLinear.setVisibility(View.GONE);
			return;
		}
		// Cleared so a rule from an earlier city or day is not reused when no range matches.
		rule = null;
		for (int i = 0; i < cList.size(); i++) {
			if (DateUtils.isInDates(strDate, cList.get(i).getBeginDate(),
					cList.get(i).getEndDate())) {
				rule = cList.get(i);
				// 当前日期在该规则的时间范围内
				int diff = DateUtils.differenceDay(strDate, rule.getEndDate());
				// When fewer than 5 days remain in the range, the next rule in list order is
				// attached as well. For the last rule, i + 1 is out of range; the exception is
				// caught and diffDay stays unset.
				if (diff >= 5) {
					rule.setDiffDay(diff);
				} else {
					try {
						rule.setNextDate(cList.get(i + 1));
						rule.setDiffDay(diff);
					} catch (Exception e) {

					}
				}
				break;
			}
		}
		// One intent is shared by every click listener below, so the city name and rule it carries
		// come from the latest call.
		intent = new Intent();
		intent.putExtra("cityName",model.getCity());
		if (cList.size() > 0 && rule != null) {
			// Legal holidays are stored as one comma-separated string.
			String content[] = rule.getLegalholidays().split(",");
			String today = DateUtils.getNowDateShort3();
			if (DateUtils.isLegalholiday(content, today)) {
				// 是节假日
				viewHelper.limitLinear.setVisibility(View.VISIBLE);
				viewHelper.limitText.setText(R.string.not_rule_text);
				viewHelper.limitLinear.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						intent.putExtra("rule", rule);
						intent.setClass(mContext,
								LimitRuleActivity.class);
						mContext.startActivity(intent);
					}
				});
			} else {
				// 不是节假日
				List<LimtRule> limitList = CookieDBManager.getInstance()
						.queryLimtData("select *from limtrule where dateId=?",
								new String[] { rule.getDateId() });
				if (limitList.size() > 0) {
					LimtRule ruleitem = limitList.get(0);
					if (ruleitem == null) {
						viewHelper.limitLinear.setVisibility(View.GONE);
						return;
					}
					String week = DateUtils.getWeekStrChina(DateUtils
							.getNowDateShort3());
					String ruleNum = DateUtils.limitRuleMothed(week, ruleitem,
							mContext.getString(R.string.not_rule_text));
					// An even value of "false" selects the plate-number path: limitRuleMothed
					// returns either the numbers for today's weekday or the "no rule" string.
					if (ruleitem.getEven().equals("false")) {
						if (ruleNum != null
								&& !ruleNum.equals(mContext
										.getString(R.string.not_rule_text))) {
							viewHelper.limitLinear.setVisibility(View.VISIBLE);
							// Lists numbers as "a /b" by replacing each comma with " /".
							viewHelper.limitText.setText(ruleNum.replace(",",
									" /"));
							viewHelper.limitLinear
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View arg0) {
											intent.putExtra("rule", rule);
											intent.setClass(mContext,
													LimitRuleActivity.class);
											mContext.startActivity(intent);
										}
									});
						} else {
							if (ruleNum != null
									&& ruleNum.equals(mContext
											.getString(R.string.not_rule_text))) {
								viewHelper.limitLinear
										.setVisibility(View.VISIBLE);
								viewHelper.limitText.setText(ruleNum.replace(
										",", " 和 "));
								viewHelper.limitLinear
										.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View arg0) {
												intent.putExtra("rule", rule);
												intent.setClass(mContext,
														LimitRuleActivity.class);
												mContext.startActivity(intent);
											}
										});
							} else {
								viewHelper.limitLinear
										.setVisibility(View.VISIBLE);
								viewHelper.limitText.setText(ruleNum.replace(
										",", " 和 "));
								viewHelper.limitLinear
										.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View arg0) {
												intent.putExtra("rule", rule);
												intent.setClass(mContext,
														LimitRuleActivity.class);
												mContext.startActivity(intent);
											}
										});
							}
						}
					} else {
						// Otherwise the rule goes by odd or even dates; isEvenOROdd turns today's
						// date and the odd flag into the text to show.
						String ruleText = "";
						boolean oddFalse = ruleitem.getOdd().equals("false");
						ruleText = DateUtils.isEvenOROdd(today, oddFalse);
						if (ruleText.equals("不限行")) {
							viewHelper.limitLinear.setVisibility(View.VISIBLE);
							viewHelper.limitText.setText(ruleText.substring(0,
									ruleText.length() - 1));
							viewHelper.limitLinear
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View arg0) {
											intent.putExtra("rule", rule);
											intent.setClass(mContext,
													LimitRuleActivity.class);
											mContext.startActivity(intent);
										}
									});
						} else {
							viewHelper.limitLinear.setVisibility(View.VISIBLE);
							viewHelper.limitText.setText(ruleText);
						}
					}

				} else {
					// No limit rows for the rule's dateId hides the panel.
					viewHelper.limitLinear.setVisibility(View.GONE);
				}
			}

		}
	}

	// Reads the pointer index from the action's upper bits. If the tracked pointer is that index
	// and it isn't index 0, tracking moves to pointer 0 and its Y becomes the new reference, so
	// the next move delta doesn't jump.
	private void onSecondaryPointerUp(MotionEvent ev) {
		int pointerIndex = ev.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		if (ev.getPointerId(pointerIndex) == mActivePointerId) {
			if (pointerIndex != 0) {
				mLastMotionY = ev.getY(0);
				mActivePointerId = ev.getPointerId(0);
			}
		}
	}

	// Puts every drag field back to its -1 "unset" value.
	private void reset() {
		mActivePointerId = -1;
		mLastMotionY = -1;
		mMaxScale = -1;
		mLastScale = -1;
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		top_linear.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mMeasuredWidth = top_linear.getMeasuredWidth();
		mMeasuredHeight = top_linear.getMeasuredHeight();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Falls back to the laid-out header height only while mHeaderHeight is still 0.
		if (this.mHeaderHeight == 0) {
			this.mHeaderHeight = this.mHeaderContainer.getHeight();
		}
		View firstView = getChildAt(0);
		if (firstView != null) {

			int bottom = firstView.getBottom();
			int height = top_linear.getHeight();
			int y = 0;
			// Pins the top bar to the first visible child: while that child's bottom is above the
			// bar's height, the bar moves up by the difference. For example, bar 150 and bottom
			// 100 give y = -50, so the bar spans -50 to 100.
			if (bottom < height) {
				y = bottom - height;
			}
			top_linear.layout(0, y, mMeasuredWidth, mMeasuredHeight + y);
		}
	}

	// f is how far the header has scrolled off the top. While it is partly hidden the image is
	// shifted by 65 % of that; for example, a 540 header with bottom 340 gives f = 200 and a shift
	// of -130, which counters part of the scroll for a parallax look. Otherwise the image is reset
	// to 0.
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		float f = mHeaderHeight - mHeaderContainer.getBottom();
		if ((f > 0.0f) && (f < mHeaderHeight)) {
			int i = (int) (f * 0.65D);
			mHeaderImage.scrollTo(0, -i);
		} else if (mHeaderImage.getScrollY() != 0) {
			mHeaderImage.scrollTo(0, 0);
		}
		if (this.mOnScrollListener != null) {
			this.mOnScrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	}

	// Forwards to the outside listener when one is set.
	public void onScrollStateChanged(AbsListView view,
			int scrollState) {
		if (this.mOnScrollListener != null) {
			this.mOnScrollListener.onScrollStateChanged(view,
					scrollState);
		}
	}

	// Drives the pull-to-zoom. Down records the start and the scale bounds, moves grow the header
	// while it is fully shown, and up springs it back. Only stretching moves are consumed; all
	// other events reach ListView scrolling.
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			x = (int) ev.getX();
			y = (int) ev.getY();
			this.pointToPosition(x, y);
			// A new touch stops a running spring-back so the finger takes over from the current
			// height.
			if (!mScalingRunnalable.isFinished()) {
				mScalingRunnalable.abortAnimation();
			}
			mLastMotionY = ev.getY();
			mActivePointerId = ev.getPointerId(0);
			mMaxScale = (float) mScreenHeight / mHeaderHeight;
			// Starting scale from where the header is now; it can already be above 1 if the
			// spring-back was cut short.
			mLastScale = (float) mHeaderContainer.getBottom() / mHeaderHeight;
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			onSecondaryPointerUp(ev);
			try {
				mLastMotionY = ev.getY(ev.findPointerIndex(mActivePointerId));
			} catch (Exception e) {
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			int index = ev.getActionIndex();
			mLastMotionY = ev.getY(index);
			mActivePointerId = ev.getPointerId(index);
			break;
		case MotionEvent.ACTION_UP:
			x1 = (int) ev.getX();
			y1 = (int) ev.getY();
			// Clears the drag fields; endScraling uses the separate y and y1 fields, so they
			// survive the reset.
			reset();
			endScraling(y, y1);
			break;
		case MotionEvent.ACTION_MOVE:
			int pointerIndex = ev.findPointerIndex(mActivePointerId);
			if (pointerIndex != -1) {
				if (mLastMotionY == -1) {
					mLastMotionY = ev.getY(pointerIndex);
				}
				// Zoom applies only when the header is fully visible (bottom at or below rest
				// height); otherwise the move is a plain list scroll.
				if (mHeaderContainer.getBottom() >= mHeaderHeight) {
					ViewGroup.LayoutParams layoutParams = mHeaderContainer
							.getLayoutParams();
					// Adds half of the change in scale to the last scale, which damps the stretch.
					// For example, header 540, scale 1.0, bottom 540 and a 100 px move: ((100 +
					// 540) / 540 - 1) / 2 + 1 ≈ 1.093, so the height becomes about 590.
					float f = ((ev.getY(pointerIndex) - mLastMotionY + mHeaderContainer
							.getBottom()) / mHeaderHeight - mLastScale)
							/ 2.0F + mLastScale;
					// Keeps stretching while the header is already enlarged or the finger moves
					// down. A move up from rest falls to the else branch and scrolls the list
					// normally.
					if (mLastScale > 1.0 || f >= mLastScale) {
						// Clamped to 1 … mMaxScale, and a height of screen height or more is not
						// applied.
						mLastScale = Math.min(Math.max(f, 1.0f), mMaxScale);
						layoutParams.height = (int) (mHeaderHeight * mLastScale);
						if (layoutParams.height < mScreenHeight) {
							mHeaderContainer.setLayoutParams(layoutParams);
						}
						mLastMotionY = ev.getY(pointerIndex);
						return true;
					} else {
						layoutParams.height = mHeaderHeight;
						mHeaderContainer.setLayoutParams(layoutParams);

						return super.onTouchEvent(ev);
					}
				}
				mLastMotionY = ev.getY(pointerIndex);
			}
			break;
		}
		return super.onTouchEvent(ev);

	}

	// Creates ListView-style layout params when the header has none, and records the height as the
	// new zoom baseline.
	public void setHeaderViewSize(int width, int height) {
		ViewGroup.LayoutParams layoutParams = this.mHeaderContainer
				.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new LayoutParams(width, height);
		}
		layoutParams.width = width;
		layoutParams.height = height;
		this.mHeaderContainer.setLayoutParams(layoutParams);
		this.mHeaderHeight = height;
	}

	// Same as setHeaderViewSize for the footer, without touching mHeaderHeight.
	public void setFooterViewSize(int width, int height) {
		ViewGroup.LayoutParams layoutParams = this.layoutFoot
				.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new LayoutParams(width, height);
		}
		layoutParams.width = width;
		layoutParams.height = height;
		this.layoutFoot.setLayoutParams(layoutParams);
	}

	// Holds the header's date, weather, city and limit widgets, bound by id from the view passed
	// in.
	class WeatherViewHepler {
		@InjectView(R.id.year_date)
		TextView year_date;
		@InjectView(R.id.month_date)
		TextView monthDate;
		@InjectView(R.id.day_date)
		TextView dayDate;
		@InjectView(R.id.week_date)
		TextView weekDate;
		@InjectView(R.id.city_text)
		TextView citTab;
		@InjectView(R.id.city_change)
		LinearLayout city_change;
		@InjectView(R.id.weather_image)
		ImageView weatherImage;
		@InjectView(R.id.weather_text)
		TextView weatherText;
		@InjectView(R.id.weather_temp)
		TextView weatherTemp;
		@InjectView(R.id.car_wash_text)
		TextView carWashText;
		@InjectView(R.id.limit_linear)
		LinearLayout limitLinear;
		@InjectView(R.id.limit_text)
		TextView limitText;

		public WeatherViewHepler(View view) {
			ButterKnife.inject(this, view);
		}
	}

	// Spring-back animation. It runs on the UI thread through post(), shrinking the header from
	// mScale toward its rest height and posting itself again each frame until the scale reaches 1
	// or it is aborted.
	class ScalingRunnalable implements Runnable {
		float mScale;
		long mStartTime;
		boolean mIsFinished = true;
		long mDuration;

		public ScalingRunnalable() {
		}

		/**
		 * 取消动画
		 */
		public void abortAnimation() {
			// Only sets the flag; the already-posted run sees it and returns without changing the
			// height.
			mIsFinished = true;
		}

		public boolean isFinished() {
			return this.mIsFinished;
		}

		@Override
		public void run() {
			// Also stops right away if the header started at rest or below (mScale ≤ 1).
			if (this.mIsFinished || this.mScale <= 1.0D)
				return;

			// progress grows from 0 past 1 after mDuration ms; past 1 the interpolated value
			// exceeds 1, the scale drops below 1 and the else branch ends the loop.
			float progress = ((float) SystemClock.currentThreadTimeMillis() - (float) this.mStartTime)
					/ this.mDuration;
			// Eases from mScale to 1. For example, mScale 1.5 at progress 0.5 gives 1.5 - 0.5 ×
			// 0.96875 ≈ 1.016.
			float scale = this.mScale - (this.mScale - 1.0F)
					* PullToZoomListView.sInterpolator.getInterpolation(progress);
			ViewGroup.LayoutParams layoutParams = PullToZoomListView.this.mHeaderContainer
					.getLayoutParams();
			if (scale > 1.0F) {
				layoutParams.height = PullToZoomListView.this.mHeaderHeight;
				layoutParams.height = (int) (scale * PullToZoomListView.this.mHeaderHeight);
				PullToZoomListView.this.mHeaderContainer
						.setLayoutParams(layoutParams);
				PullToZoomListView.this.post(this);
			} else {
				this.mIsFinished = true;
			}
		}

		public void startAnimation(long duration) {
			this.mStartTime = SystemClock.currentThreadTimeMillis();
			this.mDuration = duration;
			// Starting scale is the header's current bottom over its rest height.
			this.mScale = ((float) PullToZoomListView.this.mHeaderContainer
					.getBottom() / PullToZoomListView.this.mHeaderHeight);
			this.mIsFinished = false;
			PullToZoomListView.this.post(this);
		}
	}

	// Ease-out curve 1 + (t - 1)^5: 0 at t = 0, 1 at t = 1, and already 0.96875 at t = 0.5, so
	// most of the shrink happens early.
	private static final Interpolator sInterpolator = new Interpolator() {
		public float getInterpolation(float input) {
			float f = input - 1.0F;
			return 1.0F + f * f * f * f * f;
		}
	};
	private float xPrecision;

	/**
	 * 获取本地存储的车辆列表信息
	 */
	private List<DBCarListModel> getLocationCarInfo() {
		// Newest cars first by CarSysID; the footer only checks whether the list is empty.
		return CookieDBManager.getInstance().getCarInfo(
				"select * from  Car_list  order by  CarSysID  desc", null);
	}

	// Drawable alpha runs from 0 (clear) to 255 (opaque); it changes the top bar's background, not
	// its content.
	public void changeAlpha(int x) {
		top_linear.getBackground().setAlpha(x);
	}

	public void setAlpha() {
		top_linear.invalidate();
	}

	/**
	 * 
	 * 发送重新加载车辆数据的广播
	 * 
	 */
	private void reloadCarData() {
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(
				new Intent("com.nationillegal.lebao.action.action_down_data_car"));

	}

	@Override
	public void setOnClickListener(OnClickListener l) {
	
		super.setOnClickListener(l);
	}
	public class WaetherReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.nationillegal.lebao.action_update_waether")) {
				// A city chosen elsewhere comes as the "cityMode" extra; without it the saved
				// location's city is looked up again. Both paths pass citySign 1, so an
				// unsupported city shows a toast.
				WeatherCityModel city = (WeatherCityModel) intent
						.getSerializableExtra("cityMode");
				if (city != null) {
					weatherRequest.setCityCode(city.getCityCode());
					weatherRequest.setCityName(city.getCityTempName());
					getLocationWeather(weatherRequest, 1);
				} else {
					try {
						LocationItem il = Constants.getLocation();
						if (il != null) {
							List<WeatherCityModel> citys = CookieDBManager
									.getInstance()
									.queryCitySQL(
											"select * from weathercitys where cityTempName=? and citylevel=1 ",
											new String[] { il.getCity() }, null,
											0);

							if (citys != null && citys.size() > 0) {
								weatherRequest.setCityCode(citys.get(0)
										.getCityCode());
								weatherRequest.setCityName(il.getCity());
								getLocationWeather(weatherRequest, 1);
							}
						}

					} catch (Exception e) {
					}
				}
			} else if (intent.getAction().equals("com.nationillegal.lebao.action_DATA_TIME")) {
				// Date change: refreshes the date fields and the weather.
				initViewOnckicl(mHeaderContainer);
			} else if (intent.getAction().equals("com.nationillegal.lebao.action_DATA_CARS")) {
				// Car list change: reloads the cars and resizes the footer, 6/16 of the width when
				// cars exist and 14/16 when none do.
				List<DBCarListModel> carInfo = getLocationCarInfo();
				if (carInfo != null && carInfo.size() != 0) {
					addBtn.setVisibility(View.GONE);
					buttons.setVisibility(View.VISIBLE);
					addBtn1.setVisibility(View.VISIBLE);
					setFooterViewSize(mScreenWidth,
							(int) (6 * (mScreenWidth / 16.0f)));

				} else {
					addBtn1.setVisibility(View.INVISIBLE);
					addBtn.setVisibility(View.VISIBLE);
					buttons.setVisibility(View.INVISIBLE);
					setFooterViewSize(mScreenWidth,
							(int) (14 * (mScreenWidth / 16.0f)));
				}
			} else if (intent.getAction().equals("com.nationillegal.lebao.action_DATA_TITLES")) {
				// Hides the top bar and shrinks the header to 7.2/16 of the width (486 px at
				// 1080), which also becomes the new zoom baseline.
				top_linear.setVisibility(View.GONE);
				setHeaderViewSize(mScreenWidth,
						(int) (7.2F * (mScreenWidth / 16.0f)));
			}
		}

	}
}
