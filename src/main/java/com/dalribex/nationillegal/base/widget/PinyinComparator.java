/*
 * Orders car models by their group flag strings.
 */
package com.dalribex.nationillegal.base.widget;

import com.dalribex.nationillegal.http.response.DBCarTypeListModel;

import java.util.Comparator;

/**
 * 车型按分组字母排序，没有分组的(热门车型)排在最前
 */
public class PinyinComparator implements Comparator<DBCarTypeListModel> {

	@Override
	public int compare(DBCarTypeListModel o1, DBCarTypeListModel o2) {
		// A null flag counts as "", which sorts before every non-empty flag, e.g. null before "A"
		// before "B".
		String flag1 = o1.getGroupFlag() == null ? "" : o1.getGroupFlag();
		String flag2 = o2.getGroupFlag() == null ? "" : o2.getGroupFlag();
		return flag1.compareTo(flag2);
	}
}
