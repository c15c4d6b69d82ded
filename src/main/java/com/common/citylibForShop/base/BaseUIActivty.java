/*
 * Adds title-bar wiring, toasts, dialogs and HTTP helpers on top of MyBaseFragActivity.
 * setContentView must run before setTitle or any use of ib_home, because it looks up both views in
 * the new layout. The request helpers pass this activity to FinalTools as the context, and
 * InnerFrag calls them through its host.
 */
package com.common.citylibForShop.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.common.citylibForShop.R;
import com.common.citylibForShop.interFace.MyInteface;
import com.common.citylibForShop.util.FinalTools;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.richsoft.afinal.tools.http.AjaxParams;

import java.io.Serializable;

/**
 * 带标题栏(title_bar)的界面：ib_home返回，setTitle设置标题
 */
public class BaseUIActivty extends MyBaseFragActivity {

	/**
	 * Set by setContentView. Subclasses change its visibility after that call.
	 */
	protected View ib_home;
	TextView title;

	@Override
	public void setContentView(int layoutResID) {
		// Views are looked up only after the layout is inflated. A layout without ib_home makes
		// setOnClickListener below throw.
		super.setContentView(layoutResID);
		title = (TextView) findViewById(R.id.title);
		ib_home = findViewById(R.id.ib_home);
		ib_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * This is a String overload, separate from Activity's setTitle. It writes into the title view,
	 * so title is null and this throws if it is called before setContentView.
	 */
	public void setTitle(String text) {
		title.setText(text);
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void toActivity(Class<?> cls, String key, Serializable value) {
		startActivity(new Intent(this, cls).putExtra(key, value));
	}

	/**
	 * GET请求
	 * @param dialog 是否显示加载框
	 */
	public void doHttp(String url, boolean dialog, AjaxParams params, FinalTools.respones res) {
		// Always a GET request, because the first argument is true.
		FinalTools.getData(true, url, params, this, dialog, res);
	}

	/**
	 * 列表的GET请求，返回后结束列表的刷新状态
	 */
	public void doListViewHttp(final PullToRefreshListView listView, String url, boolean dialog,
			AjaxParams params, final FinalTools.respones res) {
		// Wraps the caller's callback so the pull-to-refresh spinner stops before the result is
		// handled.
		doHttp(url, dialog, params, new FinalTools.respones() {
			@Override
			public void toDo(String result) {
				listView.onRefreshComplete();
				res.toDo(result);
			}
		});
	}

	/**
	 * 确认对话框，点确定执行yes
	 */
	public void showalert(String title, String message, MyInteface.yes yes) {
		// The cancel button has no listener, so it only closes the dialog.
		alert(title, message, yes).setNegativeButton("取消", null).show();
	}

	/**
	 * 只有确定按钮的提示框
	 */
	public void showOkAlert(String title, String message, MyInteface.yes yes) {
		// Not cancelable, so back or an outside tap cannot close it. Only OK closes it, and OK
		// runs yes.
		alert(title, message, yes).setCancelable(false).show();
	}

	AlertDialog.Builder alert(String title, String message, final MyInteface.yes yes) {
		return new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						yes.todo();
					}
				});
	}
}
