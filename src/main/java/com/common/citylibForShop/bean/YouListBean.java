/*
 * Serializable, so coupons can be passed between screens in Intent extras.
 */
package com.common.citylibForShop.bean;

import java.io.Serializable;

/**
 * 会员的一张优惠券
 */
public class YouListBean implements Serializable {

	String cid;
	String name;
	double nowprice;

	public String getCid() {
		return cid;
	}

	public String getName() {
		return name;
	}

	public double getNowprice() {
		return nowprice;
	}
}
