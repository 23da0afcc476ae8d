/*
 * Shows the waiting state of one order. onCreate checks a "code" extra, reads the order, loads its
 * card image, and either runs a CountDown that writes the remaining time into orderText or picks a
 * status text from the order status. Tapping either customer-service control goes straight to chat
 * when the stored "new_msg" count is above zero, clearing that count and broadcasting clear
 * events; otherwise it slides up a popup offering online chat, phone dialing or cancel. A local
 * broadcast receiver toggles the new-message badge while the screen lives. onDestroy cancels the
 * timer, unregisters the receiver, dismisses the popup and ends the analytics page.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.appkefu.lib.interfaces.KFAPIs;
import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.http.response.UserInfoINLogin;
import com.dalribex.nationillegal.http.response.UserOrderItem;
import com.dalribex.nationillegal.utils.DateUtils;
import com.dalribex.nationillegal.utils.PreferencesManager;
import com.dalribex.nationillegal.utils.Util;
import com.tendcloud.tenddata.TCAgent;

/**
 * 加载中页
 */
@SuppressLint("InflateParams") public class ExamineActivity extends BaseActivity implements View.OnClickListener
{
    // 倒计时秒
    private CountDown cou;

    /**
     * Order from the "order_item" extra; read in onCreate and again in CountDown.onFinish, so it
     * must be set before the timer starts.
     */
    private UserOrderItem item;

    /**
     * Popup built in initPopuwind around pView; onClick only shows it when it is non-null.
     */
    private PopupWindow popuwind;

    /**
     * Popup content; animated in when the popup is shown, and its animation is cleared on every
     * dismiss path.
     */
    private View pView;

    /**
     * Created only in initNewMasageRecive, which early returns in onCreate skip, so onDestroy
     * checks it for null before unregistering.
     */
    private ExNewSMassageRecive massageRecive;

    /**
     * cuServiceBtn and cuService both route to the same case in onClick.
     */
    @InjectView(R.id.cu_service_btn)
    Button cuServiceBtn;

    @InjectView(R.id.show_po)
    LinearLayout showBut;

    @InjectView(R.id.cu_service)
    LinearLayout cuService;

    @InjectView(R.id.nav_titil_text)
    TextView titleTextView;

    // 返回按钮
    @OnClick(R.id.nav_back_btn)
    public void toOrder()
    {
        // Starts the order list explicitly and finishes this screen so it is not left on the back
        // stack.
        Intent intent = new Intent();
        intent.setClass(this, UserOrderActivity.class);
        startActivity(intent);
        finish();
    }

    @InjectView(R.id.new_msg)
    ImageView newMsgView;

    @InjectView(R.id.wait_image)
    ImageView waitImage;

    @InjectView(R.id.order_desc_text)
    TextView orderDesc;

    @InjectView(R.id.order_state_text)
    TextView orderText;

    @Override
    public int getContentViewResId()
    {
        return R.layout.activity_examine_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The injected views are used right after this call, so they must already be bound when it
        // returns.
        super.onCreate(savedInstanceState);
        // Paired with onPageEnd in onDestroy under the same page name.
        TCAgent.onPageStart(this, "page_buy_bj");
        titleTextView.setText(R.string.order_detalis_text);
        String code = getIntent().getStringExtra("code");
        item = (UserOrderItem) getIntent().getSerializableExtra("order_item");

        // 如果非法访问，则结束本页面
        if (!"ok".equals(code))
        {
            // Any launch without code "ok", including one with no extra at all, finishes at once;
            // onDestroy's null checks cover the fields that were never set.
            finish();
            return;
        }

        // When item is null the screen stays open with the popup built but with no click
        // listeners, receiver or order data attached.
        initPopuwind();
        if (item == null)
        {
            return;
        }

        // The order's card image path is appended to a fixed base address before being loaded into
        // waitImage.
        Util.showImagForInternet("http://api.insurance-app.example" + item.getTravelCardUrl(), waitImage,
                R.drawable.insur_del_ico);

        // 倒计时
        if (item.getRemainReqTime() > 0)
        {
            // The remaining time is treated as seconds and converted to milliseconds with a
            // one-second tick; e.g. 90 gives a 90000 ms timer that rewrites orderText about 90
            // times.
            cou = new CountDown(item.getRemainReqTime() * 1000, 1000);
            cou.start();
        } else {
            
                // With no time left, status 6 shows the calculation text, status 8 relabels the
                // button and shows the status description plus remarks, and any other status shows
                // the remarks.
                if (item.getOrderStatus() == 6)
                {
                    orderText.setText(R.string.calculation_text);
                }else if (item.getOrderStatus() == 8)
                {
                    cuServiceBtn.setText("联系客服");
                    orderText.setText(item.getOrderStatusDesc());
                    orderDesc.setText(item.getRemarks());
                } else
                {
                    orderText.setText(item.getRemarks());
                }
            
            
        }

        // Non-null remarks overwrite orderDesc whichever branch ran above.
        if (item.getRemarks() != null)
        {
            orderDesc.setText(item.getRemarks());
        }

        // Both controls share onClick, which switches on the view id.
        cuService.setOnClickListener(this);
        cuServiceBtn.setOnClickListener(this);

        initNewMasageRecive();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.cu_service_btn:
            case R.id.cu_service:
                // A positive unread count means a message is waiting, so chat opens directly
                // instead of the popup.
                int msgCount = PreferencesManager.getInstance(mContext).getInt(
                        "new_msg", 0);
                if (msgCount > 0)
                {
                    // 清除标记
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                            new Intent("com.nationillegal.lebao.action.action_new_message_clear_to_fragment"));
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                            new Intent("com.nationillegal.lebao.action.action_new_message_clear_to_activity"));
                    // Resetting the count to 0 makes the next tap show the popup instead of chat.
                    PreferencesManager.getInstance(mContext).saveInt("new_msg", 0);
                    // 客服对话界面
                    startChat();
                } else
                {
                    if (popuwind != null)
                    {
                        // 设置灰调
                        updateBackground(0.5f);
                        // updateBackground gets 0.5 here and 1.0 on every dismiss path; pView
                        // slides in, then the popup is shown at the bottom, with showBut only
                        // supplying the window to attach to.
                        pView.startAnimation(AnimationUtils.loadAnimation(this,
                                R.anim.activity_translate_in));
                        popuwind.showAtLocation(showBut, Gravity.BOTTOM, 0, 0);
                    }
                }
                // The badge is hidden on every tap of either control, whichever branch ran.
                if (newMsgView != null && newMsgView.getVisibility() == View.VISIBLE)
                {
                    newMsgView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Same destination as toOrder, but this screen is finished before the order list is
        // started.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            Intent intent = new Intent();
            intent.setClass(this, UserOrderActivity.class);
            startActivity(intent);
            return false;
        } else
        {
            return super.onKeyDown(keyCode, event);
        }

    }

    private void initPopuwind()
    {
        // pView is inflated only while null, while a new PopupWindow is created around it on every
        // call.
        if (pView == null)
            pView = LayoutInflater.from(mContext).inflate(R.layout.activity_service_popuwind_layout,
                    null);

        // The popup fills the screen and is not focusable, so taps on the empty area around the
        // options land on pView itself.
        popuwind = new PopupWindow(pView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                false);
        // 在线客服
        LinearLayout onLine = (LinearLayout) pView.findViewById(R.id.on_line_linear);
        // Each option dismisses the popup, clears pView's animation and restores the background
        // before doing its own action.
        onLine.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                popuwind.dismiss();
                pView.clearAnimation();
                // 颜色回调
                updateBackground(1.0f);
                // 客服对话界面
                startChat();
            }
        });

        // 电话客服
        LinearLayout service = (LinearLayout) pView.findViewById(R.id.service_phone_linear);
        service.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // 颜色回调
                updateBackground(1.0f);
                popuwind.dismiss();
                pView.clearAnimation();
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                startActivity(intent);
            }
        });

        // 关闭窗口
        LinearLayout cancelLinear = (LinearLayout) pView.findViewById(R.id.cancel_lin);
        cancelLinear.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                popuwind.dismiss();
                pView.clearAnimation();
                updateBackground(1.0f);
            }
        });
        // 点击空闲处也隐藏
        pView.setOnClickListener(new View.OnClickListener()
        {
            // Taps on pView outside the child options reach this listener and close the popup just
            // as cancel does.
            @Override
            public void onClick(View arg0)
            {
                popuwind.dismiss();
                pView.clearAnimation();
                updateBackground(1.0f);
            }
        });

        popuwind.setContentView(pView);
        // A non-null background is needed for setOutsideTouchable to dismiss the popup on outside
        // touches on older platform versions.
        popuwind.setBackgroundDrawable(new BitmapDrawable());
        popuwind.setOutsideTouchable(true);
        // Not focusable, so key events such as back still reach the activity's onKeyDown while the
        // popup shows.
        popuwind.setFocusable(false);
    }

    /**
     * 打开客服对话界面
     */
    private void startChat()
    {
        // Tags are set first so the chat session carries the current user's nickname, gender and
        // city.
        setTag();
        KFAPIs.startChat(mContext, "YOUR_KF_APP_ID",
                getResources().getString(R.string.customer_service_text), null, false,
                10, null, null, false, false, null);
    }

    /**
     * 设置客服标签
     */
    private void setTag()
    {
        // With no logged-in user, no tags are set and chat still opens.
        UserInfoINLogin user = Constants.getUserInfo();
        if (user != null)
        {
            // 昵称
            KFAPIs.setTagNickname(user.getNickName() + "(" + user.getId() + ")", mContext);
            // 性别
            int gender = R.string.gender_woman;
            // Only the value "0" selects the man string; null or any other value falls back to the
            // woman string.
            if (user.getSex() != null && user.getSex().equals("0"))
            {
                gender = R.string.gender_man;
            }
            KFAPIs.setTagSex(getString(gender), mContext);
            // 城市
            KFAPIs.setTagCity(user.getCity(), mContext);
        }
    }

    // 倒计时监听
    class CountDown extends CountDownTimer
    {

        public CountDown(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            // DateUtils.dateDiff formats the remaining milliseconds; the text is rewritten on each
            // one-second tick.
            orderText.setText("倒计时:" + DateUtils.dateDiff(millisUntilFinished));
        }

        @Override
        public void onFinish()
        {
            // On expiry, remarks take priority over the calculation text, unlike the no-timer
            // branch in onCreate, which checks the order status.
            if (item.getRemarks() != null)
            {
                orderText.setText(item.getRemarks());
            } else
            {
                orderText.setText(R.string.calculation_text);
            }
        }

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Cancelling stops ticks from writing to orderText after the screen is gone.
        if (cou != null)
        {
            cou.cancel();
        }

        if (massageRecive != null)
        {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(massageRecive);
        }

        if (popuwind != null)
        {
            // Dismissing keeps the popup window from outliving the destroyed activity.
            popuwind.dismiss();
        }

        TCAgent.onPageEnd(this, "page_buy_bj");
    }

    /**
     * 注册新消息广播
     */
    private void initNewMasageRecive()
    {
        // 消息广播
        massageRecive = new ExNewSMassageRecive();
        // Listens for new-message events and for the activity clear action that onClick also
        // sends.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.nationillegal.lebao.action.action_new_message_for_service");
        filter.addAction("com.nationillegal.lebao.action.action_new_message_clear_to_activity");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(massageRecive, filter);
        // 根据未读消息数显示提示
        if (newMsgView != null)
        {
            // The initial badge state comes from the stored count: 0 hides it and any other value
            // shows it.
            int newMsgCount = PreferencesManager.getInstance(mContext).getInt(
                    "new_msg", 0);
            if (newMsgCount == 0)
            {
                newMsgView.setVisibility(View.GONE);
            } else
            {
                newMsgView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 消息广播接收器
     */
    class ExNewSMassageRecive extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // A new message shows the badge unless the activity is finishing; a clear event hides
            // it regardless.
            if (intent != null && intent.getAction().equals("com.nationillegal.lebao.action.action_new_message_for_service"))
            {
                if (!isFinishing() && newMsgView != null)
                {
                    newMsgView.setVisibility(View.VISIBLE);
                }
            } else if (intent != null
                    && intent.getAction().equals("com.nationillegal.lebao.action.action_new_message_clear_to_activity"))
            {
                if (newMsgView != null)
                {
                    newMsgView.setVisibility(View.GONE);
                }
            }
        }
    }

}
