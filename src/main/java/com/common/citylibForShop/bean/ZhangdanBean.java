package com.common.citylibForShop.bean;

import com.common.citylibForShop.base.MyBaseBean;

import java.util.List;

/**
 * The bills reply: counts of settled and unsettled bills plus one entry per bill.
 */
public class ZhangdanBean extends MyBaseBean {

	int count;// 已结算
	int nocount;// 未结算
	List<ZhangdanListData> list;

	public int getCount() {
		return count;
	}

	public int getNocount() {
		return nocount;
	}

	public List<ZhangdanListData> getList() {
		return list;
	}

	/**
	 * One bill with its time, amount and settlement status.
	 */
	public static class ZhangdanListData {
		long time;
		double money;
		int status;// 0未结算 1已申请 2已结算

		public long getTime() {
			return time;
		}

		public double getMoney() {
			return money;
		}

		public int getStatus() {
			return status;
		}

		/**
		 * The only setter, so a list row can change a bill's status on the spot without reloading
		 * it.
		 */
		public void setStatus(int status) {
			this.status = status;
		}
	}
}
