/*
 * Sends the phone number typed on the member sign-up screen to a verification-code URL and shows
 * the server's reply as a toast. onCreate lays out the screen and binds the annotated views, and a
 * tap on ib_reg then runs huoquyanzheng.
 */
package com.common.citylibForShop.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.common.citylibForShop.R;
import com.common.citylibForShop.anotation.MyAnnotationUtil;
import com.common.citylibForShop.anotation.MyViewAnnotation;
import com.common.citylibForShop.base.BaseUIActivty;
import com.common.citylibForShop.common.Allurl;
import com.common.citylibForShop.util.FinalTools;
import com.common.citylibForShop.util.FinalTools.respones;

public class Register extends BaseUIActivty implements OnClickListener {
	@MyViewAnnotation(click = "onClick")
	Button ib_reg;
	@MyViewAnnotation
	TextView xieyi;
	@MyViewAnnotation
	CheckBox check;
	@MyViewAnnotation
	EditText reg_pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reg);
		// Fills the annotated fields. It has to run before the lines below touch xieyi and
		// reg_pwd, because nothing else in this class assigns them.
		MyAnnotationUtil.initView(this, this);
		ib_home.setVisibility(View.VISIBLE);
		xieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		xieyi.getPaint().setAntiAlias(true);
		// The number is only a hint; the user types their own phone.
		reg_pwd.setHint("10000000000");
		setTitle("会员注册");
	}

	@Override
	public void onClick(View v) {
		if (v == ib_reg) {
			huoquyanzheng();
		}
	}

	private void huoquyanzheng() {
		String phoneString = reg_pwd.getText().toString();
		// The field text is appended to the base URL exactly as typed, with no check, so an empty
		// field requests the bare base URL.
		FinalTools.getData(true, Allurl.yanzhengma + phoneString, null, this,
				true, new respones() {

					@Override
					public void toDo(String rsp) {
						showToast(rsp + "!");
					}
				});
	}
}
