package com.common.citylibForShop.interFace;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.common.citylibForShop.app.Finishi;
import com.common.citylibForShop.dao.BaseDao;
import com.common.citylibForShop.ui.Login;

public abstract class GetResponse {

	Context context;

	public GetResponse(Context ctx) {
		context = ctx;
	}

	public void response(String d) {
		// d.equals runs first, so d must not be null. The isEmpty check below only catches the
		// empty string.
		if (d.equals(BaseDao.LoginFailed)) {// 登陆失败
			context.startActivity(new Intent(context, Login.class));
			Finishi.getInstance().exit();
		} else if (TextUtils.isEmpty(d)) {//数据为空时
			Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
			todo("");
		} else if (d.equals("{}") || d.equals("[]") ) {//无数据时
			todo("");
		} else if (d.equals(BaseDao.fail)) {// 与服务器连接连接失败
			try {
				Toast.makeText(context, "网络连接失败!", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			todo("");
		} else {
			todo(d);// 正常操作
		}
	}

	public abstract void todo(String data);
}
