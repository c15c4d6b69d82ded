/*
 * Drives Robolectric activities and one fragment to check the settings and about screens, two list
 * screens, and MyAnnotationUtil, which copies values between object fields and views. The tests
 * use helpers inherited from AppTest. login yields the home activity, and click presses a view by
 * id. next is used to get the activity of the given class started from the one passed, and text
 * reads a view's text.
 */
package com.common.citylibForShop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.citylibForShop.anotation.MyAnnotationUtil;
import com.common.citylibForShop.anotation.MyViewAnnotation;
import com.common.citylibForShop.customview.BottomItem;
import com.common.citylibForShop.ui.AboutAct;
import com.common.citylibForShop.ui.LianxiActivity;
import com.common.citylibForShop.ui.MessageAc;
import com.common.citylibForShop.ui.SettingActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ScreensTest extends AppTest {

	@Test
	public void settingsOpenAboutWithTheCompanyText() throws Exception {
		Activity home = login();
		click(home, R.id.setting);
		SettingActivity setting = next(home, SettingActivity.class);
		BottomItem about = setting.findViewById(R.id.about);
		assertEquals("关于我们", about.getTextView().getText().toString());
		assertNotNull(about.getIm().getDrawable());
		click(setting, R.id.about);
		AboutAct aboutAct = next(setting, AboutAct.class);
		assertEquals("关于", text(aboutAct, R.id.title));
		assertTrue(text(aboutAct, R.id.maincontent).contains("联系电话：000-12345678"));
	}

	@Test
	public void contactAndMessageLists() {
		ListView contacts = Robolectric.setupActivity(LianxiActivity.class).findViewById(R.id.list);
		assertEquals(5, contacts.getAdapter().getCount());
		// Position 4 is the last of the five rows counted above.
		TextView mail = contacts.getAdapter().getView(4, null, contacts).findViewById(R.id.value);
		assertEquals("public@shop.example", mail.getText().toString());
		// PullToRefreshListView wraps the list, so the adapter is read from the inner ListView
		// that getRefreshableView returns.
		ListView messages = ((PullToRefreshListView) Robolectric.setupActivity(MessageAc.class)
				.findViewById(R.id.list)).getRefreshableView();
		assertEquals(2 + 10, messages.getAdapter().getCount());
	}

	/**
	 * Field names match the ids of the views built below. check is a boxed Boolean and read a
	 * primitive boolean, so both kinds of field are exercised.
	 */
	public static class Model {
		String name;
		float money;
		int num;
		Boolean check;
		boolean read;
	}

	@Test
	public void modelFieldsRoundTripThroughViews() {
		LinearLayout root = new LinearLayout(RuntimeEnvironment.getApplication());
		int[] ids = { R.id.name, R.id.money, R.id.num };
		for (int id : ids) {
			TextView view = new TextView(root.getContext());
			view.setId(id);
			root.addView(view);
		}
		CheckBox check = new CheckBox(root.getContext());
		check.setId(R.id.check);
		root.addView(check);
		CheckBox read = new CheckBox(root.getContext());
		read.setId(R.id.read);
		root.addView(read);
		Model in = new Model();
		in.name = "王五";
		in.money = 2.5f;
		in.num = 7;
		in.check = true;
		in.read = true;
		// The float 2.5 is expected to show as the text 2.5, and both boxes to be ticked.
		// getDataFromView must then read the same views back into an empty Model with equal
		// values.
		MyAnnotationUtil.setDataToView(in, root);
		assertEquals("2.5", ((TextView) root.findViewById(R.id.money)).getText().toString());
		assertTrue(check.isChecked() && read.isChecked());
		Model out = new Model();
		MyAnnotationUtil.getDataFromView(out, root);
		assertEquals("王五", out.name);
		assertEquals(2.5f, out.money, 0);
		assertEquals(7, out.num);
		assertEquals(Boolean.TRUE, out.check);
		assertTrue(out.read);
	}

	/**
	 * Its only view has id R.id.name. The annotation asks for clicks on that view to reach tap,
	 * which is package-private, and taps counts those calls.
	 */
	public static class Part extends Fragment {
		@MyViewAnnotation(click = "tap")
		TextView name;
		int taps;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
			TextView view = new TextView(getActivity());
			view.setId(R.id.name);
			return view;
		}

		void tap(View v) {
			taps++;
		}
	}

	@Test
	public void aFragmentsOwnFieldsAreFilledFromItsView() {
		AboutAct host = Robolectric.setupActivity(AboutAct.class);
		Part part = new Part();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, part).commit();
		// commit only schedules the transaction. Running it now makes onCreateView run, so
		// part.getView() is not null when initView looks for views.
		host.getSupportFragmentManager().executePendingTransactions();
		// The fragment is passed, not its host, so its own fields must be filled from its own
		// view.
		new MyAnnotationUtil(part, R.id.class).initView();
		assertSame(part.getView().findViewById(R.id.name), part.name);
		part.name.performClick();
		assertEquals(1, part.taps);
	}
}
