/*
 * Lists a shop's offers, one text row each, from the raw JSON string that FoodDetailAc puts in the
 * intent under StaticValue.intentkey. Gson decodes the string into YouhuiDetailData items, and
 * each row joins the name, validity date and remaining count.
 */
package com.common.citylibForShop.food;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.common.citylibForShop.R;
import com.common.citylibForShop.base.BaseFragActivty;
import com.common.citylibForShop.common.StaticValue;
import com.common.citylibForShop.food.bean.YouhuiDetailData;
import com.common.citylibForShop.util.GsonHelp;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家的优惠券列表，数据由FoodDetailAc传入
 */
public class YouHuiListAc extends BaseFragActivty {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lianxi);
		setTitle("优惠券");
		List<YouhuiDetailData> list = GsonHelp.getgsonList(getIntent().getStringExtra(StaticValue.intentkey),
				new TypeToken<List<YouhuiDetailData>>() {
				});
		List<String> rows = new ArrayList<String>();
		// An empty list gives an empty adapter, and no placeholder row is added.
		for (YouhuiDetailData data : list) {
			// For example, validateDate v and remaincount 3 give the row "name\n有效期:v  剩余:3", so
			// the name sits on its own line.
			rows.add(data.getName() + "\n有效期:" + data.getValidateDate() + "  剩余:" + data.getRemaincount());
		}
		((ListView) findViewById(R.id.list)).setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, rows));
	}

	@Override
	public void onClick(View v) {

	}
}
