/*
 * Shows a list filled entirely by LianxiAdapter, which is built with this activity as its context.
 * The screen sets a title and makes the inherited home button visible. It shares the lianxi layout
 * with YouHuiListAc and looks its list up with findViewById.
 */
package com.common.citylibForShop.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.common.citylibForShop.R;
import com.common.citylibForShop.adapter.LianxiAdapter;
import com.common.citylibForShop.base.BaseUIActivty;

public  class LianxiActivity extends BaseUIActivty{
	ListView listView;
	LianxiAdapter lianxiAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lianxi);
		listView = (ListView) findViewById(R.id.list);
		lianxiAdapter = new LianxiAdapter(this);
		listView.setAdapter(lianxiAdapter);
		setTitle("联系我们");
		ib_home.setVisibility(View.VISIBLE);
	}
}
