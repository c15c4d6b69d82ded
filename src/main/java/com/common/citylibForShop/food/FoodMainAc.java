/*
 * Hosts the nearby-shop list in a ViewPager and lets the user filter it by distance or by discount
 * through two pick-lists. The single FuJinFrag is both the only pager page and the target of both
 * filters. Each pick writes the chosen string into the fragment's public juli or zhekou field,
 * then calls setRefreshing on its list. That runs the fragment's refresh listener, so the next
 * request carries the new value. pull_refresh_list is assigned in the fragment's init, so a pick
 * assumes the fragment's view is already set up.
 */
package com.common.citylibForShop.food;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.common.citylibForShop.R;
import com.common.citylibForShop.adapter.MyFragmentAdapter;
import com.common.citylibForShop.anotation.MyAnnotationUtil;
import com.common.citylibForShop.anotation.MyViewAnnotation;
import com.common.citylibForShop.base.BaseFragActivty;
import com.common.citylibForShop.base.MyBaseFragActivity;
import com.common.citylibForShop.food.frag.FuJinFrag;

import java.util.ArrayList;
import java.util.List;

public class FoodMainAc extends BaseFragActivty{

	@MyViewAnnotation(click = "onClick")
	TextView fujin, zheke;

	@MyViewAnnotation
	ViewPager viewpager;
	FuJinFrag frag;
	List<Fragment> fragments = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.foodmain);
		MyAnnotationUtil.initView(this, this);
		setIBrightView();
		fragments.add(frag=new FuJinFrag());
		viewpager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), fragments));
		
	}

	
	/**
	 * The index from showlistalert maps straight into these arrays, so each option's label is also
	 * the value sent.
	 */
	String[] julis = new String[] { "500", "1000", "2000","5000" };
	String[] zhekous = new String[] { "5.0", "5.5", "6.0", "6.5", "7.0", "7.5", "8.0", "8.5", "9.0","9.5"   };
	/**
	 * These are the current picks. The defaults 8000 and "0" match the fragment's own defaults, so
	 * the first load uses the same values before any pick is made.
	 */
	String juli="8000";
	String zhekou="0";
	@Override
	public void onClick(View v) {
		if (v == zheke) {
			showlistalert("请选择折扣", zhekous, new MyBaseFragActivity.selec() {
				
				@Override
				public void isselect(int i) {
					zhekou=zhekous[i];
					frag.zhekou=zhekou;
					frag.pull_refresh_list.setRefreshing();
				}
			});
		}
		else if (v == fujin) {
			showlistalert("请选择搜索距离", julis, new MyBaseFragActivity.selec() {
				
				@Override
				public void isselect(int i) {
					juli=julis[i];
					frag.juli=juli;
					frag.pull_refresh_list.setRefreshing();
				}
			});

		}

	}

	
}
