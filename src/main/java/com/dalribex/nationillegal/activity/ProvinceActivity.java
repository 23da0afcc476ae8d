/*
 * Shows a province-and-city picker. A pinned-header list holds a hot-cities section followed by
 * top-level provinces read from the local weathercitys table, and tapping an entry queries that
 * entry's visible child cities and shows them in a full-screen popup. Picking a child broadcasts
 * it locally with the update action and finishes the activity. A receiver registered in onCreate
 * and unregistered in onDestroy does the same for the close action, relaying the city carried by
 * that broadcast. The popup's view, its ViewHelper and its adapter are created on first use and
 * reused on later taps.
 */
package com.dalribex.nationillegal.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.adapter.WaetherCityAdapter;
import com.dalribex.nationillegal.adapter.WaetherCitySeconAdapter;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.base.widget.PinnedHeaderListView;
import com.dalribex.nationillegal.http.request.WeatherCityModel;
import com.dalribex.nationillegal.utils.CookieDBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表选择页面
 *
 */
@SuppressLint("InflateParams")
public class ProvinceActivity extends BaseActivity {

    @InjectView(R.id.provinceList)
    PinnedHeaderListView pinnedList;

    @InjectView(R.id.city_main)
    LinearLayout cityMain;

    @InjectView(R.id.nav_titil_text)
    TextView nav_titil_text;

    /**
     * Adapter for the main list; it also serves as the list's scroll listener and supplies the
     * tapped item in the click handler.
     */
    private WaetherCityAdapter customAdapter;

    /**
     * Popup content view, inflated on the first tap that finds child cities; its tag holds the
     * ViewHelper that every later tap reuses.
     */
    private View seconView = null;

    /**
     * Section data for the main adapter: index 0 is the hot-cities model, then one model per
     * province.
     */
    private List<WeatherCityModel> pData = new ArrayList<WeatherCityModel>();

    /**
     * Created together with seconView, so it is non-null whenever seconView is.
     */
    private PopupWindow pWindow = null;

    /**
     * Reused across taps; it is cleared and then refilled so the popup shows only the latest
     * province's cities.
     */
    private WaetherCitySeconAdapter seconAdapter = null;

    private UpdateReciver mReciver = null;

    @OnClick(R.id.nav_back_btn)
    public void toBack() {
        finish();
    }


    @Override
    public int getContentViewResId() {
        return R.layout.activity_city_list_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The injected views are read right after this call, so it has to run before them.
        super.onCreate(savedInstanceState);
        //注册广播
        initReciver();
        //修改标题
        nav_titil_text.setText(R.string.province_change);

        // Inflating with pinnedList as parent but attachToRoot false gives the header the list's
        // layout params without adding it to the list as a child.
        View HeaderView = getLayoutInflater().inflate(R.layout.activity_provi_header_layout, pinnedList, false);
        pinnedList.setPinnedHeader(HeaderView);
        customAdapter = new WaetherCityAdapter(this, initData());
        pinnedList.setAdapter(customAdapter);
        // The adapter is passed as the scroll listener, so the same object that holds the rows
        // also reacts to scrolling.
        pinnedList.setOnScrollListener(customAdapter);
        customAdapter.notifyDataSetChanged();
        initItemOnclick();
    }

    //注册广播
    private void initReciver() {
        mReciver = new UpdateReciver();

        IntentFilter filter = new IntentFilter();
        // Only the close action is filtered, so this receiver never gets the update action that
        // this activity itself sends.
        filter.addAction("com.nationillegal.lebao.action_close_activity_waether");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReciver, filter);
    }

    //Item点击事件
    private void initItemOnclick() {
        pinnedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (customAdapter != null) {
                    WeatherCityModel city = (WeatherCityModel) customAdapter.getItem(position);
                    if (city != null) {
                        String sql = " select * from weathercitys where parentCode=? and isShow =1 order by cityCode asc";
                        // The tapped model's city code, turned into a string, is bound as
                        // parentCode. Only rows with isShow = 1 come back, sorted by ascending
                        // cityCode, and an empty result leaves the popup unshown.
                        List<WeatherCityModel> cityList = CookieDBManager.getInstance().queryCitySQL(sql, new String[]{city.getCityCode() + ""}, null, 0);
                        initPopupwind(cityList);
                    }
                }
            }
        });
    }

    //初始化数据
    private List<WeatherCityModel> initData() {
        // The queries run only while pData is empty; pData starts as an empty list and only grows,
        // so they run once per activity instance and later calls return the same list.
        if (pData == null || pData.size() == 0) {
            WeatherCityModel mode = new WeatherCityModel();
            List<WeatherCityModel> list = CookieDBManager.getInstance().queryCitySQL("select * from weathercitys where isHot=1 and isShow =1 order by hotOrder desc", null, "最热城市", 0);
            // The hot-city rows are wrapped in a single section model with code 0 and a title,
            // instead of being added row by row.
            mode.setMyModel(list);
            mode.setCode(0);
            mode.setTitil("最热城市");
            pData.add(mode);

            // Provinces are the rows with citylevel 0; their models are appended one by one after
            // the hot-cities section.
            List<WeatherCityModel> pList = CookieDBManager.getInstance().queryCitySQL(" select * from weathercitys where citylevel=? order by cityCode asc", new String[]{"0"}, "省份城市", 1);
            pData.addAll(pList);
        }
        return pData;
    }

    //初始化popupwind
    private void initPopupwind(List<WeatherCityModel> listData) {
        // No child cities means no popup; the tap is ignored.
        if (listData == null || listData.size() == 0) {
            return;
        }

        if (seconView == null) {
            //二级视图
            seconView = LayoutInflater.from(this).inflate(R.layout.activity_secondary_provice_layout, null);
            //二级视图对象
            ViewHelper viewHelper = new ViewHelper(seconView);
            seconView.setTag(viewHelper);

            // The popup fills the screen in both directions and is created non-focusable; focus is
            // switched on just before it is shown.
            pWindow = new PopupWindow(seconView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);
        }
        // The tag was set when the view was first inflated, so this cast holds on every call.
        ViewHelper viewHelper = (ViewHelper) seconView.getTag();

        if (seconAdapter == null) {
            seconAdapter = new WaetherCitySeconAdapter(this);
        } else {
            seconAdapter.clearData();
        }

        seconAdapter.addAllData(listData);
        viewHelper.seconList.setAdapter(seconAdapter);
        seconAdapter.notifyDataSetChanged();

        // The listener is replaced on each call and reads the seconAdapter and pWindow fields,
        // which stay the same objects after the first call.
        viewHelper.seconList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WeatherCityModel mode = seconAdapter.getItem(position);
                Intent intent = new Intent();
                // The "cityMode" extra key is also read by UpdateReciver, so both senders and
                // receivers depend on this name.
                intent.putExtra("cityMode", mode);
                intent.setAction("com.nationillegal.lebao.action_update_waether");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                // The activity finishes and the popup is dismissed in the same click;
                // clearAnimation stops the slide-in animation if it is still running.
                activityFinish();
                pWindow.dismiss();
                seconView.clearAnimation();
            }
        });

        //添加视屏出现动画
        seconView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_left_in));

        //添加popuwind视图点击关闭事件
        seconView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pWindow.dismiss();
                seconView.clearAnimation();
            }
        });

        pWindow.setContentView(seconView);
        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it, and focusable routes the back key to the popup.
        pWindow.setBackgroundDrawable(new BitmapDrawable());
        pWindow.setOutsideTouchable(true);
        pWindow.setFocusable(true);
        // The popup is attached through cityMain's window with right gravity and zero offsets.
        pWindow.showAtLocation(cityMain, Gravity.RIGHT, 0, 0);
    }


    //广播接收器：转发选中城市并关闭页面
    class UpdateReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The incoming intent is reused: its cityMode extra is read and written back, its
            // action is switched to the update action, and it is sent again before the activity
            // finishes.
            if (intent.getAction().equals("com.nationillegal.lebao.action_close_activity_waether")) {
                WeatherCityModel city = (WeatherCityModel) intent.getSerializableExtra("cityMode");
                intent.putExtra("cityMode", city);
                intent.setAction("com.nationillegal.lebao.action_update_waether");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                activityFinish();
            }
        }

    }

    //关闭activity
    private void activityFinish() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mReciver != null) {
            // Unregistering here matches the registration in onCreate, so the receiver cannot fire
            // for a destroyed activity.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReciver);
        }
        super.onDestroy();
    }

    //内涵类
    class ViewHelper {
        @InjectView(R.id.secon_list)
        ListView seconList;

        public ViewHelper(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
