/*
 * Details of one purchase record. It is Serializable so it can go into Intent extras.
 */
package com.common.citylibForShop.base;

import java.io.Serializable;
import java.util.List;

/**
 * 消费记录详情
 */
public class XiaofeidetailData implements Serializable {

	String bname;// 商家
	String boname;// 销售员
	String uname;// 会员
	long consumetime;// 消费时间(毫秒)
	String consumemoney;// 实际消费
	String totalmoney;// 总计金额
	/**
	 * Its element type must also be Serializable, or serializing the record fails.
	 */
	List<CouponList> couponList;// 使用的优惠券

	public String getBname() {
		return bname;
	}

	public String getBoname() {
		return boname;
	}

	public String getUname() {
		return uname;
	}

	public long getConsumetime() {
		return consumetime;
	}

	public String getConsumemoney() {
		return consumemoney;
	}

	public String getTotalmoney() {
		return totalmoney;
	}

	public List<CouponList> getCouponList() {
		return couponList;
	}

	/**
	 * One coupon used in the purchase, with its name and value.
	 */
	public static class CouponList implements Serializable {
		String couponName;
		double couponNowprice;

		public String getCouponName() {
			return couponName;
		}

		public double getCouponNowprice() {
			return couponNowprice;
		}
	}
}
