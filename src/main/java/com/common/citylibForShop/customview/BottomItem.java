/*
 * Compound LinearLayout that inflates an icon-plus-label layout into itself and exposes the
 * ImageView and TextView found by the ids imageView1 and textView. From XML it reads the
 * unprefixed attributes layout, imgID and Text to choose the layout and preset the image and
 * label.
 */
package com.common.citylibForShop.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.citylibForShop.R;

public class BottomItem extends LinearLayout{

	ImageView im;
	TextView textView;
	
	public BottomItem(Context context) {
		super(context);
		init(context);
	}
	public BottomItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Read with a null namespace, so the attribute is written without a prefix; 0 means absent
		// and falls back to R.layout.bottom_item.
		int layoutid=attrs.getAttributeResourceValue(null, "layout", 0);
		if (layoutid!=0) {
			init(context,layoutid);
		}else {
			init(context);
		}
		int imgID=attrs.getAttributeResourceValue(null, "imgID", 0);
		String text=attrs.getAttributeValue(null, "Text");
		if (imgID!=0) {
			im.setImageResource(imgID);
		}
		if (!TextUtils.isEmpty(text)) {
			textView.setText(text);
		}
	}
	void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.bottom_item, this, true);
		im=(ImageView) findViewById(R.id.imageView1);
		textView=(TextView) findViewById(R.id.textView);
	}
	/**
	 * The layout passed here must contain imageView1 and textView, otherwise im and textView stay
	 * null and calls such as setEnabled throw.
	 */
	void init(Context context,int layoutID){
		LayoutInflater.from(context).inflate(layoutID, this, true);
		im=(ImageView) findViewById(R.id.imageView1);
		textView=(TextView) findViewById(R.id.textView);
	} 
	/**
	 * Forwards the state to both children so the icon and label show enabled or disabled together
	 * with the container.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		im.setEnabled(enabled);
		textView.setEnabled(enabled);
		super.setEnabled(enabled);
	}
	public ImageView getIm() {
		return im;
	}
	public TextView getTextView() {
		return textView;
	}
}
