/*
 * Date formatting helpers.
 */
package com.common.citylibForShop.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OtherUtil {

	public static String date2StringSecond(Date date) {
		return date2String(date, "yyyy-MM-dd HH:mm:ss");
	}

	public static String date2String(Date date, String pattern) {
		// A new formatter for each call, so calls never share a SimpleDateFormat. It uses the
		// default locale and time zone.
		return new SimpleDateFormat(pattern).format(date);
	}
}
