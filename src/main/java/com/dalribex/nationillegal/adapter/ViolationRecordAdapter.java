/*
 * Shows a violation history list, with each ViolationsHistoryItem filling score, fine, handled
 * status, description, date and place in a row. Rows follow the usual recycling pattern. A layout
 * is inflated only when convertView is null; otherwise the ViewHelper is taken from its tag.
 */
package com.dalribex.nationillegal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseAdapter;
import com.dalribex.nationillegal.http.response.ViolationsHistoryItem;

public class ViolationRecordAdapter extends BaseAdapter<ViolationsHistoryItem>{
	

	public ViolationRecordAdapter(Context pContext) {
		super(pContext);
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHelper vh = null;
    	if(convertView == null){
    		convertView = mInflater.inflate(R.layout.activity_violation_inquiry_item_layout, null);
    		vh = new ViewHelper(convertView);
    		convertView.setTag(vh);
    	}else{
    		vh = (ViewHelper)convertView.getTag();
    	}
    	
    	ViolationsHistoryItem violationsHistoryItem = getItem(position);
    	// Score and money become text by string concatenation, so whatever getFen and getMoney
    	// return is shown in its String form.
    	vh.scoreText.setText(violationsHistoryItem.getFen()+"");
    	vh.moneyText.setText(violationsHistoryItem.getMoney()+"");
    	if(violationsHistoryItem.getStatus()!=null){
    		// Status "N" shows the untreated text in untreated_text_color, and any other non-null
    		// value counts as treated and uses been_in_color. A null status empties the text and
    		// leaves the colour the view already had.
    		vh.treatStatus.setText(
    				violationsHistoryItem.getStatus().equals("N")? R.string.untreated_text:R.string.treated_text);
    		vh.treatStatus.setTextColor(violationsHistoryItem.getStatus().equals("N")? mContext.getResources().getColor(R.color.untreated_text_color):mContext.getResources().getColor(R.color.been_in_color));
    	}else{
    		vh.treatStatus.setText("");
    	}
    	vh.violationInfo.setText(violationsHistoryItem.getInfo());
    	vh.violationDate.setText(violationsHistoryItem.getOccurDate());
    	vh.violationAddress.setText(violationsHistoryItem.getOccurArea());
        return convertView;
    }
	class ViewHelper {
    	public ViewHelper(View view) {
            ButterKnife.inject(this, view);
        }
    	//罚金额度
    	@InjectView(R.id.vi_money_text)
    	TextView moneyText;
    	//违章信息
    	@InjectView(R.id.violation_info)
    	TextView violationInfo;
    	//违章地点
    	@InjectView(R.id.violation_address)
    	TextView violationAddress;
    	//违章时间
    	@InjectView(R.id.violation_date)
    	TextView violationDate;
    	//处理情况
    	@InjectView(R.id.treat_status)
    	TextView treatStatus;
    	//分值
    	@InjectView(R.id.score_text)
    	TextView scoreText;

    }

}
