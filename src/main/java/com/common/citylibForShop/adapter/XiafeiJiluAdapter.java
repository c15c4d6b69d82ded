/*
 * Shows consumption records in jilu_item rows, with each row's text views set to the user name,
 * amount and time of the matching list entry.
 */
package com.common.citylibForShop.adapter;

import android.content.Context;
import android.widget.TextView;

import com.common.citylibForShop.R;
import com.common.citylibForShop.anotation.MyViewAnnotation;
import com.common.citylibForShop.bean.XiafeiListData;

import java.util.List;

public class XiafeiJiluAdapter extends MyBaseAdapter {

	List<XiafeiListData> list;

	public List<XiafeiListData> getList() {
		return list;
	}

	public void setList(List<XiafeiListData> list) {
		this.list = list;
	}

	public XiafeiJiluAdapter(Context context, List<XiafeiListData> list) {
		this.list = list;
		init(context, R.layout.jilu_item);
	}

	@Override
	public int getCount() {
		// Throws if the list is null; setList replaces the list without calling
		// notifyDataSetChanged.
		return list.size();
	}

	@Override
	public void initViewHolder(Object vObject, int pos) {
		viewHolder v = (viewHolder) vObject;
		XiafeiListData x = list.get(pos);
		v.name.setText(x.getUname());
		v.money.setText(x.getConsumemoney());
		v.shijian.setText(x.getConsumetime());
	}

	@Override
	public Object getViewHolder() {
		return new viewHolder();
	}

	/**
	 * MyAnnotationUtil binds these fields to the row's views when the row is first inflated.
	 */
	class viewHolder {
		@MyViewAnnotation()
		TextView name;

		@MyViewAnnotation()
		TextView money;

		@MyViewAnnotation()
		TextView shijian;
	}
}
