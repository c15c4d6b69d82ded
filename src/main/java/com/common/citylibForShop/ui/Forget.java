/*
 * Reuses the reg layout as a password-recovery screen. It shows the home button, underlines xieyi,
 * hides the read view, and puts a phone-number hint in reg_pwd. Tapping ib_reg appends the text of
 * reg_pwd to Allurl.forget and sends it through FinalTools.getData. The reply is decoded into a
 * YanZhengBean, and its tip is printed to standard output.
 */
package com.common.citylibForShop.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.common.citylibForShop.R;
import com.common.citylibForShop.anotation.MyAnnotationUtil;
import com.common.citylibForShop.anotation.MyViewAnnotation;
import com.common.citylibForShop.base.BaseUIActivty;
import com.common.citylibForShop.bean.YanZhengBean;
import com.common.citylibForShop.common.Allurl;
import com.common.citylibForShop.util.FinalTools;
import com.common.citylibForShop.util.GsonHelp;

public class Forget extends BaseUIActivty implements View.OnClickListener {

	@MyViewAnnotation(click = "onClick")
	Button ib_reg;
	@MyViewAnnotation
	EditText reg_pwd;
	@MyViewAnnotation
	CheckBox check;
	@MyViewAnnotation
	TextView xieyi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reg);
		MyAnnotationUtil.initView(this, this);
		
		ib_home.setVisibility(View.VISIBLE);
		// setFlags replaces all of the paint's flags with the underline flag, so antialiasing is
		// turned back on by the next line.
		xieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		xieyi.getPaint().setAntiAlias(true);
		reg_pwd.setHint("13900000000");
		findViewById(R.id.read).setVisibility(View.GONE);
		setTitle("找回密码");
	}

	@Override
	public void onClick(View v) {
		if (v == ib_reg) {

			huoquyanzheng();
		}

	}

	private void huoquyanzheng() {
		final String phoneString = reg_pwd.getText().toString();
		// Nothing is checked before sending, so an empty field sends the bare Allurl.forget URL.
		// params are null because the phone number travels in the URL.
		FinalTools.getData(true, Allurl.forget + phoneString, null,
				this, true, new FinalTools.respones() {
					@Override
					public void toDo(String result) {
						// This toast comes before the empty check, so an empty reply shows "!!"
						// first and then "连接失败".
						showToast(result + "!!");
						if (TextUtils.isEmpty(result)) {
							showToast("连接失败");
							return;
						}
						YanZhengBean yanZhengBean = GsonHelp.getgson(result,
								YanZhengBean.class);
						System.out
								.println("$$$$$!!!" + yanZhengBean.getTip());
					}
				});
	}
}
