/*
 * Process-wide constants and shared state.
 */
package com.common.citylibForShop.common;

import android.util.DisplayMetrics;

import com.common.citylibForShop.bean.LoginBean;

public class StaticValue {
	/** Intent传值的key */
	public static final String intentkey = "data";
	/** 屏幕尺寸，Welcom和HomeActivty填入 */
	public static DisplayMetrics metric = new DisplayMetrics();
	/** 登录的商家 */
	public static LoginBean loginbean;
}
