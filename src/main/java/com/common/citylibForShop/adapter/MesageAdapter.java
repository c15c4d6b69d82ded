/*
 * Always reports ten rows of the message_item layout and puts no data into them, so each row shows
 * only what the layout itself holds.
 */
package com.common.citylibForShop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.common.citylibForShop.R;
import com.common.citylibForShop.anotation.MyViewAnnotation;
import com.common.citylibForShop.food.bean.FoodListData;

import java.util.List;

public class MesageAdapter extends MyBaseAdapter {

	List<FoodListData> list;

	public List<FoodListData> getList() {
		return list;
	}

	public void setList(List<FoodListData> list) {
		this.list = list;
	}

	public MesageAdapter(Context context, List<FoodListData> list) {
		this.list = list;
		init(context, R.layout.message_item);
	}

	@Override
	public int getCount() {
		// Returns ten whatever the list holds; neither getCount nor initViewHolder reads the
		// stored list.
		return 10;
	}

	@Override
	public void initViewHolder(Object vObject, int pos) {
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
		View imgleft;

		@MyViewAnnotation()
		TextView qiang;

		@MyViewAnnotation()
		TextView texttime;

		@MyViewAnnotation()
		TextView textmes;

	}
}
