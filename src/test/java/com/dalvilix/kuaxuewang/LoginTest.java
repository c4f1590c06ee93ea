/*
 * Checks the login screen against the stub server. A good login stores uid, user name and
 * password, starts HomeMainDActivity and finishes. A wrong password, empty fields or an
 * unreachable server keep the screen open with a toast. Saved credentials make the screen log in
 * by itself on creation.
 */
package com.dalvilix.kuaxuewang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.dalvilix.kuaxuewang.activities.HomeMainDActivity;
import com.dalvilix.kuaxuewang.activities.LoginActivity;
import com.dalvilix.kuaxuewang.config.PrefsHelper;
import com.wjl.daoxuewang.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

public class LoginTest extends AppTestSupport {

	/**
	 * Application context used to read and seed stored preferences.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void storedUserLogsInAndOpensHome() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username)).setText("student");
		((EditText) login.findViewById(R.id.login_password)).setText("123456");
		login.findViewById(R.id.btn_login).performClick();
		waitForReply();

		// The uid comes from the server's reply, while the user name and password are kept as
		// typed.
		assertEquals("1", PrefsHelper.get(app, "uid"));
		assertEquals("student", PrefsHelper.get(app, "username"));
		assertEquals("123456", PrefsHelper.get(app, "password"));
		assertEquals(HomeMainDActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(login.isFinishing());
	}

	@Test
	public void wrongPasswordShowsServerMessageAndStays() throws Exception {
		Intent started = logIn("student", "000000");

		// logIn yields null when no activity was started.
		assertNull(started);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("用户名或密码错误"));
		// After a failed login, the stored uid stays empty.
		assertEquals("", PrefsHelper.get(app, "uid"));
	}

	@Test
	public void emptyFieldsAreRefusedBeforeAnyRequest() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Fields are checked before any request, user name first, so no reply is awaited and no
		// activity starts.
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("请输入用户名！", ShadowToast.getTextOfLatestToast());

		((EditText) login.findViewById(R.id.login_username)).setText("student");
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());
	}

	@Test
	public void savedPasswordLogsInByItself() throws Exception {
		PrefsHelper.set(app, "username", "student");
		PrefsHelper.set(app, "password", "123456");
		// setup alone triggers the login from the saved values; nothing is tapped.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		waitForReply();

		assertEquals("1", PrefsHelper.get(app, "uid"));
		assertEquals(HomeMainDActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(login.isFinishing());
	}

	@Test
	public void serverDownShowsTheFailure() throws Exception {
		StubServer.stop();
		try {
			LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
			((EditText) login.findViewById(R.id.login_username)).setText("student");
			((EditText) login.findViewById(R.id.login_password)).setText("123456");
			login.findViewById(R.id.btn_login).performClick();
			waitForReply();

			// The server is stopped, so the login fails with a toast and the screen stays open.
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登录失败："));
			assertFalse(login.isFinishing());
		} finally {
			StubServer.start();
		}
	}
}
