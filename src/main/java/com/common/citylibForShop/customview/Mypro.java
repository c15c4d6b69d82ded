/*
 * Non-cancelable loading dialog built through the nested Builder, which inflates share_dialog,
 * writes the message into diag_mes and applies the Theme_Dialog_ListSelect style. The message
 * defaults to a fixed wait text unless setMes is called before create.
 */
package com.common.citylibForShop.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.citylibForShop.R;

public class Mypro extends Dialog {
	public Mypro(Context context, int theme) {
		super(context, theme);
	}

	public Mypro(Context context) {
		super(context);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {

		private Context context;

		private CharSequence mes = "加载中请稍后";
		public CharSequence getMes() {
			return mes;
		}

		/**
		 * Returns the builder for chaining; it only affects dialogs created afterwards.
		 */
		public Builder setMes(CharSequence mes) {
			this.mes = mes;
			return this;
		}

		/**
		 * Constructor using a context for this builder
		 * 
		 * @param context
		 */
		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Create the custom dialog
		 */
		public Mypro create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final Mypro dialog = new Mypro(context,R.style.Theme_Dialog_ListSelect);
			// Inflated with no parent, so the root's own layout params are dropped and the
			// WRAP_CONTENT params given to addContentView apply.
			View layout = inflater.inflate(R.layout.share_dialog, null);

			((TextView) layout.findViewById(R.id.diag_mes)).setText(mes);
			 

			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// The back key cannot dismiss it, so the caller must call dismiss when loading ends.
			dialog.setCancelable(false );
			return dialog;
		}
	}
}
