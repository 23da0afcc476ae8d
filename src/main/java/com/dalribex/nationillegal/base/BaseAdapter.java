/*
 * Generic adapter base that owns the data list and answers count, item and id from it, leaving
 * getView to subclasses.
 */
package com.dalribex.nationillegal.base;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务BaseAdapter，持有数据列表，getView由子类实现
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
	protected Context mContext;
	protected LayoutInflater mInflater;
	private List<T> mData = new ArrayList<T>();

	public BaseAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change when the list changes.
		return position;
	}

	/**
	 * Returns the live list, so changes made through it change what the adapter shows.
	 */
	public List<T> getData() {
		return mData;
	}

	/**
	 * A null list is ignored. None of these methods calls notifyDataSetChanged, so the caller must
	 * do that after changing data.
	 */
	public void addAllData(List<T> data) {
		if (data != null) {
			mData.addAll(data);
		}
	}

	public void clearData() {
		mData.clear();
	}
}
