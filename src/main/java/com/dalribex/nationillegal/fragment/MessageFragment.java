/*
 * Shows a pull-to-refresh list of "news" items fetched through APIClient.messConsult.
 * onActivityCreated prepares the adapter, the "mess" preference cache and the WeChat API, then
 * fills the list from the cached first-page JSON when offline, or requests the first page when
 * online. onRefresh asks again from firstId with flag "gt", and onLoadMore asks for the page after
 * id with "lt". MessageAsk's handler updates the adapter, both ids and the cache. The shared flag
 * is set while a request runs and blocks item taps, which otherwise open WebViewActivitys;
 * sharefriend sends an item to WeChat from a background thread.
 */
package com.dalribex.nationillegal.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.activity.WebViewActivitys;
import com.dalribex.nationillegal.adapter.MessAdapter;
import com.dalribex.nationillegal.base.BaseFragment;
import com.dalribex.nationillegal.base.widget.DetailPullRefreshListViewMess;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.MessRequest;
import com.dalribex.nationillegal.http.response.MainButtonItem;
import com.dalribex.nationillegal.http.response.MessItem;
import com.dalribex.nationillegal.http.response.MessReponse;
import com.dalribex.nationillegal.utils.BasePerferencesManager;
import com.dalribex.nationillegal.utils.DateUtils;
import com.dalribex.nationillegal.utils.NetworkUtil;
import com.dalribex.nationillegal.utils.ShareUtils;
import com.dalribex.nationillegal.utils.Util;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment implements View.OnClickListener,DetailPullRefreshListViewMess.PullRefreshListener{

	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;

	@InjectView(R.id.un_neks)
	LinearLayout un_neks;

	@InjectView(R.id.un_nekwork)
	LinearLayout un_nekwork;

	@InjectView(R.id.nav_back_btn)
	ImageView nav_back_btn;

	@InjectView(R.id.mess_list)
	DetailPullRefreshListViewMess messListView;

	/**
	 * Created in initList, cleared on each non-empty "gt" response and appended to on "lt"
	 * responses.
	 */
	private MessAdapter messAdatper;

	private BasePerferencesManager basePerferencesManager;

	/**
	 * Last raw JSON read from the "mess" preference, which holds the cached first-page response.
	 */
	private String messa;

	/**
	 * Id of the first item in the last non-empty "gt" response; it stays 0 until one arrives,
	 * which makes onRefresh send id 0.
	 */
	private int firstId;

	/**
	 * Id of the last item loaded so far, sent as the paging key of the next "lt" request.
	 */
	private int id;

	/**
	 * True from onPreExecute until the response or failure is handled.
	 */
	private boolean flag=false;

	/**
	 * Created and registered in onActivityCreated, so sharefriend must not run before that.
	 */
	private IWXAPI wxApi;

	@Override
	protected int getContentViewResId() {
		return R.layout.fragment_message_layout;
	}

	/**
	 * Loads the item's poster bitmap on a new thread, off the UI thread, then hands the title,
	 * intro, bitmap, app id and web link to ShareUtils.sendReq.
	 */
	public void sharefriend(final MainButtonItem item) {
	    new Thread() {

            @Override
            public void run() {
            	Bitmap bmp= Util.GetLocalOrNetBitmap(item.getPosterLink());
            	ShareUtils.sendReq(wxApi,getActivity(),item.getTitle(),item.getIntro(),bmp,"YOUR_WECHAT_APP_ID",item.getWebLink());
                
            }

            
       }.start();

    }
	 public void onActivityCreated(Bundle savedInstanceState) {
	 	super.onActivityCreated(savedInstanceState);
	 	messListView.setPullRefreshListener(this);

		TCAgent.onPageStart(getActivity(), "messagedrm_data");
		nav_titil_text.setText("违章资讯");
		nav_back_btn.setVisibility(View.GONE);
		initList();
		// Must exist before the offline branch below and before any MessageAsk response, since
		// both read or write the "mess" cache.
		basePerferencesManager = new BasePerferencesManager(getActivity());
		wxApi= WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		un_neks.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the no-data panel retries the first-page request.
				MessageAsk(0,"gt");

			}
		});
		messListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the list has a header row, so item positions start at 1
				int p = position - 1;
                                       // While a request is running, taps are dropped; otherwise
                                       // the tapped item goes to WebViewActivitys as the "item"
                                       // extra.
                                       if(!flag) {
                                                MessItem item = messAdatper.getItem(p);
                                                Intent intent = new Intent();
                                                intent.setFlags(3);
                                                intent.setClass(getActivity(), WebViewActivitys.class);
                                                intent.putExtra("item", item);
                                                getActivity().startActivity(intent);
                                       }

			}
		});
		// Offline, the list is filled from the cached JSON's getData() list if a cache exists;
		// without one, refresh and load-more are disabled and the un_neks panel is shown.
		if(NetworkUtil.isNetworkUnavailable(getActivity())){
			showToast("当前网络不可用");
			messa = basePerferencesManager.getString("mess", null);
			 if(messa!=null){
				 messAdatper.clearData();
				 List<MessItem> list=new ArrayList<MessItem>();
				Gson gson = new Gson();
				MessReponse messResponse = gson.fromJson(messa, MessReponse.class);
				list=messResponse.getData().getConsultList().getData();
				messAdatper.addAllData(list);
				 messListView.setCanLoadMore(true);
				 if(messListView != null){
                     messListView.onLoadMoreComplete();
                     messListView.onRefreshComplete(DateUtils.getFomatDated());
				 }
				 messListView.setCanLoadMoreWw();
				 un_neks.setVisibility(View.GONE);
			 }else{
				 messListView.setCanRefresh(false);
				 messListView.setCanLoadMore(false);
				 un_neks.setVisibility(View.VISIBLE);
	             if(messListView != null){
	                 messListView.onLoadMoreComplete();
	                 messListView.onRefreshComplete(DateUtils.getFomatDated());
	             }
			 }
		}else {
			// Online, the first page is requested with id 0 and flag "gt"; load-more stays off
			// until a response reports more pages.
			un_neks.setVisibility(View.GONE);
			messListView.setCanLoadMore(false);
			MessageAsk(0, "gt");
		}

	}
	/**
	 * Requests one page of "news" items. num is the paging id, sent as a string, and loadType is
	 * "gt" to reload from the top or "lt" for the page after id; the handler parses the JSON into
	 * MessReponse.
	 */
	public void MessageAsk(int num,final String loadType){

		MessRequest messRequest = new MessRequest();
		messRequest.setType("news");
		if (num == 0) {
			messRequest.setId("0");
		} else {
			messRequest.setId(String.valueOf(num));
		}
		messRequest.setFlag(loadType);
		APIClient.messConsult(messRequest, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					List<MessItem> messItem;
					Gson gson = new Gson();
					MessReponse messResponse = gson.fromJson(content, MessReponse.class);
					// On an OK response the no-data panel hides, refresh is re-enabled and any
					// open refresh or load-more indicator is closed.
					if (messResponse.isOK()) {
						un_neks.setVisibility(View.GONE);
						messListView.setCanRefresh(true);
						if (messListView != null) {
							messListView.onLoadMoreComplete();
							messListView.onRefreshComplete(DateUtils.getFomatDated());
						}

						messItem = messResponse.getData().getConsultList().getList();

						// An empty list changes nothing else: the old items, the cache and both
						// ids stay as they were.
						if (messItem.size() > 0) {
							// A "gt" response replaces the list, caches the raw JSON under "mess"
							// and records firstId; an "lt" response only appends.
							if(loadType.equals("gt")){
								messAdatper.clearData();
								messAdatper.clear();
								 //设置缓存
								basePerferencesManager.saveString("mess", content);
								firstId = messResponse.getData().getConsultList().getList().get(0).getId();
							}
							// lastPage is compared as a string, and only "false" leaves load-more
							// enabled.
							if (messResponse.getData().getConsultList().getLastPage().equals("false")) {
								messListView.setCanLoadMore(true);

							} else {
								messListView.setCanLoadMore(false);
							}
							// Example: items with ids 30, 29 and 28 give firstId 30 (on "gt") and
							// id 28, so the next onLoadMore sends id "28" with "lt".
							id = messResponse.getData().getConsultList().getList().get(messItem.size() - 1).getId();
							messAdatper.addAllData(messResponse.getData().getConsultList().getList());
							messAdatper.notifyDataSetChanged();
						}

					} else {
						if (messResponse.getData().getConsultList().getLastPage().equals("false")) {
							messListView.setCanLoadMore(true);
						} else {
							messListView.setCanLoadMore(false);
						}

					}
					 flag=false;
				} catch (Exception e) {
				 }
				 // Clears flag again after a swallowed exception, so item taps work once more.
				 flag=false;

			}
			@Override
			protected void onPreExecute() {
				// Set before the request runs, so onItemClick ignores taps until the response or
				// failure is handled.
				flag=true;
			}
			@Override
            public void onFinish() {
                // Runs after success or failure and closes the list's refresh and load-more
                // indicators either way.
                if(messListView != null){
                    messListView.onLoadMoreComplete();
                    messListView.onRefreshComplete(DateUtils.getFomatDated());
                }
            }

			@Override
			public void onFailure(Throwable error, String content) {
                // Only re-enables taps; the list keeps its current items.
                flag=false;
            }

		});

	}
	@Override
	public void onClick(View v) {

	
	}
	@Override
	public void onRefresh() {

		// Offline, the indicators close without a request. Online, a "gt" request goes out with
		// firstId, or with id 0 if no non-empty first page has arrived yet.
		if(NetworkUtil.isNetworkUnavailable(getActivity())){
		     showToast("当前网络不可用");
		     if(messListView != null){
	             messListView.onLoadMoreComplete();
	             messListView.onRefreshComplete(DateUtils.getFomatDated());
		     }
		     messListView.setCanLoadMoreWw();
		}else if (firstId == 0) {
			MessageAsk(0, "gt");
		} else {
			MessageAsk(firstId, "gt");

		}
	
	}
	@Override
	public void onLoadMore() {

		if(NetworkUtil.isNetworkUnavailable(getActivity())){
			 showToast("当前网络不可用");
			 if(messListView != null){
	             messListView.onLoadMoreComplete();
	             messListView.onRefreshComplete(DateUtils.getFomatDated());
			 }
			 messListView.setCanLoadMoreWw();
		}else {
			// When no page has loaded online (id is 0, as after showing the offline cache), the
			// last item id is taken from the cached JSON's getData() list.
			if (id == 0) {
				messa = basePerferencesManager.getString("mess", null);
				Gson gson = new Gson();
				MessReponse messResponse = gson.fromJson(messa, MessReponse.class);
				List<MessItem> messItem = messResponse.getData().getConsultList().getData();
				if (messItem != null) {
					id = messItem.get(messItem.size() - 1).getId();
				}
			}
			MessageAsk(id, "lt");
		}
	}
	private void initList() {
		// Refresh is allowed from the start, while load-more stays off until a response reports
		// more pages.
		messAdatper = new MessAdapter(getActivity());
		messListView.setAdapter(messAdatper);
		messListView.setCanRefresh(true);
		messListView.setCanLoadMore(false);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ends the analytics page opened under the same name in onActivityCreated.
		TCAgent.onPageEnd(getActivity(), "messagedrm_data");
	}

}
