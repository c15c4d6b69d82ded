/*
 * Checks the login, register and forget-password flows, session loss and the file cache against
 * the server field inherited from AppTest. FinalHttp answers on the main thread after a background
 * request, so results are awaited with waitFor and waitForToast. The expected toast texts are the
 * tips that MerchantApiServer sends, including its 11-digit phone check. A TemporaryFolder gives
 * each test a fresh directory for cache files.
 */
package com.common.citylibForShop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.common.citylibForShop.common.Allurl;
import com.common.citylibForShop.customview.Mypro;
import com.common.citylibForShop.dao.BaseDao;
import com.common.citylibForShop.interFace.GetResponse;
import com.common.citylibForShop.ui.Forget;
import com.common.citylibForShop.ui.HomeActivty;
import com.common.citylibForShop.ui.Login;
import com.common.citylibForShop.ui.Register;
import com.common.citylibForShop.ui.xiaofei.XiaoFeiAc;
import com.richsoft.afinal.tools.FinalHttp;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SessionTest extends AppTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void loginShowsTheLoadingDialogAndSavesTheUser() throws Exception {
		Login login = submitLogin("13900000000", "123456");
		// Read right after submitting, so the Mypro loading dialog must still be showing while the
		// request is pending.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof Mypro && loading.isShowing());
		next(login, HomeActivty.class);
		assertFalse(loading.isShowing());
		assertTrue(login.isFinishing());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		// Mode 0 is Context.MODE_PRIVATE. The phone number is remembered under lastUser, while
		// nothing is stored under lastPwd.
		assertEquals("13900000000", login.getSharedPreferences("user", 0).getString("lastUser", null));
		assertNull(login.getSharedPreferences("user", 0).getString("lastPwd", null));
	}

	@Test
	public void wrongPasswordShowsTheServersTip() throws Exception {
		Login login = submitLogin("13900000000", "000000");
		waitForToast("手机号或密码错误");
		// A failed login must leave the user where they are, so no activity may have been started.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void anEmptyFieldSendsNothing() {
		Login login = submitLogin("13900000000", "");
		assertNotNull(((EditText) login.findViewById(R.id.login_pwd)).getError());
		// Not even a dismissed dialog is expected, since the empty password must be stopped by the
		// field error before any loading dialog exists.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void registerAndForgetShowTheAnswer() throws Exception {
		Register register = Robolectric.setupActivity(Register.class);
		// On both screens the phone number goes into the field with id reg_pwd. 13700000000 has 11
		// digits and belongs to no merchant, so it gets the code tip, while 123 fails the 11-digit
		// check.
		type(register, R.id.reg_pwd, "13700000000");
		click(register, R.id.ib_reg);
		waitForToast("验证码已发送至13700000000");
		type(register, R.id.reg_pwd, "123");
		click(register, R.id.ib_reg);
		waitForToast("请输入11位手机号");

		Forget forget = Robolectric.setupActivity(Forget.class);
		// 13900000000 is a known merchant, so it gets the new-password tip, while 1390000 has only
		// 7 digits.
		type(forget, R.id.reg_pwd, "13900000000");
		click(forget, R.id.ib_reg);
		waitForToast("新密码已发送至13900000000");
		type(forget, R.id.reg_pwd, "1390000");
		click(forget, R.id.ib_reg);
		waitForToast("请输入11位手机号");
	}

	@Test
	public void aBusinessRequestWithoutSessionOpensLogin() throws Exception {
		Activity home = login();
		// httpClient is static and shared by every FinalHttp, so clearing its cookies drops the
		// JSESSIONID from login. The business request then gets {"isFalse":false}, and the app
		// must go from the records screen to Login and finish home.
		FinalHttp.httpClient.getCookieStore().clear();
		click(home, R.id.jiayou);
		Activity records = next(home, XiaoFeiAc.class);
		next(records, Login.class);
		assertTrue(home.isFinishing());
	}

	@Test
	public void aClosedPortShowsTheConnectionFailure() throws Exception {
		// With the port closed, requests fail inside FinalHttp and reach onFailure instead of an
		// answer.
		server.stop();
		Login login = submitLogin("13900000000", "123456");
		waitForToast("网络连接失败!");
		// The loading dialog must be dismissed after a failure just as after a success.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		Forget forget = Robolectric.setupActivity(Forget.class);
		// Clicked with the phone field empty, yet the test expects this screen's own
		// connection-failure text rather than a local check.
		click(forget, R.id.ib_reg);
		waitFor(() -> "连接失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theCacheAnswersOnceSavedAndIsTrimmed() throws Exception {
		List<String> answers = new ArrayList<>();
		GetResponse collect = new GetResponse(RuntimeEnvironment.getApplication()) {
			@Override
			public void todo(String data) {
				answers.add(data);
			}
		};
		File saved = new File(folder.getRoot(), "forget.cash");
		BaseDao dao = new BaseDao();
		// With the server up, one answer must arrive and its body must be written to saved.
		dao.getHttpFromCache(Allurl.forget + "13900000000", collect, saved.getPath());
		waitFor(() -> answers.size() == 1 && saved.length() > 0);
		server.stop();
		// With the server stopped, the same URL and path must still answer with identical text, so
		// this answer comes from the saved file.
		dao.getHttpFromCache(Allurl.forget + "13900000000", collect, saved.getPath());
		waitFor(() -> answers.size() == 2);
		assertTrue(answers.get(0).contains("新密码已发送至13900000000"));
		assertEquals(answers.get(0), answers.get(1));

		// A directory that does not exist must not make removeCacheWithNum throw.
		dao.removeCacheWithNum(new File(folder.getRoot(), "none").getPath(), 4);
		File dir = folder.newFolder("cache");
		for (int i = 0; i < 5; i++) {
			File f = new File(dir, i + ".cash");
			Files.write(f.toPath(), new byte[100]);
			// Times grow with i, so 0.cash is the oldest and 4.cash the newest, each file holding
			// 100 bytes.
			f.setLastModified(1000000L * (i + 1));
		}
		// With five files and 4 passed, only the two newest are expected to remain.
		dao.removeCacheWithNum(dir.getPath(), 4);
		assertEquals(List.of("3.cash", "4.cash"), sorted(dir));
		// The two files hold 200 bytes, over 150, so the older 3.cash goes. The repeat call then
		// finds 100 bytes, under 150, and removes nothing.
		dao.removeCacheWithByt(dir.getPath(), 150);
		assertEquals(List.of("4.cash"), sorted(dir));
		dao.removeCacheWithByt(dir.getPath(), 150);
		assertEquals(List.of("4.cash"), sorted(dir));
	}

	/**
	 * File.list gives no particular order, so names are sorted naturally before being compared.
	 */
	static List<String> sorted(File dir) {
		List<String> names = new ArrayList<>(List.of(dir.list()));
		names.sort(null);
		return names;
	}
}
