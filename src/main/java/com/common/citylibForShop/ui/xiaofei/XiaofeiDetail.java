/*
 * Displays one consumption record's details, read from the XiaofeidetailData that XiaoFeiAc
 * serializes into the intent. onCreate binds the annotated views before init fills them. initViews
 * then adds one read-only row for each coupon used in the record.
 */
package com.common.citylibForShop.ui.xiaofei;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.citylibForShop.R;
import com.common.citylibForShop.anotation.MyAnnotationUtil;
import com.common.citylibForShop.anotation.MyViewAnnotation;
import com.common.citylibForShop.base.BaseUIActivty;
import com.common.citylibForShop.base.XiaofeidetailData;
import com.common.citylibForShop.common.StaticValue;
import com.common.citylibForShop.util.OtherUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XiaofeiDetail extends BaseUIActivty {

	@MyViewAnnotation TextView xiaoshoyuan;
	@MyViewAnnotation TextView caiming;
	@MyViewAnnotation TextView shijian;
	@MyViewAnnotation TextView zhekou;
	@MyViewAnnotation TextView zongjine;
	@MyViewAnnotation TextView name;
	@MyViewAnnotation TextView youhui;
	@MyViewAnnotation TextView youhuiyuan;
	@MyViewAnnotation LinearLayout youhuilist;
	XiaofeidetailData xiaofeidetailData;
	List<View> views = new ArrayList<View>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiaofeixiangqing);
		setTitle("消费详情");
		ib_home.setVisibility(View.VISIBLE);
		// Must run before init, which writes into these annotated fields.
		MyAnnotationUtil.initView(this, this);
		init();
	}


	protected void init() {
		xiaofeidetailData = (XiaofeidetailData) getIntent().getSerializableExtra(StaticValue.intentkey);
		caiming.setText(xiaofeidetailData.getBname());
		xiaoshoyuan.setText("销售员 "+xiaofeidetailData.getBoname());
		name.setText(xiaofeidetailData.getUname());
		// consumetime is used as epoch milliseconds, the unit Date(long) expects, and is shown to
		// the minute.
		shijian.setText(OtherUtil.date2String(new Date(xiaofeidetailData.getConsumetime()), "yyyy-MM-dd HH:mm"));
		zhekou.setText(xiaofeidetailData.getConsumemoney());
		zongjine.setText(xiaofeidetailData.getTotalmoney());
		initViews();
	}

	protected void initViews() {
		List<XiaofeidetailData.CouponList> cLists = xiaofeidetailData.getCouponList();
		// Reuses the checkable coupon row layout; an empty coupon list adds no rows.
		for(XiaofeidetailData.CouponList coupon :cLists){
			 View v = LayoutInflater.from(this).inflate(R.layout.xiaofeixiangqing_youhuiitem, null);
			 ((TextView)v.findViewById(R.id.youhui)).setText(coupon.getCouponName());
			 ((TextView)v.findViewById(R.id.youhuiyuan)).setText(coupon.getCouponNowprice()+"");
			 // INVISIBLE hides the checkbox but keeps its layout space; here coupons are only
			 // listed, not chosen.
			 v.findViewById(R.id.check).setVisibility(View.INVISIBLE);
			views.add(v);
			youhuilist.addView(v);
		}
	}
	
}
