package com.common.citylibForShop.base;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Adds a single-choice list dialog on top of MyBasic.
 */
public class MyBaseFragActivity extends MyBasic {

	public interface selec {
		/**
		 * Receives the zero-based index of the tapped item in the items array.
		 */
		void isselect(int i);
	}

	/**
	 * 单选列表对话框，选中后回调第i项
	 */
	public void showlistalert(String title, String[] items, final selec s) {
		// Tapping an item closes the dialog and then reports its index.
		new AlertDialog.Builder(this).setTitle(title)
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						s.isselect(which);
					}
				}).show();
	}
}
