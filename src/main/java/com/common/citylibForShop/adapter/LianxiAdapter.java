/*
 * Shows contact details as key and value rows, where position i pairs contactTitles[i] with
 * contactValues[i], and rows are recycled by reusing convertView.
 */
package com.common.citylibForShop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.common.citylibForShop.R;

public class LianxiAdapter extends BaseAdapter {
	
	
	public LianxiAdapter(Context xContext) {
		layoutInflater = LayoutInflater.from(xContext);
	}

	LayoutInflater layoutInflater;

	/**
	 * Both arrays must keep the same length and order, since getCount uses only the titles length
	 * and getView indexes both arrays by position.
	 */
	String[] contactTitles = { "联系电话", "官方QQ", "官方网站", "微信公众号", "官方邮箱" };
	String[] contactValues = { "000-00000000/4000000000", "10000",
			"www.shop.example", "shop.example", "public@shop.example" };

	@Override
	public int getCount() {
		return contactTitles.length;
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
		if (convertView == null) {
			// Recycled rows are reused as they are, and both text views are set again below for
			// every position.
			convertView = layoutInflater.inflate(R.layout.lianxi_item, null);
		}

		TextView t = (TextView) convertView.findViewById(R.id.key);
		t.setText(contactTitles[position]);

		t = (TextView) convertView.findViewById(R.id.value);
		t.setText(contactValues[position]);

		return convertView;
	}
}
