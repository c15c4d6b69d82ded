/*
 * The settings screen, where the only handled click opens the about screen.
 */
package com.common.citylibForShop.ui;

import android.os.Bundle;
import android.view.View;

import com.common.citylibForShop.R;
import com.common.citylibForShop.anotation.MyAnnotationUtil;
import com.common.citylibForShop.anotation.MyViewAnnotation;
import com.common.citylibForShop.base.BaseUIActivty;
import com.common.citylibForShop.customview.BottomItem;

public class SettingActivity extends BaseUIActivty implements View.OnClickListener {

	/**
	 * With no id given, MyAnnotationUtil finds the view by the field name, and clicks go to
	 * onClick.
	 */
	@MyViewAnnotation(click = "onClick")
	BottomItem about;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		// Runs after setContentView so the annotated view exists. This activity is both the field
		// holder and the click handler.
		MyAnnotationUtil.initView(this, this);
		setTitle("设置");
		ib_home.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Compares references, so only the exact injected view matches.
		if (v == about) {
			toActivity(AboutAct.class);
		}
	}
}
