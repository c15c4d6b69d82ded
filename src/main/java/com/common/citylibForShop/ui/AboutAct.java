/*
 * Shows a fixed about page by rendering an HTML string of four paragraphs through Html.fromHtml
 * into the maincontent TextView. Clicks are ignored.
 */
package com.common.citylibForShop.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.common.citylibForShop.R;
import com.common.citylibForShop.base.BaseFragActivty;

public class AboutAct extends BaseFragActivty{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		setTitle("关于");
		// Each paragraph starts with &nbsp entities as an indent, since HTML collapses ordinary
		// leading spaces.
		String t = "<p>&nbsp&nbsp&nbsp&nbsp;示例网络公司成立于2014年，现公司主要为消费者提供商家的资讯平台，以及为商家提供快捷的信息发布平台，将线下的商务机会与移动互联相结合，让移动互联成为线下交易的前台。公司拥有区位政策优势，汇集京津两地高端人才，致力于互联网商务的研发、整合和服务，为生活在天津的人们提供优质的便捷生活。</p><p>&nbsp&nbsp&nbsp&nbsp;联系电话：000-12345678</p><p>&nbsp&nbsp&nbsp&nbsp;QQ群：12345678</p><p>&nbsp&nbsp&nbsp&nbsp;地址：示例市示例路1号</p>";
		((TextView)findViewById(R.id.maincontent)).setText(
				Html.fromHtml(t));
	}

	@Override
	public void onClick(View v) {
	}

}
