/*
 * Formats a double with the DecimalFormat pattern 0.00, e.g. 5 gives 5.00 and 3.456 gives 3.46.
 */
package com.dalribex.nationillegal.utils;

import java.text.DecimalFormat;

public class DoubleUtil {

	/** 金额保留两位小数 */
	public static String strTOformat(double d) {
		return new DecimalFormat("0.00").format(d);
	}
}
