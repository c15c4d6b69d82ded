/*
 * Base for adapters that inflate one row layout, bind a holder's annotated fields to its views
 * through MyAnnotationUtil, and store the holder as the row's tag so recycled rows reuse it.
 * Subclasses call init first, return a new holder from getViewHolder and fill it for each position
 * in initViewHolder.
 */
package com.common.citylibForShop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.common.citylibForShop.anotation.MyAnnotationUtil;

public abstract class MyBaseAdapter extends BaseAdapter {

	LayoutInflater layoutInflater;

	int resId;

	@Override
	public abstract int getCount();

	void init(Context con, int layoutID) {
		layoutInflater = LayoutInflater.from(con);
		resId = layoutID;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is created on every call but kept only for a newly inflated row; recycled rows
		// take theirs from the tag.
		Object v = getViewHolder();
		if (convertView == null) {
			convertView = layoutInflater.inflate(resId, null);
			initView(v, convertView);
			convertView.setTag(v);
		} else {
			v = convertView.getTag();
		}
		initViewHolder(v, position);
		initConvertView(convertView,position);
		return convertView;
	}

	protected void initConvertView(View convertView, int position) {
	}

	public abstract void initViewHolder(Object vObject, int pos);

	public abstract Object getViewHolder();

	public void initView(Object vObject, View convertView) {
		MyAnnotationUtil.initView(vObject, convertView);
	}

}
