/*
 * Shows a web page described by a MessItem passed in the intent, with a title bar, an optional
 * share row and a customer-service popup. onCreate sets up listeners, builds the popup through
 * initPopuwind and calls init, which fills a trailing URL placeholder and loads the page; the
 * WebView clients then drive the loading view, the error panel and link handling. Page scripts
 * call back through the JavaScript object named android, and its showServerMobile methods act only
 * while the current page's host matches the host init started from. That check relies on the
 * volatile startHost and pageHost, which are shared across threads.
 */
package com.dalribex.nationillegal.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebIconDatabase;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.appkefu.lib.interfaces.KFAPIs;
import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.activity.insurance.ParityInsurCompanyActivity;
import com.dalribex.nationillegal.activity.insurance.UserOrderActivity;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.http.request.DBCarListModel;
import com.dalribex.nationillegal.http.response.MessItem;
import com.dalribex.nationillegal.http.response.UserInfoINLogin;
import com.dalribex.nationillegal.login.CouponActivity;
import com.dalribex.nationillegal.login.LoginMainActivity;
import com.dalribex.nationillegal.main.MainActivity;
import com.dalribex.nationillegal.utils.CookieDBManager;
import com.dalribex.nationillegal.utils.MyUtils;
import com.dalribex.nationillegal.utils.NetworkUtil;
import com.dalribex.nationillegal.utils.ShareUtils;
import com.dalribex.nationillegal.utils.Util;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.List;

/***
 * 推荐网页
 * **/
@SuppressLint({"SetJavaScriptEnabled", "InflateParams"})
public class WebViewActivitys extends BaseActivity{
    @InjectView(R.id.nav_back_btn)
    ImageView navBack;
    @InjectView(R.id.un_nek)
    LinearLayout un_nek;
    @InjectView(R.id.un_nekwork)
    LinearLayout un_nekwork;
    @InjectView(R.id.web_recomment) WebView recomWebView;
    @InjectView(R.id.nav_titil_text) TextView titleText;
    @InjectView(R.id.friend_share) LinearLayout friend_share;
    @InjectView(R.id.lin_share) LinearLayout lin_share;
    @InjectView(R.id.linear_recomm) LinearLayout linearRecomm;
    @InjectView(R.id.share_text) TextView share_text;

    // Created and registered in onCreate; used both for the install check on the share row and on
    // sharefriend's background thread.
    private IWXAPI wxApi;
    private Bitmap favicon;//图标
    // Refilled from the car table each time the no-argument showServerMobile runs.
    private List<DBCarListModel> carInfo;
    // Recreated on every initPopuwind call around the same pView; shown for the service code and
    // dismissed by each of its rows.
    private PopupWindow popuwind;
    // Page description from the intent extra item; init dereferences it, so the activity needs
    // that extra to open.
    private MessItem item;
    private View pView; // 客服父布局
    // Raw intent flags; the share row is shown only when they equal exactly 3.
    private int flags ;
    // Host of the link init loaded; written on the UI thread but read by JavaScript bridge calls,
    // which WebView runs on its own thread, hence volatile.
    private volatile String startHost;
    // Host of the page currently starting, set in onPageStarted; it stays null until the first
    // page starts, which keeps isStartHostPage false.
    private volatile String pageHost;

    @OnClick(R.id.nav_back_btn)
    public void toBack(){
        if (recomWebView != null && recomWebView.canGoBack()) {
            recomWebView.goBack();
        } else {
            finish();
        }
    }
    @Override
    public int getContentViewResId() {
        return R.layout.activity_webveiws_layout;
    }
    // Creates the directory and any missing parents when absent, ignoring whether that succeeds,
    // and returns the same path it was given.
    public static String getDirs(String path) {
        File dir = new File( path) ;
        if(!dir.exists() ) {
            dir.mkdirs() ;
        }
        return path ;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The injected views are dereferenced right after this call, so they must be bound by the
        // time it returns.
        super.onCreate(savedInstanceState);
        navBack.setOnTouchListener(touch);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
        flags = getIntent().getFlags();
        if (flags == 3) {
            friend_share.setVisibility(View.VISIBLE);
        } else {
            friend_share.setVisibility(View.GONE);
        }
        System.out.println((getCacheDir()) .getAbsolutePath() + "/icons/");
        // Points the favicon store at the app-private icons directory before any page loads.
        WebIconDatabase.getInstance().open(getDir("icons", MODE_PRIVATE).getPath());
        item = (MessItem)getIntent().getSerializableExtra("item");
        // The popup is built before init, so a service request from the first page finds popuwind
        // ready.
        initPopuwind();
        init();
        lin_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: network first, then whether the IWXAPI app is installed and
                // supports the API; either failure shows a toast and skips sharing.
                if (NetworkUtil.isNetworkUnavailable(WebViewActivitys.this)) {
                    WebViewActivitys.this.showToast("当前网络不可用");
                    return;
                } else {
                    if (!wxApi.isWXAppInstalled() || !wxApi.isWXAppSupportAPI()) {
                        WebViewActivitys.this.showToast("您好！您未安装微信，暂不能分享，请安装后重新分享~") ;
                        return;
                    }
                    sharefriend(item);
                }
            }
        });

        favicon = recomWebView.getFavicon();
        recomWebView.getSettings().setJavaScriptEnabled(true);//设置允许js
        recomWebView.getSettings().setSaveFormData(true);//设置可以保存数据
        // Cached copies are used whenever present, even if expired, and the network only when no
        // cache exists.
        recomWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置缓存方式
        recomWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading view shown by init or shouldOverrideUrlLoading is hidden only when
                // progress reaches 100.
                if (newProgress==100) {
                    //加载完毕
                    hideLoadingView();
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning false leaves the alert to the WebView's default handling.
                return false;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
				// The page's own title is used only when the item carries none, so a title set by
				// init is never overwritten.
				if (item == null || item.getTitle() == null) {
                    titleText.setText(title);
				}
            }
        });

        // Back key presses reaching the WebView are consumed while it has history and are
        // otherwise left to the activity.
        recomWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //返回键
                if ((keyCode == KeyEvent.KEYCODE_BACK) && recomWebView != null && recomWebView.canGoBack()) {
                    recomWebView.goBack();
                    return true;
                }
                return false;
            }
        });
        // Exposes this activity's @JavascriptInterface methods to page scripts as window.android;
        // both showServerMobile overloads guard themselves with isStartHostPage.
        recomWebView.addJavascriptInterface(this, "android");
        recomWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded at the start of every navigation, including ones the WebView makes on
                // its own, so the host check follows the page actually being shown.
                pageHost = url == null ? null : Uri.parse(url).getHost();
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                // Every HTTP authentication challenge is declined, so pages that need it fail to
                // load.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open the dialer with the number prefilled instead of loading.
                if (url.startsWith("tel:")) {
                    Intent myIntentDial = new Intent(Intent.ACTION_DIAL ,Uri.parse(url));
                    WebViewActivitys.this.startActivity(myIntentDial);
                }	else if (url.contains("jsbridge:")) {

                } else {
                    WebViewActivitys.this.showLoadingView(R.string.loading_text);
                    view.loadUrl(url);
                }
                // Returning true for every URL means the WebView never navigates by itself; a URL
                // containing jsbridge: matches the empty branch and so loads nothing.
                return true;
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A load error swaps the WebView for the un_nek panel. Clicking un_nekwork swaps
                // them back and calls init, which reloads the item's link from the start rather
                // than the failing URL; the listener is set again on each error.
                recomWebView.setVisibility(View.GONE);
                un_nek.setVisibility(View.VISIBLE);
                un_nekwork.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        un_nek.setVisibility(View.GONE);
                        recomWebView.setVisibility(View.VISIBLE);
                        init();
                    }
                });
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }
    // Shows the loading view, applies the item's title and loads its link, first filling a
    // trailing placeholder in the query string.
    private void init(){
        showLoadingView(R.string.loading_text);
        UserInfoINLogin userinfo =  Constants.getUserInfo();
        if (item.getTitle() != null) {
            titleText.setText(item.getTitle());
        }
        String url = item.getWebLink();
        if (url != null) {
            // startHost is reset on each init, including retries after an error.
            startHost = Uri.parse(url).getHost();
            // A placeholder is recognised only when it ends the link. The link is split at its
            // first '?', and replace then substitutes every occurrence in the query part; for
            // example, a link ending in ?uid=$uid$ becomes ?uid= followed by the Base64 of the
            // logged-in user's id.
            if (url.endsWith("$uid$")) {
                 String baseUrl = url.substring(0, url.indexOf("?"));
                 String params = url.substring(url.indexOf("?"), url.length());
                try {
                    // With no logged-in user, the $uid$ text is sent unchanged.
                    if (userinfo != null) {
                        params = params.replace("$uid$", MyUtils.encryptBASE64(userinfo.getId().getBytes()));
                    }
                    recomWebView.loadUrl(baseUrl + params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.endsWith("$apptype$")) {
                String baseUrl = url.substring(0, url.indexOf("?"));
                String params = url.substring(url.indexOf("?"), url.length());
                try {
                    // Both $apptype$ and the $apptye$ spelling are replaced with 2 for loading,
                    // while sharefriend puts c in the same place.
                    params = params.replace("$apptype$", "2");
                    recomWebView.loadUrl(baseUrl + params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }  else if (url.endsWith("$apptye$")) {
                String baseUrl = url.substring(0, url.indexOf("?"));
                String params = url.substring(url.indexOf("?"), url.length());
                try {
                    params = params.replace("$apptye$", "2");
                    recomWebView.loadUrl(baseUrl + params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Links without a trailing placeholder load unchanged.
                recomWebView.loadUrl(item.getWebLink());
            }
        }
    }
    /**
     * 供网页js调用，根据code跳转到对应界面
     * */
    @JavascriptInterface
    public void showServerMobile(String code) {
      // Ignored unless the current page's host equals startHost ignoring case, so pages reached by
      // navigating to another host cannot open these screens.
      if (code != null && isStartHostPage()) {
          Intent intent = new Intent();
          // NEW_TASK with CLEAR_TOP brings an existing instance of the target forward and removes
          // activities above it rather than stacking a new copy.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
          if (code.equals("insur")) { // 点击我的保险跳转到找保险界面
              intent.setClass(mContext, ParityInsurCompanyActivity.class);
          } else if (code.equals("coupon")) { // 点击卡券跳转
              intent.setClass(mContext, CouponActivity.class);
          } else if (code.equals("order")) {//点击保险订单跳转
              intent.setClass(mContext, UserOrderActivity.class);
          } else if (code.equals("login")) { // 跳转个人中心模块
              intent.setClass(mContext, LoginMainActivity.class);
          } else if (code.equals("service")) { // 跳转客服界面
              // This method runs on the WebView's JavaScript thread, so the animation and popup
              // are posted to the UI thread, where the check skips them once the activity is
              // finishing.
              runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                      if (popuwind != null && !isFinishing()) {
                          Animation animation_in = AnimationUtils.loadAnimation(WebViewActivitys.this, R.anim.activity_translate_in);
                          pView.startAnimation(animation_in); // 开启进入动画
                          popuwind.showAtLocation(linearRecomm, Gravity.BOTTOM, 0, 0);
                      }
                  }
              });
          }
          // 未指定目标界面时不跳转
          if (intent.getComponent() != null) {
              // Only insur, coupon, order and login set a component; service and unknown codes
              // launch nothing here.
              startActivity(intent);
          }
      }
    }
    // Reads the volatile pageHost once into a local, so the null check and the comparison see the
    // same value; a null host, before any page starts or for a URL without one, gives false.
    private boolean isStartHostPage() {
        String host = pageHost;
        return host != null && host.equalsIgnoreCase(startHost);
    }
    /**
     * 微信好友分享
     * **/
    public void sharefriend(final MessItem item) {
        // Runs on a new thread so building the bitmap and sending the request stay off the
        // caller's thread; item is the one passed in, not the field.
        new Thread() {
            public void run() {
                Bitmap bitmap;
                String shareUrl;
                String url = item.getWebLink();
                // Same placeholder handling as init, but the value is c instead of 2, and $uid$ is
                // not filled, so such a link is shared as it stands.
                if (url.endsWith("$apptype$")) {
                    String baseUrl = url.substring(0, url.indexOf("?"));
                    String params = url.substring(url.indexOf("?"),url.length());
                    params = params.replace("$apptype$", "c");
                    shareUrl = baseUrl + params;
                }  else if (url.endsWith("$apptye$")) {
                    String baseUrl = url.substring(0, url.indexOf("?"));
                    String params = url.substring(url.indexOf("?"), url.length());
                        params = params.replace("$apptye$", "c");
                     shareUrl = baseUrl + params;
                } else {
                    shareUrl =  item.getWebLink();
                }
                // The image falls back to the poster link when the share image is null or empty,
                // and the title falls back to the item's title the same way.
                if (item.getShareImg() != null && !item.getShareImg().equals("")) {
                     bitmap = Util.GetLocalOrNetBitmap(item.getShareImg());
                } else {
                     bitmap = Util.GetLocalOrNetBitmap(item.getPosterLink());
                }

                if (item.getShareTitle() != null && !item.getShareTitle().equals("")) {
                    ShareUtils.sendReq(wxApi, WebViewActivitys.this, item.getShareTitle(),
                            item.getShareDesc(), bitmap, "YOUR_WX_APP_ID", shareUrl);
                } else {
                    ShareUtils.sendReq(wxApi, WebViewActivitys.this, item.getTitle(),
                            item.getShareDesc(), bitmap, "YOUR_WX_APP_ID", shareUrl);
                }
            };
        }.start();
    }

    /**
     * 初始化客服弹窗
     * */
    public void initPopuwind() {
        // 利用layoutInflater获得View
        if (pView == null ) {
            // pView is inflated only once and kept, so repeated calls reuse the same layout and
            // animation target.
            LayoutInflater inflater = LayoutInflater.from(WebViewActivitys.this);
            pView = inflater.inflate(R.layout.activity_service_popuwind_layout, null);
        }
        // A new PopupWindow wraps pView on each call; because it is not focusable, key events stay
        // with the activity.
        popuwind = new PopupWindow(pView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        LinearLayout onLine = (LinearLayout)pView.findViewById(R.id.on_line_linear); // 在线客服
        onLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row dismisses the popup and clears the enter animation started by the
                // service code before acting.
                popuwind.dismiss();
                pView.clearAnimation();
                startChat();
            }
        });
        LinearLayout service =(LinearLayout)pView.findViewById(R.id.service_phone_linear);// 客服电话
        service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuwind.dismiss();
                pView.clearAnimation();
                // Opens the dialer with the service number prefilled rather than placing the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
                startActivity(intent);
            }
        });
        // 取消popuwindow
        LinearLayout cancelLinear =(LinearLayout)pView.findViewById(R.id.cancel_lin);
        cancelLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuwind.dismiss();
                pView.clearAnimation();
            }
        });
        // Taps on the popup's background outside the three rows also close it.
        pView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuwind.dismiss();
                pView.clearAnimation();
            }
        });
        popuwind.setContentView(pView);
        popuwind.setBackgroundDrawable(new BitmapDrawable());// 点返回键或其他地方可消失
        popuwind .setOutsideTouchable(true);
        popuwind.setFocusable(false);
    }

    // 进入在线客服设置昵称等信息
    private void startChat() {
        // Tags are set first, so the chat session opens with the nickname, sex and city already
        // attached.
        setTag();
        KFAPIs.startChat(this, "YOUR_KEFU_APP_KEY", getResources().getString(R.string.customer_service_text), null, false, 0, null,null, false, false, null);
    }
    /**
     * 设置客服用户标签：昵称、性别、城市
     * **/
    public void setTag() {
        UserInfoINLogin user = Constants.getUserInfo();
        if (user != null) {
            // The nickname is the user's name followed by the id in parentheses; sex 0 maps to 男
            // and any other value to 女; with no logged-in user no tags are set.
            KFAPIs.setTagNickname(user.getNickName() + "(" +user.getId() + ")", this);
            String sex;
            if (user.getSex().equals("0")) {
                sex = "男";
                KFAPIs.setTagSex(sex, this ); // 性别
            } else {
                sex = "女";
                KFAPIs.setTagSex(sex, this ); // 性别
            }
            KFAPIs.setTagCity(user.getCity(),this);
        }
    }
    // Older entry with no code, also limited to the start host. Not logged in opens login with
    // flag 1 and a slide-up transition; logged in with saved cars opens MainActivity on my_car;
    // logged in with an empty list opens AddCarActivity; a null list opens nothing.
    @Deprecated
    @JavascriptInterface
    public void showServerMobile() {
        if (!isStartHostPage()) {
            return;
        }
        Intent intent = new Intent();
        // Queried fresh on each call, newest CarSysID first.
        carInfo = CookieDBManager.getInstance().getCarInfo("select * from  Car_list  order by  CarSysID  desc", null);
        if (!Constants.hashLogin()) { // 跳转到登陆页面
            intent.setClass(this, LoginMainActivity.class);
            intent.putExtra("flag", 1);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_up_in, R.anim.activity_up_out);
        } else if (Constants.hashLogin() && (carInfo != null) && (carInfo.size()) != 0) { // 跳转到我的车辆
            intent.setClass(this, MainActivity.class);
            intent.putExtra("key", "my_car");
            intent.putExtra("flag", 1);
            startActivity(intent);
        } else if (Constants.hashLogin() && (carInfo != null) && (carInfo.size()) == 0) { // 用户登录但是没有添加车辆
            intent.setClass(this, AddCarActivity.class);
            startActivity(intent); // 跳转到添加车辆界面
        }
    }
}
