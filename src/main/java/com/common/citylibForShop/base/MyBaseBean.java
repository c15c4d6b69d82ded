/*
 * The error code and message fields that the response beans inherit.
 */
package com.common.citylibForShop.base;

public class MyBaseBean {

	int error;
	String tip;

	public int getError() {
		return error;
	}

	public String getTip() {
		return tip;
	}
}
