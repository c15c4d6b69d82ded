/*
 * Logs a user in by sending phonenum and password as AjaxParams to Allurl.login, and routes to
 * Forget or Register from the other controls. A reply with error 0 stores the LoginBean in
 * StaticValue.loginbean, then saves the phone number as lastUser in the private "user" preferences
 * and removes lastPwd. It then starts HomeActivty and finishes itself. Any other error code only
 * shows the server's tip, and an empty reply does nothing.
 */
package com.common.citylibForShop.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.citylibForShop.R;
import com.common.citylibForShop.anotation.MyAnnotationUtil;
import com.common.citylibForShop.anotation.MyViewAnnotation;
import com.common.citylibForShop.base.BaseUIActivty;
import com.common.citylibForShop.bean.LoginBean;
import com.common.citylibForShop.common.Allurl;
import com.common.citylibForShop.common.StaticValue;
import com.common.citylibForShop.ui.xiaofei.XiaofeiYouHui;
import com.common.citylibForShop.util.EditMatch;
import com.common.citylibForShop.util.FinalTools;
import com.common.citylibForShop.util.GsonHelp;
import com.richsoft.afinal.tools.http.AjaxParams;

public class Login extends BaseUIActivty implements View.OnClickListener {

	@MyViewAnnotation
	EditText login_user, login_pwd;
	@MyViewAnnotation(click = "onClick")
	Button ib_login;
	@MyViewAnnotation(click = "onClick")
	TextView reg;
	SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		MyAnnotationUtil.initView(this, this);
		sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		// wangji is not an annotated field, so its listener is set here by hand, and onClick
		// matches it by id.
		findViewById(R.id.wangji).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		if (v == ib_login) {
			// If EditMatch.isNull reports either field, login is skipped, and this branch itself
			// shows no message.
			if (EditMatch.isNull(login_user) || EditMatch.isNull(login_pwd)) {

			} else {
				login();
			}
		} else if (v.getId() == R.id.wangji) {
			toActivity(Forget.class);
		} else if (v.getId() == R.id.reg) {
			toActivity(Register.class);
		}
	}

	private void login() {
		final String pwd = login_pwd.getText().toString();
		final String name = login_user.getText().toString();
		AjaxParams aParams = new AjaxParams();
		aParams.put("phonenum", name);
		aParams.put("password", pwd);
		FinalTools.getData(false, Allurl.login, aParams, this, true,
				new FinalTools.respones() {
					@Override
					public void toDo(String result) {
						System.out.println(result);
						if (!TextUtils.isEmpty(result)) {
							LoginBean loginBean = GsonHelp.getgson(result,
									LoginBean.class);
							// This is set before the error check, so XiaofeiYouHui.rate takes the
							// reply's rate even when login fails.
							XiaofeiYouHui.rate=loginBean.getRate();
							if (loginBean.getError() == 0) {
								showToast( loginBean.getTip());
								// HomeActivty reads StaticValue.loginbean in its onCreate, so it
								// must be set before toActivity below.
								StaticValue.loginbean = loginBean;
								SharedPreferences.Editor editor = sharedPreferences.edit();
								editor.putString("lastUser", name);
								// Only the user name is kept across runs. Removing lastPwd clears
								// any value stored under that key.
								editor.remove("lastPwd");
								// commit writes synchronously, so the preference is saved before
								// this screen finishes.
								editor.commit();
								toActivity(HomeActivty.class);
								// finish takes Login off the back stack, so pressing back from
								// HomeActivty does not return here.
								finish();
							} else {
								showToast( loginBean.getTip());
							}
						}
					}


				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
