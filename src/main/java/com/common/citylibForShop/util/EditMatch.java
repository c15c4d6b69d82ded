/*
 * A check that flags an empty input box on the box itself.
 */
package com.common.citylibForShop.util;

import android.text.TextUtils;
import android.widget.EditText;

public class EditMatch {

	/**
	 * 输入框为空时在输入框上提示并返回true
	 */
	public static boolean isNull(EditText editText) {
		// Whitespace-only input counts as empty because the text is trimmed first.
		if (TextUtils.isEmpty(editText.getText().toString().trim())) {
			editText.setError("不能为空");
			editText.requestFocus();
			return true;
		}
		return false;
	}
}
