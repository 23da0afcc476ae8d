package com.dalribex.nationillegal.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.appkefu.lib.interfaces.KFAPIs;
import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.widget.LoadingView;
import com.dalribex.nationillegal.http.response.UserInfoINLogin;
import com.dalribex.nationillegal.utils.ActUtil;
import com.dalribex.nationillegal.utils.PreferencesManager;

/**
 * 业务BaseActivity
 */
@SuppressLint("ClickableViewAccessibility")
public abstract class BaseActivity extends Activity {
	public Activity mContext;

	private View layoutView;
	private Toast mToast;
	private LoadingView mLoadingView;
	private LayoutInflater inflater;
	private boolean allowDestroy = true;
	private Intent intent;
	private InputMethodManager imm;
	private ImageView newMsgView;
	public abstract int getContentViewResId();
	private NewSMasageRecive newMassageRecive;
private PopupWindow popuwind;
	private View pView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// When this activity runs inside a parent activity, the parent becomes mContext.
		// Broadcasts, preferences, chat, dialing and the popup inflation all go through it.
		mContext = this;
		if( mContext.getParent() != null ) mContext =  mContext.getParent();
		if (inflater == null) {
			inflater = LayoutInflater.from(this);
		}
		layoutView = inflater.inflate(getContentViewResId(), null);
		// Must stay after requestWindowFeature above, because a window feature cannot be requested
		// once content is set.
		setContentView(layoutView);
		// Added after setContentView so the loading view stacks above the whole layout. Until this
		// runs, show/hideLoadingView would hit a null mLoadingView.
		addLoadingLayout();
		// Views are bound from layoutView, so this needs the content inflated first.
		ButterKnife.inject(this, layoutView);
		ActUtil.addAct(this);
		initNewMasageRecive();
	}
	
	private void initNewMasageRecive(){
		newMassageRecive=new NewSMasageRecive();
		IntentFilter filter = new IntentFilter();  
		filter.addAction("com.nationillegal.lebao.action.action_new_message_for_service"); 
		filter.addAction("com.nationillegal.lebao.action.action_new_message_clear_to_activity");
		// Registered for both actions, and removed again in onDestroy.
		LocalBroadcastManager.getInstance(mContext).registerReceiver(newMassageRecive, filter);
	}
	
	/**
	 * 点击界面触摸事件的相应，隐藏键盘
	 */
	public View.OnTouchListener touch=new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only the press hides the keyboard. Returning false lets the view still handle its
			// click.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				
				imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				
				if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
					imm.hideSoftInputFromWindow(BaseActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
			return false;
		}
	};
	
	/**
	 * Adds the loading layout.
	 */
	private void addLoadingLayout() {
		mLoadingView = new LoadingView(getBaseContext());
		// 1 拦截触摸事件
		mLoadingView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consumes every touch so the views underneath cannot be used while loading is
				// shown.
				return true;
			}
		});
		// Starts hidden, so the overlay appears only after an explicit showLoadingView.
		hideLoadingView();
		// 2添加到当前view
		addContentView(mLoadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}

	/**
	 * 设置屏幕的背景透明度
	 * 
	 * @param bgAlpha
	 */
	public void updateBackground(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Dims the whole window; 0.5f is used while the service popup is open. Every popup dismiss
		// path sets it back to 1.0f.
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * Show loading view.
	 */
	public void showLoadingView() {
		showLoadingView(null);
	}

	/**
	 * Show loading view with int String resource id.
	 * 
	 * @param msg
	 *            the msg
	 */
	public void showLoadingView(int msg) {
		showLoadingView(getString(msg));
	}

	/**
	 * Show loading view with String tip.
	 * 
	 * @param msg
	 *            the msg
	 */
	public void showLoadingView(String msg) {
		mLoadingView.setVisibility(View.VISIBLE);
		mLoadingView.setMsg(msg);
	}

	/**
	 * Hide loading view.
	 */
	public void hideLoadingView() {
		mLoadingView.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(newMassageRecive!=null){
			LocalBroadcastManager.getInstance(mContext).unregisterReceiver(newMassageRecive);
		}
		ButterKnife.reset(this);
		ActUtil.removeAct(this);
	}
	
	/**
	 * 初始化标题栏
	 * @param titleID 标题名称的资源id
	 */
	protected void initNavigationBar(int titleID) {
		initNavigationBar(getString(titleID));
	}
	
	/**
	 * 在指定的view中初始化标题栏
	 * @param v
	 * @param titleID 标题名称的资源id
	 */
	protected void initNavigationBar(View v, int titleID) {
		initNavigationBar(v, getString(titleID));
	}
	
	/**
	 * 初始化title
	 * @param title
	 */
	protected void initNavigationBar(String title) {
		// layoutView is null before onCreate inflates it, so an early call does nothing.
		if (layoutView != null) {
			initNavigationBar(layoutView, title);
		}
	}
	protected void initNavigationBar(final View v, String title) {
		if (v != null) {
			// Builds a new PopupWindow on every call, but the same pView is reused and its
			// listeners are reassigned.
			initPopuwind();
			TextView titleView = (TextView) v.findViewById(R.id.nav_titil_text);
			if (titleView != null) {
				// 2 设置标题
				if (title != null) {
					titleView.setText(title);
				}
			}
			ImageView backButton = (ImageView) v.findViewById(R.id.nav_back_btn);
			if (backButton != null) {
				backButton.setOnTouchListener(touch);
				backButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
					}
				});
				backButton.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						return false;
					}
				});
				backButton.setOnTouchListener(touch);
			}
			LinearLayout cuServiceLinear = (LinearLayout) v.findViewById(R.id.cu_service);
			final LinearLayout homeLinear = (LinearLayout) v.findViewById(R.id.home_linear);
			newMsgView = (ImageView) v.findViewById(R.id.new_msg);
			if (newMsgView != null) {
				initNewMasegICO();
			}
			// home_linear is the popup's anchor, so the service button is wired only when both
			// views exist.
			if (cuServiceLinear != null  && homeLinear != null) {
				cuServiceLinear.setOnTouchListener(touch);
				cuServiceLinear.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						//点击客服的时候要对有没有新的的消息进行判断，如果有新的
						//消息就直接进入聊天界面，其他两个操作直接取消掉
						//判断有没有新消息，如果有就开启聊天界面，然后设置未读消息为0，并且取消通知，没有就开启popuwindow
						int isNew=PreferencesManager.getInstance(mContext).getInt("new_msg", 0);
						// With unread messages, the counter is reset and both clear broadcasts
						// hide the badges, then chat opens directly. With none, the popup is
						// offered instead.
						if(isNew>0){
							PreferencesManager.getInstance(mContext).saveInt("new_msg", 0);
							//取消所有的没有读的消息的提示
							LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("com.nationillegal.lebao.action.action_new_message_clear_to_activity"));
							LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("com.nationillegal.lebao.action.action_new_message_clear_to_fragment"));
							startChat();
						}else{
							if (popuwind != null) {
								updateBackground(0.5f);
								pView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.activity_translate_in));
								popuwind.showAtLocation(homeLinear, Gravity.BOTTOM, 0, 0);
							}
						}
						if(newMsgView!=null){
							if(newMsgView.getVisibility() == View.VISIBLE){
								//清除未读标记
								newMsgView.setVisibility(View.GONE);
							}
						}
					}
				});
			}
		}
	}
	
	private void startChat(){
		setTag();
		KFAPIs.startChat(mContext, "YOUR_KEFU_WORKGROUP", getResources().getString(R.string.customer_service_text), null, false, 10, null, null, false, false, null);
	}
	
	/**
	 * 对昵称、性别和城市进行标记
	 */
	private void setTag(){
		UserInfoINLogin single = Constants.getUserInfo();
		if (single != null) {
			// The tag joins nickname and id, e.g. "Tom" and 42 give "Tom(42)".
			KFAPIs.setTagNickname(single.getNickName()+"("+single.getId()+")", mContext);
			// Only "0" maps to man; null or any other value is tagged woman.
			if (single.getSex() != null && single.getSex().equals("0")) {
				KFAPIs.setTagSex(getString(R.string.gender_man), mContext);
			} else {
				KFAPIs.setTagSex(getString(R.string.gender_woman), mContext);
			}
			KFAPIs.setTagCity(single.getCity(), mContext);
		}
	}
	
	private void initNewMasegICO(){
		// The badge follows the persisted "new_msg" count; 0 or less hides it.
		int isNew=PreferencesManager.getInstance(mContext).getInt("new_msg", 0);
		if(isNew>0){
			newMsgView.setVisibility(View.VISIBLE);
		}else{
			newMsgView.setVisibility(View.GONE);
		}
	}

	private void initPopuwind(){
		if (pView == null) {
			pView = LayoutInflater.from(mContext).inflate(R.layout.activity_service_popuwind_layout, null);
		}
		popuwind = new PopupWindow(pView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
		
		LinearLayout onLine = (LinearLayout) pView.findViewById(R.id.on_line_linear);
		onLine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popuwind.dismiss();
				pView.clearAnimation();
				updateBackground(1.0f);
				startChat();
			}
		});
		
		LinearLayout service = (LinearLayout) pView.findViewById(R.id.service_phone_linear);
		service.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				updateBackground(1.0f);
				popuwind.dismiss();
				pView.clearAnimation();
				// ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
				startActivity(intent);
			}
		});
		LinearLayout cancelLinear=(LinearLayout) pView.findViewById(R.id.cancel_lin);
		cancelLinear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popuwind.dismiss();
				pView.clearAnimation();
				updateBackground(1.0f);
			}
		});
		pView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popuwind.dismiss();
				pView.clearAnimation();
				updateBackground(1.0f);
			}
		});
		popuwind.setContentView(pView);
		// A background drawable is needed for outside touches to dismiss the popup. The
		// full-screen pView listener also dismisses on any tap outside the three rows.
		popuwind.setBackgroundDrawable(new BitmapDrawable());
		popuwind.setOutsideTouchable(true);
		popuwind.setFocusable(false);
	}
	
	@Override
	public void setContentView(View view) {
		super.setContentView(view);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is forwarded to the layout first. When allowDestroy is false, returning false skips
		// the default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (layoutView != null) {
				layoutView.onKeyDown(keyCode, event);
			}
			if (!allowDestroy) {
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides any keyboard left open when returning to this screen.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(layoutView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	protected void showToast(String txt) {
		// One Toast is reused, so quick calls replace the text instead of queueing.
		if (mToast == null) {
			mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		}
		mToast.setText(txt);
		mToast.show();
	}
	
	protected void cancelToast() {
		if(mToast != null) mToast.cancel();
	}

	protected void showToast(int txtRes) {
		showToast(getString(txtRes));
	}

	protected void startActivity(Context context, Class<?> cls, String bundleKeyName, Bundle bundle) {
		intent = new Intent(context, cls);
		// CLEAR_TOP finishes any activities above an existing instance of the target.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (bundle != null) {
			// The bundle is nested under bundleKeyName, not merged into the extras.
			intent.putExtra(bundleKeyName, bundle);
		}
		startActivity(intent);
	}

	protected void startActivity(Context context, Class<?> cls) {
		startActivity(context, cls, null, null);
	}
	
	public void showSoftKeeBorad(View view) {
		view.requestFocus();
		if (imm == null) {
			imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		// This toggles, so a keyboard that is already showing gets hidden.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	class NewSMasageRecive extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent!=null&&intent.getAction().equals("com.nationillegal.lebao.action.action_new_message_for_service")){
				//有新消息
				if(!isFinishing()){
					if(newMsgView!=null){
						newMsgView.setVisibility(View.VISIBLE);
					}
				}
			}else if(intent!=null&&intent.getAction().equals("com.nationillegal.lebao.action.action_new_message_clear_to_activity")){
				//清除未读标记
				if(newMsgView!=null){
					newMsgView.setVisibility(View.GONE);
				}
			}
		}
	}
}
