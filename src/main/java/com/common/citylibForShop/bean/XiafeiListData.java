/*
 * Holds one consumption record as plain string fields (a cid, the consumption time, the member
 * name and the amount), each with a getter and setter.
 */
package com.common.citylibForShop.bean;

import com.common.citylibForShop.base.MyBaseBean;

public class XiafeiListData extends MyBaseBean{

	String cid;
	
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	String consumetime;//消费时间
	public String getConsumetime() {
		return consumetime;
	}
	public void setConsumetime(String consumetime) {
		this.consumetime = consumetime;
	}
	String uname;//会员
	public String getUname() {
		return uname;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
	/**
	 * The amount stays a String, so parsing and formatting are left to callers.
	 */
	String consumemoney;//消费金额
	public String getConsumemoney() {
		return consumemoney;
	}
	public void setConsumemoney(String consumemoney) {
		this.consumemoney = consumemoney;
	}
}
