/*
 * Binds a two-type home list: row 0 shows four configurable shortcut buttons taken from a HomeData
 * item, and every later row shows one saved car (plate, brand, violation count, points, fine,
 * verification state, logo) from a DBCarListModel. Each car row's refresh icon is driven by the
 * shared Constants.list, where index position-1 holds 0 for idle and 1 for refreshing. A refresh
 * either queries violations directly through APIClient or broadcasts a download request, and
 * completion arrives as the local "car_return" broadcast, which the inner receiver uses to stop
 * the spinner and zero every refresh flag. The constructor registers that receiver, so the owner
 * must call destroyReciver when the adapter is discarded.
 */
package com.dalribex.nationillegal.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.activity.AddCarActivity;
import com.dalribex.nationillegal.activity.CarTypeActivity;
import com.dalribex.nationillegal.activity.WebViewActivity;
import com.dalribex.nationillegal.activity.insurance.ParityInsurCompanyActivity;
import com.dalribex.nationillegal.base.BaseAdapter;
import com.dalribex.nationillegal.base.widget.SlideView;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.CarInfoRequest;
import com.dalribex.nationillegal.http.request.DBCarListModel;
import com.dalribex.nationillegal.http.request.ViolationsRequest;
import com.dalribex.nationillegal.http.response.DBCarTypeListModel;
import com.dalribex.nationillegal.http.response.HomeData;
import com.dalribex.nationillegal.http.response.InsurancesResponse;
import com.dalribex.nationillegal.http.response.MainButtonItem;
import com.dalribex.nationillegal.http.response.ViolationsHistoryItem;
import com.dalribex.nationillegal.http.response.ViolationsItem;
import com.dalribex.nationillegal.http.response.ViolationsResponse;
import com.dalribex.nationillegal.login.LoginMainActivity;
import com.dalribex.nationillegal.login.UploadDriver;
import com.dalribex.nationillegal.login.WdentificationActivity;
import com.dalribex.nationillegal.utils.BasePerferencesManager;
import com.dalribex.nationillegal.utils.CookieDBManager;
import com.dalribex.nationillegal.utils.NetworkUtil;
import com.dalribex.nationillegal.utils.Util;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.Serializable;
import java.util.List;

/**
 * Adapter over Serializable items, where position 0 must be a HomeData and every other position a
 * DBCarListModel; it also acts as the click listener for the four header buttons and as the slide
 * listener that keeps at most one SlideView open.
 */
@SuppressLint("InflateParams")
public class HomePullZoomListViewAdapter extends
        BaseAdapter<Serializable> implements View.OnClickListener,SlideView.OnSlideListener {

    private SlideView slideView;
    private Context context;
    /**
     * Slide view that last reported status 2; onSlide shrinks it when a different view reports, so
     * only one row stays slid open.
     */
    private SlideView mLastSlideViewWithStatusOn;
    private BasePerferencesManager basePerferencesManager;
    /**
     * Last parsed violations reply, overwritten on every successful query.
     */
    private ViolationsResponse response;
    /**
     * TYPE_A is the header row and TYPE_B a car row; HOME_FLAGS is the number of view types (2)
     * returned by getViewTypeCount, and it must stay equal to the count of distinct values
     * getItemViewType can return.
     */
    private final int TYPE_A = 0,TYPE_B = 1,HOME_FLAGS = 2;
    private HomeReReciver homeReReciver;
    private Animation animation;
    /**
     * Holder of the most recently bound car row, reassigned on every getView of a car row; the
     * runnable and the receiver reset the refresh icon on this one holder only, so with several
     * car rows only the last bound one is touched directly.
     */
    IllegalViewHelper illegalView = null;
    /**
     * Scratch values shared by the click handler, the receiver and the binding code; size is
     * reloaded from getData() before each use.
     */
    private int size;
    private int number;
    public int num =0;
    private Handler handler = new Handler();
    /**
     * Stops the spinning refresh icon on the last bound car row, restores the idle image and shows
     * a success toast; it checks the holder and its icon for null first because no row may have
     * been bound yet.
     */
    private Runnable runable = new Runnable() {
        @Override
        public void run() {
            if(illegalView !=null&&illegalView.relsh!=null){
                illegalView.relsh.clearAnimation();
                illegalView.relsh.setImageResource(R.drawable.flashs);
                Toast.makeText(mContext, "刷新成功", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Registers the car_return receiver at construction time, so each adapter instance holds one
     * registration until destroyReciver is called.
     */
    public HomePullZoomListViewAdapter(Context context) {
        super(context);
        this.context=context;
        initReciver();
    }
    
    @Override
    public int getViewTypeCount() {
        return HOME_FLAGS;
    }
    
    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header; every other position, including positions past the
        // data, is treated as a car row.
        if (position == 0) {
            return TYPE_A;
        } else {
            return TYPE_B;
        }
    }

    /**
     * When no recycled view is passed, inflates the layout for the row type and stores a new
     * holder as the tag. When a view is recycled, the type is re-derived from the tag's class, so
     * the cast below always matches the holder that view actually carries.
     */
    public View getView(int position,View convertView, ViewGroup parent) {
        int key = getItemViewType(position);
        if (convertView == null) {
            switch (key) {
            case TYPE_A:
                convertView = mInflater.inflate(R.layout.fragment_home_button_layout, null); 
                TopViewHelper topViewHelper = new TopViewHelper(convertView);
                convertView.setTag(topViewHelper);
                break;
            case TYPE_B:
                convertView = mInflater.inflate(R.layout.fragment_home_carlist_layout, null); 
                illegalView = new IllegalViewHelper(convertView);
                convertView.setTag(illegalView);
                break;
            }
        } else {
            // Recycled views are grouped by getItemViewType, so this normally agrees with the
            // computed key; reading the tag keeps the cast aligned with the inflated layout even
            // if it did not.
            if (convertView.getTag() instanceof TopViewHelper) {
                key = TYPE_A;
            } else if (convertView.getTag() instanceof IllegalViewHelper) {
                key = TYPE_B;
            }
        }
        switch (key) {
        case TYPE_A:
            TopViewHelper topViewHelper = (TopViewHelper) convertView.getTag();
            HomeData hom = (HomeData) getItem(position);
            initButton(hom, topViewHelper);
            break;

        case TYPE_B:
            // Rebinding updates the shared illegalView field, which the receiver and runnable rely
            // on.
            illegalView = (IllegalViewHelper) convertView.getTag();
            DBCarListModel carMode = (DBCarListModel) getItem(position);
            initCarListView(carMode,illegalView,position);
            break;
        }
        return convertView;
    }

 /**
     * 首页按钮
     */
    private void initButton(HomeData hom,TopViewHelper viewHelper){
        // Listeners are attached before the data check, so the header stays clickable even when
        // the list is empty or the device is offline.
        List<MainButtonItem> mianButton = hom.getUserInfo();
        viewHelper.insurLinear.setOnClickListener(this);
        viewHelper.heroLinear.setOnClickListener(this);
        viewHelper.killerLinear.setOnClickListener(this);
        viewHelper.tenanceLinear.setOnClickListener(this);
        // When the list is non-empty and the network is available, indexes 0 to 3 are read without
        // further checks, so the list must then hold at least four items or get() throws
        // IndexOutOfBoundsException.
        if(mianButton!=null&&mianButton.size()>0){
            if(!NetworkUtil.isNetworkUnavailable(context)){
                // String.split treats ".png" as a regular expression in which the dot matches any
                // character; the part before the first match gets "_normal.png" appended, e.g.
                // "img/insur.png" splits to ["img/insur"] and becomes "img/insur_normal.png".
                String[] split = mianButton.get(0).getPosterLink().split(".png");
                String link =  split[0] + "_normal" + ".png";
                String[] split1 = mianButton.get(1).getPosterLink().split(".png");
                String link1 =  split1[0] + "_normal" + ".png";
                String[] split2 = mianButton.get(2).getPosterLink().split(".png");
                String link2 =  split2[0] + "_normal" + ".png";
                String[] split3 = mianButton.get(3).getPosterLink().split(".png");
                String link3 =  split3[0] + "_normal" + ".png";
                viewHelper.insur_text.setText(mianButton.get(0).getTitle());
                Util.showImagForInternet(link, viewHelper.insurImage,R.drawable.insur_image);
                
                viewHelper.heroText.setText(mianButton.get(1).getTitle());
                Util.showImagForInternet(link1, viewHelper.heroImage,R.drawable.hero_image);
                
                viewHelper.killerText.setText(mianButton.get(2).getTitle());
                Util.showImagForInternet(link2, viewHelper.killerImage,R.drawable.ssb_normal);
                
                viewHelper.tenanceText.setText(mianButton.get(3).getTitle());
                Util.showImagForInternet(link3, viewHelper.tenanceIamge,R.drawable.tenance_image);
            }
        }
    }
    
    /**
     * 设置显示数据
     * @param mode
     * @param illegalView
     * @param position
     */
	private void initCarListView(final DBCarListModel mode,final IllegalViewHelper illegalView,final int position){
        // Nothing is bound for a null model or holder, so a recycled row keeps its previous
        // contents in that case.
        if(mode == null||illegalView ==null)
            return;
        basePerferencesManager  = new BasePerferencesManager(mContext);
        if (mode != null
                && mode.getCarSeriesId() != null) {
            // Looks up the brand row whose BrandID equals the car's series id, ordered by SysID
            // ascending, and shows the first match's name; with no match car_size keeps whatever
            // text the view already had.
            List<DBCarTypeListModel> carTypeMode = CookieDBManager
                    .getInstance().queryCarTypeInfo(
                                     "select * from CarBrand where BrandID=? order by SysID  asc",
                                    new String[] { mode.getCarSeriesId() });
            if (carTypeMode.size() > 0) {
                             illegalView.car_size.setText(carTypeMode.get(0).getBrandName());
                             System.out.println(carTypeMode.get(0).getBrandName());
            }
    } else {
                       illegalView.car_size.setText("车型未设置");
    }
        
     illegalView.carNum.setText( mode.getCar_number());
     //违章数量
     illegalView.unNum.setText((mode.getIllegalCount()==0)?mContext.getResources().getString(R.string.def_num):mode.getIllegalCount()+"");
     //总分
     illegalView.scoreText.setText((mode.getTotalScore()==0)?mContext.getResources().getString(R.string.def_num):mode.getTotalScore()+"");
     //罚款
     illegalView.moneyText.setText((mode.getTotalMoney()==0)?mContext.getResources().getString(R.string.def_num):mode.getTotalMoney()+"");
        
     // The refresh tap takes one of two paths depending on Constants.hashLogin(): when it is false
     // the violation query runs here directly, and when it is true the row is marked as refreshing
     // and a download broadcast is sent for another component to handle.
     illegalView.relview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Constants.hashLogin()){
                    animation = AnimationUtils.loadAnimation(context, R.anim.loadingview_ani);
                    illegalView.relsh.startAnimation(animation);
                    illegalView.relsh.setImageResource(R.drawable.flashed);
                    // The direct query needs a violation city and a non-empty query city; without
                    // them the user is told to set a city and sent to the add-car screen to fill
                    // them in.
                    if(mode.getBreakrule_city()!=null&&mode.getQuerycity()!=null&&!mode.getQuerycity().equals("")){
                        ViolationsRequest request = new ViolationsRequest();
                        request.setCid(mode.getCarID()+"");
                        request.setHphm(mode.getCar_number());
                        request.setCar_type(mode.getCartype());
                        request.setClassno(mode.getVin_number());
                        request.setEngineno(mode.getEngine_number());
                        request.setCity_id(mode.getBreakrule_city());
                        request.setQueryCity(mode.getQuerycity());
                        request.setFlag("gt");
                        IllegalQuery(request,position);
                    }else{//跳转到添加车辆
                        Toast.makeText(mContext, "请设置违章查询城市", Toast.LENGTH_SHORT).show();
                        jumps(mode);
                    }
                }else{
                    // getData().size() includes the header row, so with a header and two cars each
                    // tap appends three zeros to Constants.list, and a tap on position 2 then sets
                    // index 1 to 1.
                    size = getData().size();
                if(size==0) return;
                    for (int i = 0; i < size; i++) {
                        Constants.list.add(0);
                    }
                    // Returns when the shared list has fewer than position entries, because index
                    // position-1 would not exist.
                    if(Constants.list.size()<position) return;
                        number = Constants.list.get(position-1);
                        number = 1;
                        Constants.list.set(position-1, number);
                    if(NetworkUtil.isNetworkUnavailable(mContext)){
                        Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }else if(Constants.list.get(position-1)==1){
                        //1表示正在刷新
                        animation = AnimationUtils.loadAnimation(context, R.anim.loadingview_ani);
                        // Starts the spinner and swaps in the refreshing image; the car_return
                        // broadcast resets them later.
                        illegalView.relsh.startAnimation(animation);
                        illegalView.relsh.setImageResource(R.drawable.flashed);
                        Intent intent = new Intent("com.nationillegal.lebao.action.action_down_data_cars");
                        // The row position is carried to the receiver of this action as the
                        // intent's flag bits rather than as an extra.
                        intent.addFlags(position);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                }
                
            }
        });
     
     // Logged-in users go to the license upload screen with this car as "recomment" and the
     // position in the flags; others go to login with flag value 3 and a slide-up transition. The
     // transition cast requires mContext to be an Activity, and any exception from this path is
     // ignored.
     illegalView.resize.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
                if(Constants.hashLogin()) {
                    intent.setClass(mContext, UploadDriver.class); //上传驾照界面
                    intent.addFlags(position);
                    intent.putExtra("recomment", mode);
                    mContext.startActivity(intent);
                } else { //未登录跳转到登录界面
                    try {
                            intent.setClass(mContext, LoginMainActivity.class);
                            intent.addFlags(3);
                            System.out.println(mode.toString());
                            intent.putExtra("recomment", mode);
                            mContext.startActivity(intent);
                            ((Activity)mContext).overridePendingTransition(R.anim.activity_up_in, R.anim.activity_up_out);
                    } catch (Exception e) {
                    }
                }
        }
    });
     
   //车辆添加
     illegalView.car_add_nums.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    }); 
   
     //车型设置
     illegalView.car_types.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the car type picker with this car under "request" and intent flags set to 2.
            Intent intent = new Intent(mContext, CarTypeActivity.class);
            intent.putExtra("request", mode);
            intent.addFlags(2);
            mContext.startActivity(intent);
        }
    });
     
     // Only the verified state (audit flag 2) gets the blue text color; pending (1), failed (3)
     // and every other value share the same grey-style color and unverified image, differing only
     // in label text.
     if(mode.getAuditFlag()==2){//已认证
         illegalView.imag_car.setImageResource(R.drawable.indentification);
         illegalView.retext.setTextColor(mContext.getResources().getColor(R.color.blue));
         illegalView.retext.setText("已认证");
     }else if(mode.getAuditFlag()==1){//待审核
         illegalView.imag_car.setImageResource(R.drawable.un_indentification);
         illegalView.retext.setTextColor(mContext.getResources().getColor(R.color.bg_car_color));
         illegalView.retext.setText("认证中");
     }
     else if(mode.getAuditFlag()==3){//审核失败
         illegalView.imag_car.setImageResource(R.drawable.un_indentification);
         illegalView.retext.setTextColor(mContext.getResources().getColor(R.color.bg_car_color));
         illegalView.retext.setText("认证失败");
     }else{
         illegalView.imag_car.setImageResource(R.drawable.un_indentification);
         illegalView.retext.setTextColor(mContext.getResources().getColor(R.color.bg_car_color));
         illegalView.retext.setText("未认证");
     }
     //头像
     if(mode.getLogo()!=null){
         // The logo is a relative path appended to a fixed host base; a null logo shows the local
         // default car image instead.
         Util.showImagForInternet("http://api.carservice.example"+mode.getLogo(), illegalView.home_imag,R.drawable.car_nomal);
     }else{
         illegalView.home_imag.setImageResource(R.drawable.car_nomal);
     }

     //根据刷新状态显示刷新图标
     size = getData().size();
     if(size!=0){
         if(Constants.list.size()>=position&&Constants.list.size()!=0){
             if(Constants.list.get(position-1)==0){
                 illegalView.relsh.clearAnimation();
                 illegalView.relsh.setImageResource(R.drawable.flashs);
             }else{
                 animation = AnimationUtils.loadAnimation(context, R.anim.loadingview_ani);
                 illegalView.relsh.startAnimation(animation);
                 illegalView.relsh.setImageResource(R.drawable.flashed);
             }
             if(NetworkUtil.isNetworkUnavailable(mContext)){
                 illegalView.relsh.clearAnimation();
                 illegalView.relsh.setImageResource(R.drawable.flashs);
             }
         }else{
             illegalView.relsh.clearAnimation();
             illegalView.relsh.setImageResource(R.drawable.flashs);
         }
     }
     
    }
    
    /**
     * Runs a raw car-type query with no selection arguments, so the SQL must not contain
     * placeholders.
     */
    private List<DBCarTypeListModel> getDate(String sql){
        return CookieDBManager.getInstance().queryCarTypeInfo(sql, null);
    }
    
    /**
     * Returns null for a null id, the brand name of the first matching CarBrand row, or the id
     * itself when no row matches.
     */
    private String getCarBrand(String brandId){
        String name = null;
            if(brandId!=null){
                String carBrandName = "select * from CarBrand where BrandID=? ";
                String[] brandSelectionArgs = {brandId};
                List<DBCarTypeListModel> queryCarBrandData = CookieDBManager.getInstance().queryCarBrandData(carBrandName, brandSelectionArgs);
                if(queryCarBrandData!=null&&queryCarBrandData.size()>0){
                    name = queryCarBrandData.get(0).getBrandName();
                }else{
                    name = brandId;
                }
            }
        return name;
    }
    
    /**
     * "0" means no insurance and returns null; otherwise the company name from the first matching
     * row, falling back to the id. insurId must be non-null because equals is called on it.
     */
    private String getInsurCompany(String insurId){
        String name = null;
        if(insurId.equals("0")){//未购买保险
            name =null;
        }else{
            String insuranceCompany = "select * from  InsuranceCompany  where InsuranceID =?";
            String[] selectionArgs ={insurId};
            List<InsurancesResponse> queryInsuranInfo = CookieDBManager.getInstance().queryInsuranInfo(insuranceCompany, selectionArgs);
            if (queryInsuranInfo!=null&&queryInsuranInfo.size()>0) {
                name = queryInsuranInfo.get(0).getName();
            } else {
                name = insurId;
            }
        }
        return name;
    }

    @Override
    public void onClick(View v) {
        // Header button taps read the HomeData at position 0 and build one intent that defaults to
        // WebViewActivity with NEW_TASK and CLEAR_TOP. For the tapped button's item, jump type "0"
        // does nothing, "1" opens the web view with the item as "item", and any other type chooses
        // a screen by app code ("app_chexian" or "page_cx_list"), returning for an unknown or null
        // code. Items and jump types must be non-null because equals is called on them.
        HomeData hom = (HomeData) getItem(0);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(mContext, WebViewActivity.class);
        switch (v.getId()) {
        case R.id.insur_linear:
            if (hom.getUserInfo()==null||hom.getUserInfo().get(0)==null)
                break;
            if(hom.getUserInfo().get(0).getJumpType().equals("0")){
                return ;
            }else if(hom.getUserInfo().get(0).getJumpType().equals("1")){
                intent.putExtra("item", hom.getUserInfo().get(0));
                
            }else{
                if(hom.getUserInfo().get(0).getAppCode()!=null){
                    System.out.println(hom.getUserInfo().get(0).getAppCode()+"++++++++++");
                    if(hom.getUserInfo().get(0).getAppCode().equals("app_chexian")){
                        intent.setClass(mContext,ParityInsurCompanyActivity.class);
                    }else if(hom.getUserInfo().get(0).getAppCode().equals("page_cx_list")){
                        intent.setClass(mContext, WdentificationActivity.class);
                    }else{
                        return;
                    }
                }else{
                    return;
                }
            }
            break;
        case R.id.hero_linear:
            if (hom.getUserInfo()==null||hom.getUserInfo().get(1)==null)
                break;
            if(hom.getUserInfo().get(1).getJumpType().equals("0")){
                return ;
            }else if(hom.getUserInfo().get(1).getJumpType().equals("1")){
                intent.putExtra("item", hom.getUserInfo().get(1));
            }else{
                if(hom.getUserInfo().get(1).getAppCode()!=null){
                    if(hom.getUserInfo().get(1).getAppCode().equals("app_chexian")){
                        intent.setClass(mContext,ParityInsurCompanyActivity.class);
                    }else if(hom.getUserInfo().get(1).getAppCode().equals("page_cx_list")){
                        //跳转到我的车险
                        intent.setClass(mContext, WdentificationActivity.class);
                    }else{
                        return;
                    }
                }else{
                    return;
                }
            }
            break;
        case R.id.killer_linear:
            if (hom.getUserInfo()==null||hom.getUserInfo().get(2)==null)
                break;
            if(hom.getUserInfo().get(2).getJumpType().equals("0")){
                return ;
            }else if(hom.getUserInfo().get(2).getJumpType().equals("1")){
                
                intent.putExtra("item", hom.getUserInfo().get(2));
            }else{
                if(hom.getUserInfo().get(2).getAppCode()!=null){
                    if(hom.getUserInfo().get(2).getAppCode().equals("app_chexian")){
                        intent.setClass(mContext,ParityInsurCompanyActivity.class);
                    }else if(hom.getUserInfo().get(2).getAppCode().equals("page_cx_list")){
                        //跳转到我的车险
                        intent.setClass(mContext, WdentificationActivity.class);
                    }else{
                        return;
                    }
                }else{
                    return;
                }
            }
            break;
        case R.id.tenance_linear:
            if (hom.getUserInfo()==null||hom.getUserInfo().get(3)==null)
                break;
            if(hom.getUserInfo().get(3).getJumpType().equals("0")){
                return ;
            }else if(hom.getUserInfo().get(3).getJumpType().equals("1")){
                
                intent.putExtra("item", hom.getUserInfo().get(3));
            }else{
                if(hom.getUserInfo().get(3).getAppCode()!=null){
                    if(hom.getUserInfo().get(3).getAppCode().equals("app_chexian")){
                        intent.setClass(mContext,ParityInsurCompanyActivity.class);
                    }else if(hom.getUserInfo().get(3).getAppCode().equals("page_cx_list")){
                        //跳转到我的车险
                        intent.setClass(mContext, WdentificationActivity.class);
                    }else{
                        return;
                    }
                }else{
                    return;
                }
            }
            break;
        default:
            break;
        }
        // A single launch serves every branch that ends in break, so a branch only has to adjust
        // the intent's target or extras.
        mContext.startActivity(intent);
        
    }
    
    /**
     * Holder for a car row; ButterKnife fills each annotated field from the view with the matching
     * id at construction. It is static, so it keeps no reference to the adapter.
     */
    public static class IllegalViewHelper {
        @InjectView(R.id.car_num)
        TextView carNum;
        @InjectView(R.id.un_num)
        TextView unNum;
        @InjectView(R.id.score_text)
        TextView scoreText;
        @InjectView(R.id.money_text1)
        TextView moneyText;
        @InjectView(R.id.car_add_nums)
        RelativeLayout car_add_nums;
        @InjectView(R.id.car_size)
        TextView car_size;
        @InjectView(R.id.car_types)
        LinearLayout car_types;
        @InjectView(R.id.home_imag)
        ImageView home_imag;
        @InjectView(R.id.imag_car)
        ImageView imag_car;
        @InjectView(R.id.resize)
        LinearLayout resize;
        @InjectView(R.id.retext)
        TextView retext;
        @InjectView(R.id.relview)
        LinearLayout relview;
        @InjectView(R.id.relsh)
        ImageView relsh;
        public IllegalViewHelper(View view) {
            ButterKnife.inject(this, view);
        }

    }
    /**
     * Holder for the header row's four image, container and label triples, filled by ButterKnife
     * from the inflated view.
     */
    class TopViewHelper {
        @InjectView(R.id.insur_imag)
        ImageView insurImage;
        @InjectView(R.id.insur_linear)
        LinearLayout insurLinear;
        @InjectView(R.id.insur_text)
        TextView insur_text;
        @InjectView(R.id.hero_imag)
        ImageView heroImage;
        @InjectView(R.id.hero_linear)
        LinearLayout heroLinear;
        @InjectView(R.id.hero_text)
        TextView heroText;
        @InjectView(R.id.killer_imag)
        ImageView killerImage;
        @InjectView(R.id.killer_linear)
        LinearLayout killerLinear;
        @InjectView(R.id.killer_text)
        TextView killerText;
        @InjectView(R.id.tenance_imag)
        ImageView tenanceIamge;
        @InjectView(R.id.tenance_linear)
        LinearLayout tenanceLinear;
        @InjectView(R.id.tenance_text)
        TextView tenanceText;
        public TopViewHelper(View view) {
            ButterKnife.inject(this, view);
        }
        
    }

    /**
     * Shrinks the previously open slide view whenever a different view reports, and a status of 2
     * records the reporting view as the one to shrink next time.
     */
    @Override
    public void onSlide(View view, int status) {
      if (mLastSlideViewWithStatusOn != null
            && mLastSlideViewWithStatusOn != view) {
        mLastSlideViewWithStatusOn.shrink();
      }

      if (status == 2) {
         mLastSlideViewWithStatusOn = (SlideView) view;
      }
      
    }
    
  
/**
 * Listens for car_return on the local broadcast manager, which only delivers broadcasts sent
 * inside this process.
 */
private void initReciver(){
        homeReReciver = new HomeReReciver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.legen.lebao.action.car_return");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(homeReReciver, filter);
    }

    /**
     * Must be called once the owning screen is done with the adapter; otherwise the registration
     * keeps the receiver and this adapter reachable.
     */
    public void destroyReciver() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(homeReReciver);
    }
    
    /**
     * On car_return, stops the spinner on the last bound car row and rebuilds Constants.list as
     * one zero per data item, which clears every refresh flag. With three items the list becomes
     * [0, 0, 0], so the next bind shows every row idle.
     */
    class HomeReReciver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("com.legen.lebao.action.car_return")){
                if(illegalView !=null&&illegalView.relsh!=null){
                    illegalView.relsh.clearAnimation();
                    illegalView.relsh.setImageResource(R.drawable.flashs);
                }
                
            size = getData().size();
            if(size==0) return;
                    Constants.list.clear();
                    for (int i = 0; i < size; i++) {
                        Constants.list.add(0);
                    }    
            }
        }
    }
    
  /**
   * 违章查询接口 
   * @param request
   * @param position
   */
    private void IllegalQuery(final ViolationsRequest request,final int position) {
        // Sends the violation query. onSuccess broadcasts car_return right after parsing, and
        // onFinish broadcasts it again, so the refresh icons are reset whether or not the request
        // succeeds. When the reply has data, the counts are written into the locally stored car at
        // index position-1, saved, and a second broadcast asks listeners to reload car data.
        APIClient.IllegalQuery(request,new AsyncHttpResponseHandler() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
            @Override
            public void onFinish() {
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("com.legen.lebao.action.car_return"));
            }
            // Working state of this one response handler, filled in onSuccess.
            private List<DBCarListModel> locationCarInfo;
            private DBCarListModel dbCarListModel;
            private List<ViolationsHistoryItem> itemData;
            private List<ViolationsHistoryItem> illegaByCarID;
            @Override
            public void onSuccess(int statusCode, String content) {
              // Parses the reply body with Gson into the shared response field before reading its
              // data.
              response = new Gson().fromJson(content, ViolationsResponse.class);
                 ViolationsItem item = response.getData();
                 LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("com.legen.lebao.action.car_return"));
                 if(item!=null){
                     // The local list is ordered by CarSysID descending, so the code depends on
                     // that order matching the adapter's car rows, with position-1 skipping the
                     // header at position 0.
                     locationCarInfo = getLocationCarInfo();
                  dbCarListModel = locationCarInfo.get(position-1);//注意数据同步
                     dbCarListModel.setIllegalCount(item.getWzCount());
                     dbCarListModel.setTotalScore(item.getFenSum());
                     dbCarListModel.setTotalMoney(item.getMoneySum());
                     Toast.makeText(mContext, "刷新成功", Toast.LENGTH_SHORT).show();
                     CookieDBManager.getInstance().saveCarInfo(dbCarListModel);
                     LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("com.nationillegal.lebao.action_car_add_ref_date"));
                  }
            }
        });
    }
    
    /**
     * 读取本地车辆列表
     */
    private List<DBCarListModel> getLocationCarInfo() {
        // Reads every stored car, newest CarSysID first; this order is what IllegalQuery indexes
        // into.
        String carlist = "select * from  Car_list  order by  CarSysID  desc";
        return CookieDBManager.getInstance().getCarInfo(carlist, null);
    }
    
   
    /**
     * Sends a save-or-update request with a handler that overrides no callbacks, so the result is
     * not acted on here.
     */
    private void updateCarInfo(CarInfoRequest carRequest) {
        APIClient.saveOrUpdateCar(carRequest, new AsyncHttpResponseHandler() {});
    }
    
    /**
     * Opens the add-car screen with this car under "request", the extra "flag" set to 2 and the
     * intent flags also set to 2.
     */
    private void jumps(DBCarListModel mode) {
        Intent intent = new Intent();
        intent.setClass(mContext, AddCarActivity.class);
        intent.putExtra("flag", 2);
        intent.addFlags(2);
        intent.putExtra("request", mode);
        mContext.startActivity(intent);
    }
    
}
