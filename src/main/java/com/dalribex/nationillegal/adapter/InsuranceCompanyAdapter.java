/*
 * Lists InsurancesResponse entries as rows that show only the entry's name. Each row's ViewHelper
 * is created once and kept as the view's tag, so a recycled row skips inflation and injection and
 * only gets new text.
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
import com.dalribex.nationillegal.http.response.InsurancesResponse;

public class InsuranceCompanyAdapter extends BaseAdapter<InsurancesResponse> {

	public InsuranceCompanyAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHelper viewHelper = null;
		// Inflation and injection happen only for a new row. A recycled convertView already has
		// its helper as its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.activity_company_llist_item_layout, null);
			viewHelper = new ViewHelper(convertView);
			convertView.setTag(viewHelper);
		} else {
			viewHelper = (ViewHelper) convertView.getTag();
		}
		// The name is set on every call, so a recycled row never keeps text from its previous
		// position.
		viewHelper.comText.setText(getItem(position).getName());
		return convertView;
	}

	class ViewHelper {
		@InjectView(R.id.com_text)
		TextView comText;

		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
