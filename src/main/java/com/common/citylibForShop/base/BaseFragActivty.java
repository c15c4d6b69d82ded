/*
 * A titled screen that is also its own click listener. Subclasses must implement onClick, and the
 * right title-bar button is routed there.
 */
package com.common.citylibForShop.base;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.common.citylibForShop.R;

public abstract class BaseFragActivty extends BaseUIActivty implements View.OnClickListener {

	@Override
	public abstract void onClick(View v);

	/**
	 * 拨打电话
	 */
	public void phone(String num) {
		// ACTION_CALL dials at once rather than opening the dialer with the number filled in.
		startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + num)));
	}

	/**
	 * 显示标题栏右侧按钮，点击交给onClick
	 */
	public void setIBrightView() {
		// The layout must contain ib_right, otherwise setVisibility throws a NullPointerException.
		View right = findViewById(R.id.ib_right);
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(this);
	}

	public String getTextString(EditText editText) {
		// Returns the raw text without trimming, unlike EditMatch.isNull.
		return editText.getText().toString();
	}
}
