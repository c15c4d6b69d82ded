/*
 * Main screen after login. It fixes portrait orientation, fills the shared StaticValue.metric with
 * display metrics, greets the user from StaticValue.loginbean, and registers itself with Finishi.
 * Each handled click opens another screen. jiezhang starts the QR capture activity for a result
 * with request code 1001. onActivityResult only calls the superclass, so the scan result is not
 * read here.
 */
package com.common.citylibForShop.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.citycaozuoyuan.zxing.activity.MipcaActivityCapture;
import com.common.citylibForShop.R;
import com.common.citylibForShop.anotation.MyAnnotationUtil;
import com.common.citylibForShop.anotation.MyViewAnnotation;
import com.common.citylibForShop.app.Finishi;
import com.common.citylibForShop.base.MyBasic;
import com.common.citylibForShop.common.StaticValue;
import com.common.citylibForShop.ui.xiaofei.XiaoFeiAc;

public class HomeActivty extends MyBasic implements View.OnClickListener {

	@MyViewAnnotation(click = "onClick")
	ImageView setting, news, wallet;
	@MyViewAnnotation
	TextView login_name, num,login_shop;
	@MyViewAnnotation(click = "onClick")
	ImageView fun, jiezhang, jiayou, lazy,pay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.home);
		// This must run before any screen that reads StaticValue.metric, such as FoodDetailAc,
		// which sizes its header from widthPixels.
		getWindowManager().getDefaultDisplay().getMetrics(StaticValue.metric);
		MyAnnotationUtil.initView(this, this);
		// Login sets StaticValue.loginbean before starting this screen, so it can be read here
		// directly.
		login_name.setText("欢迎登录" + StaticValue.loginbean.getName());
		login_shop.setText(StaticValue.loginbean.getBname());
		// Registers with the Finishi singleton, whose exit GetResponse calls when the
		// login-failure marker arrives.
		Finishi.getInstance().addActivity(this);
		news.setVisibility(View.GONE);
	}

	
	@Override
	public void onClick(View v) {
		// fun and pay are bound for clicks but have no branch here, so taps on them do nothing.
		if (v == setting) {
			toActivity(SettingActivity.class);
		} else if (v == jiezhang) {
			startActivityForResult(new Intent(HomeActivty.this, MipcaActivityCapture.class), 1001);
		} else if (v == news) {
			toActivity(MessageAc.class);
		} else if (v == jiayou) {
			toActivity(XiaoFeiAc.class);
		} else if (v == lazy) {
			toActivity(ZhangdanAc.class);
		}else if (v == wallet) {
			toActivity(LianxiActivity.class);
		}

	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
