/*
 * Splash screen that stores the display metrics in the shared StaticValue.metric and warns when no
 * network is active. After a short pause it opens Login and closes itself. The pause runs on a
 * plain thread started in onCreate and does not depend on the network check.
 */
package com.common.citylibForShop.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;

import com.common.citylibForShop.R;
import com.common.citylibForShop.base.MyBasic;
import com.common.citylibForShop.common.StaticValue;

public class Welcom extends MyBasic {
	private boolean isonline = false;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcom);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindowManager().getDefaultDisplay().getMetrics(StaticValue.metric);
		checkNetwork();
		new Thread() {
			@Override
			public void run() {
				try {
					// The 1300 ms wait and the move to Login happen whatever checkNetwork found,
					// so Login opens even while the no-network dialog is still showing. An
					// interrupt only prints its trace and cuts the wait short.
					sleep(1300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				toActivity(Login.class);
				finish();
			}
		}.start();
	}

	public void checkNetwork() {
		ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectMgr.getActiveNetworkInfo();
		if (activeNetInfo == null) {
			isonline = false;
			AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("没有可用的网络").setMessage("是否对网络进行设置？");
			builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which) {
							// Releases newer than GINGERBREAD_MR1 (API 10) get the general
							// settings page, and older ones get the wireless settings page.
							if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
								startActivity(new Intent( android.provider.Settings.ACTION_SETTINGS));
							} else {
								startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
							}
						}
					}).setNeutralButton("否", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int id) {
							dialog.cancel();
						}
					}).show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

}
