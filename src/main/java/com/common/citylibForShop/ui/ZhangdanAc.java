/*
 * Shows a merchant's bill list, paged by pull-to-refresh, and offers a settle action. A pull from
 * the top, or the first load that init starts, reloads from offset 0. A pull from the bottom asks
 * for the page after the rows already held. Each reply updates the unsettled and settled counts
 * and replaces or extends fList, which is the same list the adapter shows.
 */
package com.common.citylibForShop.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.common.citylibForShop.R;
import com.common.citylibForShop.adapter.ZhangdanAdapter;
import com.common.citylibForShop.anotation.MyAnnotationUtil;
import com.common.citylibForShop.anotation.MyViewAnnotation;
import com.common.citylibForShop.base.BaseUIActivty;
import com.common.citylibForShop.base.MyBaseBean;
import com.common.citylibForShop.bean.ZhangdanBean;
import com.common.citylibForShop.bean.ZhangdanBean.ZhangdanListData;
import com.common.citylibForShop.common.Allurl;
import com.common.citylibForShop.common.StaticValue;
import com.common.citylibForShop.util.FinalTools.respones;
import com.common.citylibForShop.util.GsonHelp;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ZhangdanAc extends BaseUIActivty implements
		OnRefreshListener<ListView>, OnItemClickListener, OnClickListener {

	ZhangdanAdapter zhangdanAdapter;

	PullToRefreshListView pull_refresh_list;

	@MyViewAnnotation
	TextView yijiesaun, weijiesuan;

	/**
	 * Backs the adapter directly. loadData and updateDatas change it in place and then hand the
	 * same object to the adapter again.
	 */
	List<ZhangdanListData> fList = new ArrayList<ZhangdanListData>();

	/**
	 * Stays true until a first reply parses, so that first load counts as a top refresh even
	 * though no header was pulled.
	 */
	boolean isFirst = true;
	boolean isRefresh = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhangdan);
		setTitle("账单查询");
		ib_home.setVisibility(View.VISIBLE);
		init();
	}

	protected void init() {
		MyAnnotationUtil.initView(this, this);
		pull_refresh_list = (PullToRefreshListView) findViewById(R.id.list);
		pull_refresh_list.setOnRefreshListener(this);
		pull_refresh_list.setMode(Mode.BOTH);
		pull_refresh_list.setOnItemClickListener(this);
		pull_refresh_list.setAdapter(zhangdanAdapter = new ZhangdanAdapter(this,
				fList));
		// Starting the refresh here makes the library call onRefresh, which sends the first
		// request.
		pull_refresh_list.setRefreshing();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		System.out.println(position);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (refreshView.isHeaderShown() || isFirst) {
			isRefresh = true;
		} else {
			isRefresh = false;
		}
		loadData();
	}

	void loadData() {
		// Page size is fixed at 10. For example, with 23 rows held a bottom pull requests offset
		// 23 and builds .../bid/23/10, while a top pull always asks for offset 0.
		int offset = isRefresh ? 0 : fList.size();
		String zhangdanUrl = Allurl.zhangdanlist + StaticValue.loginbean.getBid() + "/" + offset
				+ "/" + 10;
		System.out.println(zhangdanUrl);
		doListViewHttp(pull_refresh_list, zhangdanUrl, true, null,
				new respones() {
					@Override
					public void toDo(String rsp) {
						System.out.println(rsp);
						try {
							ZhangdanBean zhangdanBean = GsonHelp.getgson(rsp, ZhangdanBean.class);
							weijiesuan.setText(zhangdanBean.getNocount() + "");
							yijiesaun.setText(zhangdanBean.getCount() + "");
							// This is set only after the counts are shown, so if parsing throws
							// earlier, the next load is still treated as a refresh.
							isFirst = false;
							// A refresh replaces the rows and a bottom pull appends to them. A
							// failed request leaves fList untouched.
							if (isRefresh) {
								fList.clear();
							}
							fList.addAll(zhangdanBean.getList());
							zhangdanAdapter.setList(fList);
							zhangdanAdapter.notifyDataSetInvalidated();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

	}

	void jiesuan() {
		String jiesuanUrl = Allurl.jiesuan + StaticValue.loginbean.getBid();
		System.out.println(jiesuanUrl);
		doHttp(jiesuanUrl, true, null, new respones() {
			@Override
			public void toDo(String rsp) {
				try {
					MyBaseBean myBaseBean = GsonHelp
							.getgson(rsp, MyBaseBean.class);
					// Error code 0 means success, and only then are rows changed. The tip is shown
					// either way, and any parse failure is dropped without a message.
					if (myBaseBean.getError() == 0) {
						updateDatas();
						zhangdanAdapter.setList(fList);
						zhangdanAdapter.notifyDataSetInvalidated();
					}
					showToast(myBaseBean.getTip());
				} catch (Exception e) {
				}
			}
		});

	}

	void addDatas() {

	}

	/**
	 * Turns every status 0 row into status 1 locally. The count texts are not updated here.
	 */
	void updateDatas() {
		for (ZhangdanListData zhangdanListData : fList) {
			if (zhangdanListData.getStatus() == 0) {
				zhangdanListData.setStatus(1);
			}
		}
	}

	@Override
	public void onClick(View arg0) {
		jiesuan();
	}
}
