/*
 * A list fragment using the inner_list layout. Its HTTP and navigation calls are forwarded to the
 * hosting BaseUIActivty. Subclasses build their content in init(), which runs during onCreateView.
 */
package com.common.citylibForShop.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.citylibForShop.R;
import com.common.citylibForShop.util.FinalTools;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.richsoft.afinal.tools.http.AjaxParams;

import java.io.Serializable;

/**
 * 列表页Fragment(inner_list)，请求和跳转交给所在的BaseUIActivty
 */
public abstract class InnerFrag extends Fragment {

	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// view has to be assigned before init(), because init reaches its child views through
		// getOwnView.
		view = inflater.inflate(R.layout.inner_list, container, false);
		init();
		return view;
	}

	protected abstract void init();

	public View getOwnView(int id) {
		return view.findViewById(id);
	}

	/**
	 * The cast throws ClassCastException when the fragment sits in any other activity.
	 * getActivity() is null while the fragment is detached.
	 */
	BaseUIActivty host() {
		return (BaseUIActivty) getActivity();
	}

	public void doHttp(String url, boolean dialog, AjaxParams params, FinalTools.respones res) {
		host().doHttp(url, dialog, params, res);
	}

	public void doListViewHttp(PullToRefreshListView listView, String url, boolean dialog,
			AjaxParams params, FinalTools.respones res) {
		host().doListViewHttp(listView, url, dialog, params, res);
	}

	public void toActivity(Class<?> cls, String key, Serializable value) {
		host().toActivity(cls, key, value);
	}
}
