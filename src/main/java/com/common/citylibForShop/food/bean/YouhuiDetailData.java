/*
 * Gson target for one offer in the offer-list JSON, with fields filled from the JSON keys of the
 * same names. Only name, validateDate, remaincount and id have accessors, and YouHuiListAc reads
 * the first three.
 */
package com.common.citylibForShop.food.bean;

import com.common.citylibForShop.base.MyBaseBean;

public class YouhuiDetailData extends MyBaseBean {
	int id;
	String name, oldprice, picture, validateDate;
	int remaincount;

	public String getValidateDate() {
		return validateDate;
	}

	public void setValidateDate(String validateDate) {
		this.validateDate = validateDate;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getRemaincount() {
		return remaincount;
	}

	public void setRemaincount(int remaincount) {
		this.remaincount = remaincount;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
