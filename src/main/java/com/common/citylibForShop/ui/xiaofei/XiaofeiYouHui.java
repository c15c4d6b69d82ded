/*
 * Lets a seller confirm a customer purchase, using customer and coupon data from a JSON string
 * passed in the intent. onCreate parses that data and builds one checkable row per coupon. onClick
 * takes the amount typed into zongjine, applies the static discount rate, adds the checked coupons
 * and asks for confirmation. upload then sends the figures with the checked coupon ids and closes
 * the screen on success. Row views and list entries are matched by index, so both must come from
 * the same loop.
 */
package com.common.citylibForShop.ui.xiaofei;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.citylibForShop.R;
import com.common.citylibForShop.anotation.MyAnnotationUtil;
import com.common.citylibForShop.anotation.MyViewAnnotation;
import com.common.citylibForShop.base.BaseUIActivty;
import com.common.citylibForShop.base.MyBaseBean;
import com.common.citylibForShop.base.XiaofeidetailData;
import com.common.citylibForShop.bean.YouHuiData;
import com.common.citylibForShop.bean.YouListBean;
import com.common.citylibForShop.common.Allurl;
import com.common.citylibForShop.common.StaticValue;
import com.common.citylibForShop.interFace.MyInteface;
import com.common.citylibForShop.util.FinalTools;
import com.common.citylibForShop.util.GsonHelp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class XiaofeiYouHui extends BaseUIActivty implements View.OnClickListener {

	@MyViewAnnotation
	TextView xiaoshoyuan;
	@MyViewAnnotation
	TextView caiming;
	@MyViewAnnotation
	TextView shijian;
	@MyViewAnnotation
	TextView zhekou;
	@MyViewAnnotation
	TextView zongjine;
	@MyViewAnnotation
	TextView name;
	@MyViewAnnotation
	TextView youhui;
	@MyViewAnnotation
	TextView youhuiyuan;
	@MyViewAnnotation
	LinearLayout youhuilist;
	XiaofeidetailData xiaofeidetailData;
	List<View> views = new ArrayList<View>();
	YouHuiData youHuiData;
	List<YouListBean> list;
	/**
	 * Static, so the value is shared by all instances and read when upload builds its URL.
	 */
	public static String yonghuid = "";
	public static double rate = 10;  //表示折扣比例，10 为不打折

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiaofeishangp);
		MyAnnotationUtil.initView(this, this);
		setTitle("消费详情");
		ib_home.setVisibility(View.VISIBLE);
		try {
			// A missing or malformed extra lands in the catch, which shows a toast and leaves the
			// coupon rows unbuilt and the fields unset.
			youHuiData = GsonHelp.getgson(getIntent().getStringExtra(StaticValue.intentkey),YouHuiData.class);
			list = youHuiData.getList();
			init();
		} catch (Exception e) {
			showToast("网络错误数据错误！");
		}
	}

	protected void init() {
		// The remaining balance is written into the shijian view.
		shijian.setText(youHuiData.getRemainmoney());
		xiaoshoyuan.setText("销售员:" + StaticValue.loginbean.getName());
		caiming.setText(StaticValue.loginbean.getBname());
		name.setText(youHuiData.getRealname());
		initViews();

	}

	protected void initViews() {
		// Row order must match list order; getYouhui and getYouhuiIds map views back to list entries
		// by index.
		for (YouListBean youListBean : list) {
			View v = LayoutInflater.from(this).inflate(R.layout.xiaofeixiangqing_youhuiitem, null);
			((TextView) v.findViewById(R.id.youhui)).setText(youListBean.getName());
			((TextView) v.findViewById(R.id.youhuiyuan)).setText(youListBean.getNowprice() + "");
			views.add(v);
			youhuilist.addView(v);
		}
	}

	void upload(final double xiaofei, final double jieshen) {
		// coupons is the comma list from getYouhuiIds, or "0" when no row is checked.
		String url = Allurl.byyouhui + yonghuid + "/" + StaticValue.loginbean.getBid() + "?coupons=" + getYouhuiIds()
				+ "&customMoney=" + xiaofei + "&conserveMoney=" + jieshen+"&boid="+StaticValue.loginbean.getBoid();
		System.out.println(url);
		doHttp(url, true, null, new FinalTools.respones() {

			@Override
			public void toDo(String result) {
				MyBaseBean myBaseBean;
				try {
					System.out.println(result+"!");
					 myBaseBean = GsonHelp.getgson(result,MyBaseBean.class);
					 // Error code 0 means success, and the alert closes the screen once
					 // acknowledged; otherwise the server's tip is shown and the screen stays
					 // open.
					 if(myBaseBean.getError() ==0){
						 showOkAlert("消费成功!", "感谢您对城市宝的支持", new MyInteface.yes() {
							
							@Override
							public void todo() {
								finish();
							}
						});
					 }else{
						 showToast(myBaseBean.getTip());
					 }
				} catch (Exception e) {
					showToast("交易失败");
				}
			}

		});

	}
	/**
	 * 算出选中的优惠总额
	 */
	private double getYouhui() {
		// Sums nowprice over the checked rows; e.g. checked coupons worth 10 and 5 give 15.0, and
		// none checked gives 0.0.
		double price = 0.0;
		int count = youhuilist.getChildCount();
		for (int i = 0; i < count; i++) {
			if (((CheckBox) (youhuilist.getChildAt(i).findViewById(R.id.check))).isChecked()) {
				price += list.get(i).getNowprice(); 
			}
		}
		return price;

	}
	
	String getYouhuiIds() {
		String q = "";
		int i = 0;
		boolean isShiyong = false;
		for (View view :views) {
			if (((CheckBox)view.findViewById(R.id.check)).isChecked()) {
				q+=list.get(i).getCid()+",";
				isShiyong = true;
			}
			i++;
		}
		if(isShiyong){
			// Drops the trailing comma; e.g. checked rows 0 and 2 with cids 5 and 9 build "5,9,"
			// and return "5,9".
			return q.substring(0,q.length()-1);
		}
		return "0";
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ib_login) {
			try {
				DecimalFormat df = new DecimalFormat("0.00");//格式化小数  
				// The total is the typed amount plus the checked coupon value, and this total, not
				// the discounted price, is sent as customMoney.
				final double d = xiaofeijine()+getYouhui();
				final  double fei =  xiaofeijine();
				// Both figures are rounded to two decimals before display and upload; e.g. rate 8
				// and amount 100 give 80.0 charged and 20.0 saved, and coupons worth 15 make the
				// total read 115.00.
				final double zongjine = Double.valueOf(df.format(rate * fei/10));
				final double youhui = Double.valueOf(df.format((10 - rate) * fei /10));
				showalert("请核对金额", "总计金额:"+df.format(d)+"\n" + "实际消费金额:"+ zongjine + "\n" + "节省金额:"+ youhui, new MyInteface.yes() {
					
					@Override
					public void todo() {
						upload(d, youhui);
					}
				});
			} catch (Exception e) {
				showToast("输入金额格式错误");
			}

		}

	}

	/**
	 * Reparses the text of zongjine on each call, so onClick reads it twice and any parse failure
	 * reaches onClick's catch.
	 */
	Double xiaofeijine(){
		return Double.valueOf(zongjine.getText().toString());
	}
	
}
