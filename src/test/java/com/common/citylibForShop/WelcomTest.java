/*
 * Starts the splash activity Welcom the way the launcher would and checks where it leads with and
 * without a network. Online, it expects screen metrics filled, no dialog, and Login after at least
 * 1300 ms. Offline, it expects a dialog whose positive button opens the system settings.
 */
package com.common.citylibForShop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.common.citylibForShop.common.StaticValue;
import com.common.citylibForShop.ui.Login;
import com.common.citylibForShop.ui.Welcom;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class WelcomTest extends AppTest {

	/** starts the app as the launcher does */
	static Welcom launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails if the manifest's launcher entry is not Welcom.
		assertEquals(Welcom.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(Welcom.class, intent).setup().get();
	}

	@Test
	public void splashOpensLoginAfterItsPause() throws Exception {
		long start = System.currentTimeMillis();
		Welcom welcom = launch();
		assertTrue(StaticValue.metric.widthPixels > 0);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		next(welcom, Login.class);
		assertTrue(System.currentTimeMillis() - start >= 1300);
		waitFor(welcom::isFinishing);
	}

	@Test
	public void splashWithoutNetworkOffersTheSettings() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes ConnectivityManager report no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		Welcom welcom = launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("没有可用的网络", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs any work queued on the main looper, so the settings intent is started before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(android.provider.Settings.ACTION_SETTINGS, shadowOf(welcom).getNextStartedActivity().getAction());
		next(welcom, Login.class);
	}
}
