/*
 * Serializable holder for a remaining money value, a real name and a list of YouListBean entries;
 * serializing it whole also needs the list and its elements to be serializable.
 */
package com.common.citylibForShop.bean;

import java.io.Serializable;
import java.util.List;

public class YouHuiData implements Serializable {

	String remainmoney;
	public String getRemainmoney() {
		return remainmoney;
	}
	public void setRemainmoney(String remainmoney) {
		this.remainmoney = remainmoney;
	}
	String realname;
	public String getRealname() {
		return realname;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	List<YouListBean> list;
	public List<YouListBean> getList() {
		return list;
	}
	/**
	 * Stores the given reference, so later changes to the caller's list show here too.
	 */
	public void setList(List<YouListBean> list) {
		this.list = list;
	}
}
