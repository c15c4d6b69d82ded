/*
 * Takes scanned text from the starting intent and checks that it carries the chengshibao# prefix
 * and a numeric user id. It then asks the server for that user's offers at the logged-in merchant
 * and passes the raw reply to XiaofeiYouHui before closing. A typed id can replace the scan and
 * goes through the same path.
 */
package com.common.citylibForShop.ui.saoma;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.citylibForShop.R;
import com.common.citylibForShop.anotation.MyAnnotationUtil;
import com.common.citylibForShop.anotation.MyViewAnnotation;
import com.common.citylibForShop.base.BaseFragActivty;
import com.common.citylibForShop.common.Allurl;
import com.common.citylibForShop.common.StaticValue;
import com.common.citylibForShop.ui.xiaofei.XiaofeiYouHui;
import com.common.citylibForShop.util.EditMatch;
import com.common.citylibForShop.util.FinalTools.respones;

//处理二维码识别，查询用户优惠信息
public class SaoMa extends BaseFragActivty implements OnClickListener {

	String result;
	@MyViewAnnotation
	TextView jieguo;
	@MyViewAnnotation
	EditText shuru;
	String yanzheng = "qgl_";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.saomiao);
		init();
		setTitle("扫描结果");
		result = getIntent().getStringExtra("result");
		jieguo.setText(result);
		// chaxunYouhui builds its URL from result, the scanned text here; shuzhi is not read.
		chaxunYouhui("100");
	}

	protected void init() {
		MyAnnotationUtil.initView(this, this);
	}

	@MyViewAnnotation(click = "onClick")
	Button ib_login;

	void chaxunYouhui(String shuzhi) {
		try {
			// A missing result makes this line throw and lands in the catch below. Unlike the
			// wrong-prefix case, that leaves the screen open.
			if (!result.startsWith("chengshibao#")) {
				showToast("扫码不符合要求");
				finish();
				return;
			} else {
				// For example, chengshibao#42 gives ids 42. A non-numeric remainder throws
				// NumberFormatException and shows the transmission-error toast.
				int ids = Integer.valueOf(result.replace("chengshibao#", ""));
				// This static field is set before the request goes out, so it holds the id even if
				// no reply arrives.
				XiaofeiYouHui.yonghuid = ids+"";
				String youhuiUrl = Allurl.chakanyouhui + ids+"/" + StaticValue.loginbean.getBid();
				System.out.println(youhuiUrl + "!");
				doHttp(youhuiUrl, true, null, new respones() {

					@Override
					public void toDo(String rsp) {
						System.out.println(rsp+"---");
						toActivity(XiaofeiYouHui.class, StaticValue.intentkey, rsp);
						finish();
					}
				});
			}
		} catch (Exception e) {
			showToast("二维码传输错误");
		}
	}

	@Override
	public void onClick(View v) {
		if (v == ib_login) {
			// Manual input reruns the lookup with the typed user id in place of the scanned one,
			// only when the field is not empty.
			if (!EditMatch.isNull(shuru)) {
				result = "chengshibao#" + getTextString(shuru);
				chaxunYouhui(getTextString(shuru));
			}
		}
	}

	public void setJieguo(String text) {
		jieguo.setText(text);
	}
}
