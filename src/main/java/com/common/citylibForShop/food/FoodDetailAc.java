/*
 * Shows one shop's details from a FoodDetail passed as a serializable intent extra, and opens that
 * shop's offer list on demand. The caller must set the static zhekou and id fields before launch:
 * zhekou is read once in onCreate for the discount label, and id is appended to the offer URL when
 * li_youhui is tapped. The offer reply goes unparsed to YouHuiListAc, which decodes it. Tapping
 * li_phone passes the shop's phone number to the inherited phone helper.
 */
package com.common.citylibForShop.food;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.citylibForShop.R;
import com.common.citylibForShop.anotation.MyAnnotationUtil;
import com.common.citylibForShop.anotation.MyViewAnnotation;
import com.common.citylibForShop.base.BaseFragActivty;
import com.common.citylibForShop.common.Allurl;
import com.common.citylibForShop.common.StaticValue;
import com.common.citylibForShop.food.bean.FoodDetail;
import com.common.citylibForShop.util.FinalTools;

public class FoodDetailAc extends BaseFragActivty {

	FoodDetail foodDetail;
	@MyViewAnnotation(click = "onClick")
	LinearLayout li_youhui, li_phone;
	@MyViewAnnotation
	TextView name, loc, other, phone, zhe, num, caiming;
	@MyViewAnnotation
	ImageView head, imageView1, img_youhui, img_tuijian;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.food_detail);
		MyAnnotationUtil.initView(this, this);
		setTitle("商家详情");
		foodDetail = (FoodDetail) getIntent().getSerializableExtra(
				StaticValue.intentkey);
		System.out.println(foodDetail);
		// The header height is 9/16 of the screen width. For example, a width of 1080 px gives 607
		// px after integer division. StaticValue.metric must already be filled, and HomeActivty
		// fills it in its onCreate.
		head.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				StaticValue.metric.widthPixels * 9 / 16));
		name.setText(foodDetail.getName());
		loc.setText(foodDetail.getAddress());
		phone.setText(foodDetail.getShopphonenum());
		zhe.setText(zhekou+"折");
	}

	/**
	 * These fields are static, so they hold the values FuJinFrag.loadDetail set for the last shop
	 * tapped. Every instance shares them, and they keep their values after this screen closes.
	 */
	public static  String zhekou="",id="";

	@Override
	public void onClick(View v) {
		if (v == li_phone) {
			phone(foodDetail.getShopphonenum());
		} else if (v == li_youhui) {
			loadYouhuiDetail();
		}

	}

	void loadYouhuiDetail() {
		doHttp(Allurl.foodyouhuidetail+id, true, null, new FinalTools.respones() {
			@Override
			public void toDo(String result) {
				System.out.println(result);
				toActivity(YouHuiListAc.class,StaticValue.intentkey,result);
			}
		});
	}
	
	
}
