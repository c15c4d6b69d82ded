/*
 * Shows food entries in rows inflated from the food_list_item layout, using the row and holder
 * recycling inherited from MyBaseAdapter. Each row's text views are set from the matching entry's
 * distance, name, location name and rate.
 */
package com.common.citylibForShop.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.citylibForShop.R;
import com.common.citylibForShop.anotation.MyViewAnnotation;
import com.common.citylibForShop.food.bean.FoodListData;

import java.util.List;

public class FoodListAdapter extends MyBaseAdapter {

	List<FoodListData> list;

	public List<FoodListData> getList() {
		return list;
	}

	public void setList(List<FoodListData> list) {
		this.list = list;
	}

	public FoodListAdapter(Context context, List<FoodListData> list) {
		this.list = list;
		init(context, R.layout.food_list_item);
	}

	@Override
	public int getCount() {
		// Throws if the list was passed in as null; the row count follows the list's current size.
		return list.size();
	}

	@Override
	public void initViewHolder(Object vObject, int pos) {
		viewHolder v = (viewHolder) vObject;
		FoodListData foodListData = list.get(pos);
		v.juli.setText(foodListData.getTheDistance());
		v.name.setText(foodListData.getName());
		v.loc.setText(foodListData.getLocationName());
		v.zhe.setText(foodListData.getRate());
	}

	@Override
	public Object getViewHolder() {
		return new viewHolder();
	}

	/**
	 * MyAnnotationUtil binds these fields when a row is first inflated; the two image views are
	 * never set in initViewHolder.
	 */
	class viewHolder {
		@MyViewAnnotation()
		ImageView ima;

		@MyViewAnnotation()
		ImageView haszhekou;

		@MyViewAnnotation()
		TextView name;

		@MyViewAnnotation()
		TextView loc;

		@MyViewAnnotation()
		TextView zhe;

		@MyViewAnnotation()
		TextView juli;

	}
}
