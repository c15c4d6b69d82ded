/*
 * Checks purchase records and bills: paging by pulling up, opening a record's detail, a failed
 * detail request, bill statuses and applying for settlement.
 */
package com.common.citylibForShop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.citylibForShop.ui.ZhangdanAc;
import com.common.citylibForShop.ui.xiaofei.XiaoFeiAc;
import com.common.citylibForShop.ui.xiaofei.XiaofeiDetail;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

public class RecordsAndBillsTest extends AppTest {

	@Test
	public void recordsPageAndOpenTheirDetail() throws Exception {
		Activity home = login();
		click(home, R.id.jiayou);
		XiaoFeiAc records = next(home, XiaoFeiAc.class);
		PullToRefreshListView pull = records.findViewById(R.id.list);
		ListView list = pull.getRefreshableView();
		// The first page is ten records plus the header and footer rows.
		waitFor(() -> list.getAdapter().getCount() == 2 + 10);
		// The first drag only scrolls. A second drag from the end of the list loads the next page.
		pull(pull, -600); // scrolls to the end of the list
		shadowOf(Looper.getMainLooper()).idle();
		pull(pull, -600); // pulls up from the end
		// The second page adds the last two records, giving 12 rows between header and footer.
		waitFor(() -> list.getAdapter().getCount() == 2 + 12);
		assertEquals("王五", row(list, 1, R.id.name));
		assertEquals("50.00", row(list, 1, R.id.money));
		assertEquals("61.00", row(list, 12, R.id.money));

		// Opens the detail of the first record, at position 1 after the header.
		list.performItemClick(list.getChildAt(1), 1, 1);
		XiaofeiDetail detail = next(records, XiaofeiDetail.class);
		assertEquals("示例餐厅", text(detail, R.id.caiming));
		assertEquals("销售员 张三", text(detail, R.id.xiaoshoyuan));
		assertEquals("王五", text(detail, R.id.name));
		assertEquals("50.00", text(detail, R.id.zhekou));
		// Only the length of the time text is checked.
		assertEquals(16, text(detail, R.id.shijian).length());
		LinearLayout coupons = detail.findViewById(R.id.youhuilist);
		assertEquals(1, coupons.getChildCount());
		assertEquals("5元代金券", ((TextView) coupons.getChildAt(0).findViewById(R.id.youhui)).getText().toString());
		assertEquals("5.0", ((TextView) coupons.getChildAt(0).findViewById(R.id.youhuiyuan)).getText().toString());

		// With the server down, tapping a record only shows a toast and opens nothing.
		server.stop();
		list.performItemClick(list.getChildAt(1), 1, 1);
		waitForToast("网络连接失败!");
		assertNull(shadowOf(records).getNextStartedActivity());
	}

	@Test
	public void billsShowTheirStatusAndSettle() throws Exception {
		Activity home = login();
		click(home, R.id.lazy);
		ZhangdanAc bills = next(home, ZhangdanAc.class);
		ListView list = ((PullToRefreshListView) bills.findViewById(R.id.list)).getRefreshableView();
		// Three bills: one settled and two not, matching the counters above the list.
		waitFor(() -> list.getAdapter().getCount() == 2 + 3);
		assertEquals("1", text(bills, R.id.yijiesaun));
		assertEquals("2", text(bills, R.id.weijiesuan));
		// One mark per bill in list order, read from the jie view of each row.
		assertEquals("未 申 结", marks(list));
		// Row 3, the last bill, has a red mark at the left.
		assertEquals(Color.RED, ((ColorDrawable) list.getAdapter().getView(3, null, list).findViewById(R.id.imgleft)
				.getBackground()).getColor());
		// Settlement is applied for once, for the one unsettled bill, and its mark changes from 未
		// to 申.
		click(bills, R.id.jiesuan);
		waitForToast("已申请结算1笔账单");
		assertEquals("申 申 结", marks(list));
	}

	/** drags the list by dy pixels and lets go, as a finger does */
	static void pull(View view, int dy) {
		// All events share this down time and have event times 10 ms apart, ending at +120 ms.
		long t = SystemClock.uptimeMillis();
		// The drag starts halfway down the view at x = 10.
		int y = view.getHeight() / 2;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten moves of dy/10 each. For dy = -600, y goes up 60 pixels per step.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, y + dy * i / 10, 0));
		}
		// Releasing at the final point ends the gesture as a finger lifting would.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 10, y + dy, 0));
	}


	/**
	 * Joins the jie text of each row with spaces.
	 */
	static String marks(ListView list) {
		StringBuilder sb = new StringBuilder();
		// Starts at 1 and stops before the last position, skipping the pull-to-refresh header and
		// footer rows.
		for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
			sb.append(i > 1 ? " " : "").append(row(list, i, R.id.jie));
		}
		return sb.toString();
	}
}
