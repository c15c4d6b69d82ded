package com.common.citylibForShop.food.bean;

import java.io.Serializable;

/**
 * Contact details of one merchant, Serializable so it can travel in Intent extras.
 */
public class FoodDetail implements Serializable {

	String name, address, shopphonenum;

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getShopphonenum() {
		return shopphonenum;
	}
}
