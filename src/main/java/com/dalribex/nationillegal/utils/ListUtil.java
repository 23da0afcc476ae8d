/*
 * Converts a separated string into a mutable list, and a map's values into a list.
 */
package com.dalribex.nationillegal.utils;

import com.dalribex.nationillegal.http.response.ProvinceModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ListUtil {

	public static List<String> strConvertList(String s, String separator) {
		// split takes a regular expression, so separators such as . or | must be escaped, and
		// trailing empty pieces are dropped; the ArrayList copy makes the fixed-size Arrays.asList
		// result resizable.
		return new ArrayList<String>(Arrays.asList(s.split(separator)));
	}

	/** Map的值,按放入的顺序 */
	public static List<ProvinceModel> iteratorMap(Map<String, ProvinceModel> map) {
		// The order is the map's own iteration order, e.g. insertion order for a LinkedHashMap.
		return new ArrayList<ProvinceModel>(map.values());
	}
}
