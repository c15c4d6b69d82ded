/*
 * The single entry point for HTTP requests. getData can show a progress dialog, sends a GET or
 * POST through a new BaseDao instance, and gives the reply to a GetResponse.
 */
package com.common.citylibForShop.util;

import android.content.Context;

import com.common.citylibForShop.customview.Mypro;
import com.common.citylibForShop.dao.BaseDao;
import com.common.citylibForShop.interFace.GetResponse;
import com.richsoft.afinal.tools.http.AjaxParams;

/**
 * 网络请求入口：经BaseDao发送，由GetResponse处理未登录、无数据和连接失败
 */
public class FinalTools extends BaseDao {

	public interface respones {
		void toDo(String result);
	}

	/**
	 * @param get true为GET，false为POST
	 * @param dialog 请求期间是否显示加载框
	 */
	public static void getData(boolean get, String url, AjaxParams params,
			Context context, boolean dialog, final respones res) {
		// With dialog false, pro stays null and both the show and the dismiss are skipped.
		final Mypro pro = dialog ? new Mypro.Builder(context).create() : null;
		if (pro != null) {
			pro.show();
		}
		GetResponse response = new GetResponse(context) {
			@Override
			public void response(String d) {
				// The dialog is closed first, then GetResponse's own handling of the reply runs.
				if (pro != null) {
					pro.dismiss();
				}
				super.response(d);
			}

			@Override
			public void todo(String data) {
				res.toDo(data);
			}
		};
		// A new instance for each request, so requests share no dao state.
		FinalTools dao = new FinalTools();
		if (get) {
			dao.getHttp(url, params, response);
		} else {
			dao.postHttp(url, params, response);
		}
	}
}
