/*
 * Loads and shows a list of nearby shops, and opens a shop's detail page on tap. A pull gesture or
 * a setRefreshing call lands in onRefresh, which routes to loadData with the current zhekou as the
 * rate. juli and zhekou are public so FoodMainAc can change them before a refresh. Each reply
 * replaces fList as a whole. A tap fetches that shop's detail, sets FoodDetailAc's static zhekou
 * and id from the list item, then starts FoodDetailAc with the decoded FoodDetail.
 */
package com.common.citylibForShop.food.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.common.citylibForShop.R;
import com.common.citylibForShop.adapter.FoodListAdapter;
import com.common.citylibForShop.base.InnerFrag;
import com.common.citylibForShop.common.Allurl;
import com.common.citylibForShop.common.StaticValue;
import com.common.citylibForShop.food.FoodDetailAc;
import com.common.citylibForShop.food.bean.FoodDetail;
import com.common.citylibForShop.food.bean.FoodListData;
import com.common.citylibForShop.util.FinalTools;
import com.common.citylibForShop.util.GsonHelp;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.richsoft.afinal.tools.http.AjaxParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FuJinFrag extends InnerFrag implements PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener{
	FoodListAdapter foodListAdapter;
	public PullToRefreshListView pull_refresh_list;
	/**
	 * While isFirst is true, onRefresh treats any trigger as a refresh, whichever end was pulled.
	 */
	boolean isFirst = true;
	boolean isEnd = false;
	List<FoodListData> fList = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public String juli = "8000", zhekou = "0";

	@Override
	protected void init() {
		pull_refresh_list = (PullToRefreshListView) getOwnView(R.id.pull_refresh_list);
		pull_refresh_list.setOnRefreshListener(this);
		// This triggers the first load through onRefresh, which is why the listener is set on the
		// line before.
		pull_refresh_list.setRefreshing();
		pull_refresh_list.setOnItemClickListener(this);
		pull_refresh_list.setAdapter(foodListAdapter = new FoodListAdapter(
				getActivity(), fList));
	}

	/**
	 * For example, tapping row position 3 loads the detail for fList.get(2).
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// the pull-to-refresh header takes position 0
		loadDetail(fList.get(position - 1));
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// isHeaderShown is true for a pull from the top. A pull from the bottom goes to
		// loadMoreList.
		if (refreshView.isHeaderShown() || isFirst) {
			refreshList();
		} else {
			loadMoreList();
		}
	}

	/**
	 * Both paths call loadData with the same argument and no page index, so load-more sends the
	 * same request as refresh.
	 */
	private void loadMoreList() {
		loadData(zhekou);
	}

	private void refreshList() {
		loadData(zhekou);
	}

	void loadData(String rate) {
		AjaxParams ajaxParams = new AjaxParams();
		// The fixed coordinates go with every request. rate and juli come from the fields that
		// FoodMainAc sets.
		ajaxParams.put("longitude", "117.2078");
		ajaxParams.put("latitude", "39.1417");
		ajaxParams.put("rate", rate);
		ajaxParams.put("juli", juli);
		doListViewHttp(pull_refresh_list, Allurl.findfood, true, ajaxParams,
				new FinalTools.respones() {
					@Override
					public void toDo(String result) {
						// The reply replaces the list instead of appending to it, and the adapter
						// gets the new list. onItemClick therefore indexes the same list the rows
						// show.
						fList = GsonHelp.getgsonList(result,
								new TypeToken<List<FoodListData>>() {
								});
						foodListAdapter.setList(fList);
						foodListAdapter.notifyDataSetInvalidated();
					}
				});
	}

	void loadDetail(final FoodListData fData) {
		doHttp(Allurl.fooddetail + fData.getId(), true, null,

				new FinalTools.respones() {

					@Override
					public void toDo(String result) {
						try {

							// The detail reply is an object whose "detail" key holds the shop
							// JSON. A missing key or malformed JSON throws, the throw is caught
							// below, and no page opens.
							JSONObject jsonObject = new JSONObject(result);
							FoodDetail foodDetail = GsonHelp.getgson(
									jsonObject.getString("detail"),
									FoodDetail.class);
							// Both statics must be set before toActivity, because FoodDetailAc
							// reads zhekou in onCreate and reads id when loading offers.
							FoodDetailAc.zhekou=fData.getRate();
							FoodDetailAc.id=fData.getId();
							toActivity(FoodDetailAc.class,
									StaticValue.intentkey, foodDetail);

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});
	}
}
