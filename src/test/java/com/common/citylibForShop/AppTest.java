package com.common.citylibForShop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.common.citylibForShop.ui.Login;
import com.richsoft.afinal.tools.FinalHttp;

import java.util.function.BooleanSupplier;

import merchantapi.MerchantApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Starts the merchant API stand-in and points the app's HTTP at it through the JVM proxy settings. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected MerchantApiServer server;

	@Before
	public void startServer() throws Exception {
		server = new MerchantApiServer(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.start()));
		FinalHttp.httpClient.getCookieStore().clear();
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** runs the main looper until the condition holds */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		boolean done = false;
		for (int i = 0; i < 1000 && !done; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			done = condition.getAsBoolean();
			Thread.sleep(done ? 0 : 10);
		}
		assertTrue("timed out", done);
	}

	/** waits for the activity to start another one, then starts it as the system would */
	public static <T extends Activity> T next(Activity from, Class<T> cls) throws InterruptedException {
		Intent[] intent = new Intent[1];
		waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(cls.getName(), intent[0].getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent[0]).setup().get();
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	public static void waitForToast(String part) throws InterruptedException {
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(part));
	}

	/** types the phone and password into a new Login screen and taps the login button */
	public static Login submitLogin(String phone, String password) {
		Login login = Robolectric.setupActivity(Login.class);
		type(login, R.id.login_user, phone);
		type(login, R.id.login_pwd, password);
		click(login, R.id.ib_login);
		return login;
	}

	/** logs in as the seeded merchant 张三 and returns the Home screen it opens */
	public static Activity login() throws InterruptedException {
		return next(submitLogin("13900000000", "123456"), com.common.citylibForShop.ui.HomeActivty.class);
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** the text of view id in the list's row at position, the pull-to-refresh header being row 0 */
	public static String row(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	public static boolean visible(View view) {
		return view.getVisibility() == View.VISIBLE;
	}
}
