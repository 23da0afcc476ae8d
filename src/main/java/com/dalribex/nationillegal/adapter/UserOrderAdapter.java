/*
 * Fills order rows in a list from UserOrderItem data. Each row gets a quotation time, a request
 * description and a status text with an optional RGB colour. It also gets an insurer logo loaded
 * from a URL, the insurer name, a plate or countdown line and a formatted pay price. Rows are
 * inflated once per position and kept in a map keyed by the position text, so convertView is not
 * used. A position always gets back its own row view, with its ViewHelper stored in the view's
 * tag.
 */
package com.dalribex.nationillegal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseAdapter;
import com.dalribex.nationillegal.base.widget.OrderTimeView;
import com.dalribex.nationillegal.http.response.UserOrderItem;
import com.dalribex.nationillegal.utils.DoubleUtil;
import com.dalribex.nationillegal.utils.Util;

import java.util.HashMap;

public class UserOrderAdapter extends BaseAdapter<UserOrderItem>{
    /**
     * Row views keyed by position text, such as "3" for position 3. Entries are only added, so the
     * map ends up holding one view per position ever shown.
     */
    private HashMap<String, View> lmap=new HashMap<String,View>();

    public UserOrderAdapter(Context pContext) {
        super(pContext);
        lmap.clear();
    }

    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	View userOrderView;
    	ViewHelper viewHelper;
    	if(lmap.get(position+"")==null){
    		userOrderView=mInflater.inflate(R.layout.activity_order_item_layout, null);
    		viewHelper=new ViewHelper(userOrderView);
            userOrderView.setTag(viewHelper);
            lmap.put(position+"", userOrderView);
    	}else{
    		userOrderView=lmap.get(position+"");
    		viewHelper=(ViewHelper) userOrderView.getTag();
    	}
    	UserOrderItem userOrderItem=getItem(position);
    	viewHelper.quotationTime.setText(userOrderItem.getShowCreateDate());
    	viewHelper.insurCarText.setText(userOrderItem.getOrderReqDesc());
    	viewHelper.bidStatus.setText(userOrderItem.getOrderStatusDesc());
    	
    	//设置字体颜色
    	String[] colors=userOrderItem.getOrderColor() == null ? null : userOrderItem.getOrderColor().split(",");
    	// orderColor is a comma list such as "255,0,0", which splits into three parts for
    	// Color.rgb. Parts beyond the third are ignored, and fewer than three leave the colour as
    	// it was. A non-numeric part makes Integer.parseInt throw NumberFormatException.
    	if(colors != null && colors.length >= 3){
            viewHelper.bidStatus.setTextColor(Color.rgb(Integer.parseInt(colors[0]), Integer.parseInt(colors[1]), Integer.parseInt(colors[2])));
    	}
    	//设置产品图片
        Util.showImagForInternet(userOrderItem.getInsurUrl(),viewHelper.insurLogoImage, R.drawable.ic_launcher);
    	//设置产品名字
    	viewHelper.insurCompanyText.setText(userOrderItem.getInsurCompName());
    	/***************************
    	 * 有车牌就直接显示车牌
    	 * 没有车牌且订单状态为6、剩余认证时间大于0时，用OrderTimeView显示认证倒计时
    	 * 否则显示认证描述
    	 **************************/
    	if(userOrderItem.getCarNo() != null && !userOrderItem.getCarNo().equals("")){
	    	viewHelper.carNo.setText(userOrderItem.getCarNo());
	    	viewHelper.carNo.setTextColor(mContext.getResources().getColor(R.color.black));
	    	viewHelper.carNo.setVisibility(View.VISIBLE);
	    	viewHelper.insurCarText.setVisibility(View.GONE);
    	}else if(userOrderItem.getRemainReqTime() > 0 && userOrderItem.getOrderStatus() == 6){
    		
        	/************* 此部分代码处理认证倒计时显示 ***********/
        	viewHelper.insurCarText.setVisibility(View.VISIBLE);
        	viewHelper.carNo.setVisibility(View.GONE);
        	// Only this branch starts the countdown, passing the item and its position; the other
        	// two branches hide insurCarText instead.
        	viewHelper.insurCarText.startTimer(userOrderItem, position);
    	}else{
    		//将认证文字隐藏 同时显示车牌
    		viewHelper.carNo.setVisibility(View.VISIBLE);
    		viewHelper.insurCarText.setVisibility(View.GONE);
    		// With no plate and no running countdown, the plate view shows the request
    		// description. If that is null, it shows a fixed string in insure_car_color.
    		if(userOrderItem.getOrderReqDesc() != null){
    			viewHelper.carNo.setText(userOrderItem.getOrderReqDesc());
    		}else{
    			viewHelper.carNo.setText(R.string.distinguish_car_text);
    			viewHelper.carNo.setTextColor(mContext.getResources().getColor(R.color.insure_car_color));
    		}
    		
    	}
    	
    	//设置支付价格
    	if(userOrderItem.getPayPrice() ==0.00 || userOrderItem.getPayPrice()==0.0){
    		viewHelper.payPrice.setText("");
    	}else{
    		viewHelper.payPrice.setText(DoubleUtil.strTOformat(userOrderItem.getPayPrice()));
    	}
    	
        return userOrderView;
    }
    /**
     * Holds the seven row views. The constructor fills them through ButterKnife.inject, and the
     * ViewInjector for this class does the lookups.
     */
    class ViewHelper {
    	public ViewHelper(View view) {
            ButterKnife.inject(this, view);
        }
    	//车牌号码
    	@InjectView(R.id.car_no_text)
    	TextView carNo;
    	//认证时间
    	@InjectView(R.id.insur_car_text)
    	OrderTimeView insurCarText;
    	//报价时间
    	@InjectView(R.id.quotation_time)
    	TextView quotationTime;
    	//保险公司图标
    	@InjectView(R.id.insur_logo_image)
    	ImageView insurLogoImage;
    	//支付价格
    	@InjectView(R.id.pay_price_text)
    	TextView payPrice;
    	//保险公司名字
    	@InjectView(R.id.insur_company_text)
    	TextView insurCompanyText;
    	//订单状态
    	@InjectView(R.id.bid_status_text)
    	TextView bidStatus;

    }
    
}
