/*
 * Shows the shop's consumption records as a paged pull-to-refresh list and opens a record's detail
 * screen when a row is tapped. onRefresh decides whether a pull reloads from the start or appends
 * the next page. loadData fetches ten records at that offset and merges them into fList, which the
 * adapter renders directly. Tapping a row fetches that record's detail by its cid and passes the
 * parsed object to XiaofeiDetail through the intent.
 */
package com.common.citylibForShop.ui.xiaofei;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.common.citylibForShop.R;
import com.common.citylibForShop.adapter.XiafeiJiluAdapter;
import com.common.citylibForShop.base.BaseUIActivty;
import com.common.citylibForShop.base.XiaofeidetailData;
import com.common.citylibForShop.bean.XiafeiListData;
import com.common.citylibForShop.common.Allurl;
import com.common.citylibForShop.common.StaticValue;
import com.common.citylibForShop.util.FinalTools;
import com.common.citylibForShop.util.GsonHelp;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class XiaoFeiAc extends BaseUIActivty implements PullToRefreshBase.OnRefreshListener<ListView>,AdapterView.OnItemClickListener{
	PullToRefreshListView pull_refresh_list;
	XiafeiJiluAdapter jiluAdapter;
	/**
	 * Backing list shared with jiluAdapter; it is changed in place, so the adapter shows changes
	 * once notified.
	 */
	List<XiafeiListData> fList = new ArrayList<XiafeiListData>();
	/**
	 * Stays true until the first successful load, so any pull before then is treated as a full
	 * refresh.
	 */
	boolean isFirst = true;
	boolean isRefresh = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messagelist);
		setTitle("消费记录");
		ib_home.setVisibility(View.VISIBLE);
		init();
	}
	protected void init() {
		pull_refresh_list = (PullToRefreshListView) findViewById(R.id.list);
		pull_refresh_list.setOnRefreshListener(this);
		pull_refresh_list.setMode(PullToRefreshBase.Mode.BOTH);
		pull_refresh_list.setRefreshing();
		pull_refresh_list.setOnItemClickListener(this);
		pull_refresh_list.setAdapter(jiluAdapter = new XiafeiJiluAdapter(this, fList));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the pull-to-refresh header occupies position 0
		loadDetailData(position-1);
	}
	/**
	 * The index points into fList; the caller has already removed the header row's offset.
	 */
	private void loadDetailData(int i) {
		String url = Allurl.xiaodetail+fList.get(i).getCid();  
		doHttp(url, true, null, new FinalTools.respones() {
			
			@Override
			public void toDo(String result) {
				System.out.println(result+"!");
				try {
					XiaofeidetailData xiaofeidetailData =GsonHelp.getgson(result, XiaofeidetailData.class);
					toActivity(XiaofeiDetail.class,StaticValue.intentkey,xiaofeidetailData);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A footer pull after data has loaded means load more; a header pull, or any pull before
		// the first load, means reload from offset 0.
		if(!refreshView.isHeaderShown()&&!isFirst){
			isRefresh = false;
		}else{
			isRefresh = true;
		}
		loadData();
	}
	private void loadData(){
		String url ;
		if(isRefresh){
			// The path ends in offset/count; e.g. with 20 records loaded, load more asks for
			// 20/10, while a refresh always asks for 0/10.
			url = Allurl.xiaofeijilu+StaticValue.loginbean.getBid()+"/"+0+"/10";
		}else{
			url = Allurl.xiaofeijilu+StaticValue.loginbean.getBid()+"/"+fList.size()+"/10";
		}
		System.out.println(url);
		doListViewHttp(pull_refresh_list, url, true,null, new FinalTools.respones() {
			
			@Override
			public void toDo(String result) {
				System.out.println(result);
				try {
					 // If parsing throws, the catch below skips the rest, so fList, isFirst and
					 // isRefresh keep their previous values.
					 List<XiafeiListData> list= GsonHelp.getgsonList(result, new TypeToken<List<XiafeiListData>>(){});
					 isFirst = false;
					 if(isRefresh){
						 // Only a refresh discards the old rows; load more appends after them.
						 fList.clear();
					 }
					 fList.addAll(list);
					 isRefresh = false;
					 jiluAdapter.notifyDataSetInvalidated();
				} catch (Exception e) {
					
				}
				}
		});
	
	}
}
