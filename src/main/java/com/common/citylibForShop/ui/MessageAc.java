/*
 * The message screen, which shows an empty message list under a titled bar.
 */
package com.common.citylibForShop.ui;

import android.os.Bundle;
import android.view.View;

import com.common.citylibForShop.R;
import com.common.citylibForShop.adapter.MesageAdapter;
import com.common.citylibForShop.base.BaseUIActivty;
import com.common.citylibForShop.food.bean.FoodListData;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class MessageAc extends BaseUIActivty {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setTitle and ib_home, which this call sets up.
		setContentView(R.layout.messagelist);
		setTitle("消息");
		// The home button is made visible here so this screen offers a way back.
		ib_home.setVisibility(View.VISIBLE);
		((PullToRefreshListView) findViewById(R.id.list)).setAdapter(new MesageAdapter(this,
				new ArrayList<FoodListData>()));
	}
}
