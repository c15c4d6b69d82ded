package com.common.citylibForShop.food;

import android.view.View;

import com.common.citylibForShop.base.BaseFragActivty;

public class YouHuiListAc extends BaseFragActivty {

	@Override
	public void onClick(View v) {

	}
}
