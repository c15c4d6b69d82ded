package com.common.citylibForShop.food.bean;

/**
 * One row of the merchant list. Distance and rate arrive as strings.
 */
public class FoodListData {

	String id, name, locationName, theDistance, rate;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getLocationName() {
		return locationName;
	}

	public String getTheDistance() {
		return theDistance;
	}

	public String getRate() {
		return rate;
	}
}
