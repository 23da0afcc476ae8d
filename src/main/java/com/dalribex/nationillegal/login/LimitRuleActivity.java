/*
 * Shows a city's licence-plate tail-number restriction as a five-day grid, with the rule's HTML
 * description in a web view below it. onCreate reads a DateRule and a city name from the launching
 * intent. It builds five LimitItem rows, using initDate for the days still inside the current rule
 * period and diffDay with rule.getNextDate() for the rest. Both helpers read the LimtRule stored
 * under their period's dateId through CookieDBManager. Page start and page end are reported to
 * TCAgent under the same label.
 */
package com.dalribex.nationillegal.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.adapter.LimitGridAdapter;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.http.request.LimitItem;
import com.dalribex.nationillegal.http.request.LimtRule;
import com.dalribex.nationillegal.http.response.DateRule;
import com.dalribex.nationillegal.utils.CookieDBManager;
import com.dalribex.nationillegal.utils.DateUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetJavaScriptEnabled")
public class LimitRuleActivity extends BaseActivity {
	
	@InjectView(R.id.limit_webview)
	WebView limitWebview;
	@InjectView(R.id.nav_titil_text)
	TextView title;
	@InjectView(R.id.limit_grid)
	GridView limitGrid;
	
	/**
	 * Holds the rows shown in the grid; the adapter gets them once, in onCreate.
	 */
	private List<LimitItem> listDate;
	
	@Override
	public int getContentViewResId() {
		return R.layout.activity_limit_layout;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This pairs with the onPageEnd call in onDestroy, which uses the same page label.
		TCAgent.onPageStart(this,"limitrule_data");
		// rule is used without a null check, so the intent must carry a "rule" extra.
		DateRule rule = (DateRule)getIntent().getSerializableExtra("rule");
		String cityName = getIntent().getStringExtra("cityName");
		// When no city name is passed, the title keeps the text from the layout.
		if(cityName!=null){
			title.setText(new StringBuilder().append(cityName).append("尾号限行").toString());
		}
		LimitGridAdapter adapter = new LimitGridAdapter(this);
		limitGrid.setAdapter(adapter);
		// For example, with getDiffDay() equal to 3, initDate builds rows for today, tomorrow and
		// the next day. diffDay(2, 3, nextDate) then adds the fourth and fifth days under the next
		// period's rule, which gives five rows either way.
		if(rule.getDiffDay() >=5){
			listDate=initDate(5,rule);
		}else{
			// remaining days are taken from the next rule period
			listDate=initDate(rule.getDiffDay(),rule);
			listDate.addAll(diffDay(5-rule.getDiffDay(),rule.getDiffDay(),rule.getNextDate()));
		}
		adapter.addAllData(listDate);
		adapter.notifyDataSetChanged();
		limitWebview.getSettings().setJavaScriptEnabled(true);
		limitWebview.getSettings().setDefaultTextEncodingName("UTF-8");
		limitWebview.setWebViewClient(new WebViewClient());
		// Only &lt; and &gt; are turned back into angle brackets so the escaped markup renders as
		// HTML; other entities are left unchanged.
		String urls = rule.getDescription().replace("&lt;", "<").replace("&gt;", ">");
		String mimeType = "text/html";
        String encoding = "UTF-8";
		// With a null base URL, relative links in the description have no base to resolve against.
		limitWebview.loadDataWithBaseURL(null, urls, mimeType, encoding, null);
	}
	@OnClick(R.id.nav_back_btn)
	public void toBack(){
		finish();
	}
	/**
	 * Builds num rows starting today. It needs at least one LimtRule row for the rule's dateId,
	 * because get(0) is read without a size check.
	 */
	private List<LimitItem> initDate(int num,DateRule rule){
		List<LimitItem> limitList = new ArrayList<LimitItem>();
		List<LimtRule> limitDate = CookieDBManager.getInstance().queryLimtData("select *from limtrule where dateId=?", 
				new String[]{rule.getDateId()});
		LimtRule ruleitem =limitDate.get(0);
		List<String> date = DateUtils.limitRuleDate(num);
		// The holiday list is a comma-separated string, and each row's date is checked against its
		// entries.
		String[] todays = rule.getLegalholidays().split(",");
		for(int i=0;i<num;i++){
			LimitItem item = new LimitItem();
			String day = DateUtils.getWeekStrChina(date.get(i));
			if(i==0){
				item.setDay("今天");
			}else if(i==1){
				item.setDay("明天");
			}else{
				// For a date string in "yyyy-MM-dd" form, the dashes become dots and
				// substring(5,10) keeps "MM.dd".
				String time = date.get(i).replace("-", ".").substring(5,10);
				item.setDay(time);
			}
			boolean isjiaqi =DateUtils.isLegalholiday(todays, date.get(i));
			// A holiday always gets the no-restriction label and skips the rule lookup below.
			if(isjiaqi)
			{
				item.setLimitNum("不限行");
				limitList.add(item);
				continue;
			}
			// When even is the string "false", the weekday rule from limitRuleMothed is used, with
			// commas replaced by slashes. Otherwise the odd/even rule is used, and the flag passed
			// is true when odd equals "false".
			if(ruleitem.getEven().equals("false")){
				item.setLimitNum(DateUtils.limitRuleMothed(day,limitDate.get(0),"不限行").replace(",", "/"));
				limitList.add(item);
			}else{
				String limitNum = DateUtils.isEvenOROdd(date.get(i),ruleitem.getOdd().equals("false")?true:false);
				item.setLimitNum(limitNum);
				limitList.add(item);
			}
		}
		
		return limitList;
	}
	/**
	 * Works like initDate, but takes its dates from limitRuleDate2(num, diffDay) and loops over
	 * the returned list rather than num. No row here is labelled "today".
	 */
	private List<LimitItem> diffDay(int num,int diffDay,DateRule rule){
		List<LimitItem> limitList = new ArrayList<LimitItem>();
		List<LimtRule> limitDate = CookieDBManager.getInstance().queryLimtData("select *from limtrule where dateId=?", 
				new String[]{rule.getDateId()});
		LimtRule ruleitem =limitDate.get(0);
		List<String> date = DateUtils.limitRuleDate2(num,diffDay);
		
		String[] todays = rule.getLegalholidays().split(",");
		for(int i=0;i<date.size();i++){
			LimitItem item = new LimitItem();
			String day = DateUtils.getWeekStrChina(date.get(i));
			// diffDay + i is the row's offset from today. For example, with diffDay 1 and i 0 the
			// offset is 1, so the first row from the next period is labelled "tomorrow".
			if(diffDay+i==1){
				item.setDay("明天");
			}else{
				String time = date.get(i).replace("-", ".").substring(5,10);
				item.setDay(time);
			}
			
			boolean isjiaqi = DateUtils.isLegalholiday(todays,date.get(i));
			
			if(isjiaqi)
			{
				item.setLimitNum("不限行");
				limitList.add(item);
				continue;
			}
			
			if(ruleitem.getEven().equals("false")){
				item.setLimitNum(DateUtils.limitRuleMothed(day,limitDate.get(0),"不限行").replace(",", "/"));
				limitList.add(item);
			}else{
				String limitNum = DateUtils.isEvenOROdd(date.get(i),ruleitem.getOdd().equals("false")?true:false);
				item.setLimitNum(limitNum);
				limitList.add(item);
			}
		}
		
		return limitList;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		TCAgent.onPageEnd(this,"limitrule_data");
	}
}
