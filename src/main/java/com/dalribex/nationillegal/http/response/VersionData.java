/*
 * Wraps an ArrayList of VersionDetailData. getList returns the stored list itself, or null before
 * setList.
 */
package com.dalribex.nationillegal.http.response;

import java.util.ArrayList;

public class VersionData {
	private ArrayList<VersionDetailData> list;

	public ArrayList<VersionDetailData> getList() {
		return list;
	}

	public void setList(ArrayList<VersionDetailData> list) {
		this.list = list;
	}
}
