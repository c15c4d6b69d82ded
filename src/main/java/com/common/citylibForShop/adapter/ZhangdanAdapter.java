/*
 * Shows bill entries in zhangdan_item rows: each row gets the entry's time formatted through
 * OtherUtil, its amount as text, and a colored strip and one-character badge chosen by status.
 * Status 2 gives a red strip and a red badge; status 1 and every other value give the 0xFF2CA189
 * strip with a green badge and differ only in the badge text.
 */
package com.common.citylibForShop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.common.citylibForShop.R;
import com.common.citylibForShop.anotation.MyViewAnnotation;
import com.common.citylibForShop.bean.ZhangdanBean.ZhangdanListData;
import com.common.citylibForShop.util.OtherUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ZhangdanAdapter extends MyBaseAdapter {

	/**
	 * The constructor's setList call replaces this initializer, so clear empties the very list the
	 * caller passed in and throws if that list was null.
	 */
	List<ZhangdanListData> list = new ArrayList<ZhangdanListData>();

	public List<ZhangdanListData> getList() {
		return list;
	}

	public void clear() {
		list.clear();
	}

	public void setList(List<ZhangdanListData> list) {
		this.list = list;
	}

	public ZhangdanAdapter(Context context, List<ZhangdanListData> list) {
		setList(list);
		init(context, R.layout.zhangdan_item);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void initViewHolder(Object vObject, int pos) {
		viewHolder v = (viewHolder) vObject;
		ZhangdanListData zhangdanListData = list.get(pos);
		// The value from getTime goes to the Date constructor, which reads it as milliseconds
		// since the epoch.
		v.shijian.setText(OtherUtil.date2StringSecond(new Date(zhangdanListData
				.getTime())));
		// Joining with an empty string turns the amount into text before it reaches setText.
		v.text_zhandan.setText(zhangdanListData.getMoney() + "");
		if (zhangdanListData.getStatus() == 2) {
			v.imgleft.setBackgroundColor(Color.RED);
			v.jie.setBackgroundResource(R.drawable.red_corner);
			v.jie.setText("结");
		} else if (zhangdanListData.getStatus() == 1) {
			v.imgleft.setBackgroundColor(0xFF2CA189);
			v.jie.setBackgroundResource(R.drawable.green_corner);
			v.jie.setText("申");
		} else {
			v.imgleft.setBackgroundColor(0xFF2CA189);
			v.jie.setBackgroundResource(R.drawable.green_corner);
			v.jie.setText("未");
		}
	}

	@Override
	protected void initConvertView(View convertView, int position) {
		super.initConvertView(convertView, position);
	}

	@Override
	public Object getViewHolder() {
		return new viewHolder();
	}

	class viewHolder {
		@MyViewAnnotation()
		View imgleft;

		@MyViewAnnotation()
		TextView jie;

		@MyViewAnnotation()
		TextView text_zhandan;

		@MyViewAnnotation()
		TextView shijian;
	}
}
