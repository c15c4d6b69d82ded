/*
 * Checks the merchant list: discount and distance filters, the detail screen, the phone call, the
 * coupon list, and the list emptying when the server is down.
 */
package com.common.citylibForShop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.common.citylibForShop.food.FoodDetailAc;
import com.common.citylibForShop.food.FoodMainAc;
import com.common.citylibForShop.food.YouHuiListAc;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MerchantBrowseTest extends AppTest {

	@Test
	public void listToDetailToCoupons() throws Exception {
		// Logs in first, and the list screen is then opened directly.
		login();
		FoodMainAc main = Robolectric.setupActivity(FoodMainAc.class);
		assertEquals("更多", text(main, R.id.ib_right));
		ListView list = ((PullToRefreshListView) main.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		waitFor(() -> list.getAdapter().getCount() == 2 + 3); // the header and footer rows, and every merchant
		pick(main, R.id.zheke, 8); // 9.0
		waitFor(() -> list.getAdapter().getCount() == 2 + 2);
		// Each pick sends a new request, so the test waits until the count changes. A stricter
		// distance leaves one merchant.
		pick(main, R.id.fujin, 1); // 1000 m
		waitFor(() -> list.getAdapter().getCount() == 2 + 1);
		assertEquals("示例餐厅", row(list, 1, R.id.name));
		pick(main, R.id.fujin, 3); // 5000 m
		waitFor(() -> list.getAdapter().getCount() == 2 + 2);
		assertEquals("示例面包房", row(list, 2, R.id.name));
		// Position 1 is the first merchant, after the header row.
		list.performItemClick(null, 1, 1);

		FoodDetailAc detail = next(main, FoodDetailAc.class);
		assertEquals("示例餐厅", text(detail, R.id.name));
		assertEquals("示例路1号", text(detail, R.id.loc));
		// The list tapped above now shows the restaurant's detail.
		assertEquals("8.0折", text(detail, R.id.zhe));
		click(detail, R.id.li_phone);
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The stored phone number becomes a tel: URI with ACTION_CALL.
		assertEquals("tel:022-11112222", call.getDataString());

		click(detail, R.id.li_youhui);
		YouHuiListAc coupons = next(detail, YouHuiListAc.class);
		ListView rows = coupons.findViewById(R.id.list);
		assertEquals(2, rows.getAdapter().getCount());
		// Each coupon is a single text row with its name, expiry and remaining count.
		assertEquals("满100减20\n有效期:2027-12-31  剩余:50", rows.getAdapter().getItem(0));

		// With the server stopped, the next filter request fails and the list keeps only its
		// header and footer rows.
		server.stop();
		pick(main, R.id.zheke, 6);
		waitForToast("网络连接失败!");
		waitFor(() -> list.getAdapter().getCount() == 2);
	}

	/**
	 * Opens a picker dialog and taps the item at the given index.
	 */
	static void pick(FoodMainAc main, int picker, int item) {
		click(main, picker);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}
}
