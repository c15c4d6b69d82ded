/*
 * The login reply: the salesperson, the shop and its ids, added to the shared error and tip
 * fields.
 */
package com.common.citylibForShop.bean;

import com.common.citylibForShop.base.MyBaseBean;

public class LoginBean extends MyBaseBean {

	String name;// 销售员
	String bname;// 店名
	String bid;// 商家id
	String boid;// 销售员id
	/**
	 * Kept as a double, where 10 means no discount.
	 */
	double rate;// 折扣，10为不打折

	public String getName() {
		return name;
	}

	public String getBname() {
		return bname;
	}

	public String getBid() {
		return bid;
	}

	public String getBoid() {
		return boid;
	}

	public double getRate() {
		return rate;
	}
}
