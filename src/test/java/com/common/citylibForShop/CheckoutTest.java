package com.common.citylibForShop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.citycaozuoyuan.zxing.activity.MipcaActivityCapture;
import com.common.citylibForShop.ui.LianxiActivity;
import com.common.citylibForShop.ui.SettingActivity;
import com.common.citylibForShop.ui.ZhangdanAc;
import com.common.citylibForShop.ui.saoma.SaoMa;
import com.common.citylibForShop.ui.xiaofei.XiaoFeiAc;
import com.common.citylibForShop.ui.xiaofei.XiaofeiYouHui;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class CheckoutTest extends AppTest {

	@Test
	public void homeButtonsOpenTheirScreens() throws Exception {
		Activity home = login();
		assertEquals("欢迎登录张三", text(home, R.id.login_name));
		assertEquals("示例餐厅", text(home, R.id.login_shop));
		assertFalse(visible(home.findViewById(R.id.news)));
		// buttons and screens are parallel arrays, so button i must open screens[i].
		int[] buttons = { R.id.setting, R.id.jiezhang, R.id.jiayou, R.id.lazy, R.id.wallet };
		Class<?>[] screens = { SettingActivity.class, MipcaActivityCapture.class, XiaoFeiAc.class, ZhangdanAc.class,
				LianxiActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			click(home, buttons[i]);
			// getNextStartedActivity removes the intent it returns, so each pass sees only what
			// its own click started.
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void aScannedCustomerChecksOutWithACoupon() throws Exception {
		Activity home = login();
		click(home, R.id.jiezhang);
		// next() consumes the intent home started and builds the capture screen from it.
		MipcaActivityCapture capture = next(home, MipcaActivityCapture.class);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) capture.findViewById(R.id.preview_view))
				.getFakeSurfaceHolder();
		// surfaceCreated is called by hand so that the activity opens its camera.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// The field is package-private in another package, so it is read by reflection.
		Camera camera = ReflectionHelpers.getField(capture, "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		// A blank frame has no QR code. The decode fails and the activity stays open.
		shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
		assertFalse(capture.isFinishing());
		// This frame holds a QR code. Decoding it closes the camera, starts SaoMa and finishes the
		// capture screen.
		shadowOf(camera).invokePreviewCallback(frame("chengshibao#1", size.width, size.height));
		assertTrue(capture.isFinishing());
		SaoMa saoMa = next(capture, SaoMa.class);
		assertEquals("chengshibao#1", text(saoMa, R.id.jieguo));

		// SaoMa moves on to checkout by itself.
		XiaofeiYouHui checkout = next(saoMa, XiaofeiYouHui.class);
		assertEquals("王五", text(checkout, R.id.name));
		assertEquals("200.00", text(checkout, R.id.shijian));
		LinearLayout coupons = checkout.findViewById(R.id.youhuilist);
		// The scanned customer has two coupons, and the first one is ticked.
		assertEquals(2, coupons.getChildCount());
		assertEquals("满100减20", ((TextView) coupons.getChildAt(0).findViewById(R.id.youhui)).getText().toString());
		((CheckBox) coupons.getChildAt(0).findViewById(R.id.check)).setChecked(true);
		click(checkout, R.id.ib_login);
		// With the amount box still empty, submitting only shows a format toast.
		assertEquals("输入金额格式错误", ShadowToast.getTextOfLatestToast());
		type(checkout, R.id.zongjine, "100");
		click(checkout, R.id.ib_login);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// With an amount of 100 and the 满100减20 coupon ticked, the confirm dialog reports these
		// three figures.
		assertEquals("总计金额:120.00\n实际消费金额:80.0\n节省金额:20.0", shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Confirming sends a request, so the test waits for the result dialog that replaces the
		// confirm dialog.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("消费成功!", shadowOf(done).getTitle().toString());
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Pressing OK on the success dialog finishes the checkout screen once the looper runs.
		assertTrue(checkout.isFinishing());

		// A fresh records screen must list the new purchase first.
		XiaoFeiAc records = Robolectric.setupActivity(XiaoFeiAc.class);
		ListView list = ((PullToRefreshListView) records.findViewById(R.id.list)).getRefreshableView();
		waitFor(() -> list.getAdapter().getCount() == 12); // the header and footer rows of pull-to-refresh, and the first page
		assertEquals("王五", row(list, 1, R.id.name));
		assertEquals("100.00", row(list, 1, R.id.money));
	}

	/**
	 * SaoMa refuses scan text it cannot use, and it looks up a typed customer id after a login.
	 */
	@Test
	public void saoMaRefusesCodesItCannotUse() throws Exception {
		// Text that does not fit the expected form shows a toast, and the screen closes.
		SaoMa foreign = Robolectric.buildActivity(SaoMa.class, new Intent().putExtra("result", "http://x.example")).setup().get();
		assertEquals("扫码不符合要求", ShadowToast.getTextOfLatestToast());
		assertTrue(foreign.isFinishing());
		// Text that fits the form but has an unusable id shows a different toast and keeps the
		// screen open for manual entry.
		SaoMa badId = Robolectric.buildActivity(SaoMa.class, new Intent().putExtra("result", "chengshibao#x1")).setup().get();
		assertEquals("二维码传输错误", ShadowToast.getTextOfLatestToast());
		assertFalse(badId.isFinishing());
		// Submitting an empty box puts an error on the input box.
		click(badId, R.id.ib_login);
		assertNotNull(((EditText) badId.findViewById(R.id.shuru)).getError());

		// Logs in only after the refusals, which happen without any server call.
		login();
		type(badId, R.id.shuru, "1");
		click(badId, R.id.ib_login);
		assertEquals("王五", text(next(badId, XiaofeiYouHui.class), R.id.name));
		// A well-formed id with no matching customer still opens checkout.
		SaoMa unknown = Robolectric.buildActivity(SaoMa.class, new Intent().putExtra("result", "chengshibao#99")).setup().get();
		XiaofeiYouHui checkout = next(unknown, XiaofeiYouHui.class);
		assertEquals("网络错误数据错误！", ShadowToast.getTextOfLatestToast());
		// The failed lookup leaves the coupon list empty.
		assertEquals(0, ((LinearLayout) checkout.findViewById(R.id.youhuilist)).getChildCount());
	}


	/** an NV21 preview frame whose Y plane shows the text as a QR code */
	static byte[] frame(String text, int width, int height) throws Exception {
		// The matrix is scaled to the preview size, so each cell maps to one preview pixel.
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
		// An NV21 frame is width×height luminance bytes followed by half as many chroma bytes.
		byte[] frame = new byte[width * height * 3 / 2];
		for (int i = 0; i < frame.length; i++) {
			// Luminance byte i is pixel (i % width, i / width), so for width 640, byte 641 is
			// column 1, row 1. Set cells are dark (16), others light (235), and all chroma bytes
			// are 128.
			frame[i] = (byte) (i >= width * height ? 128 : matrix.get(i % width, i / width) ? 16 : 235);
		}
		return frame;
	}
}
