/*
 * Base class for Robolectric screen tests. StubServer starts before a class's first test, stops
 * after its last, and is reset before each test. The helpers drive the main looper by hand, so a
 * test sends a request, waits with waitForReply or waitUntil until its handler has run, then
 * checks what the app started through nextStarted.
 */
package com.dalvilix.kuaxuewang;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dalvilix.kuaxuewang.activities.LoginActivity;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.wjl.daoxuewang.R;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

/** Runs a test class's screens against the stand-in server, which starts once per class. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	@Before
	public void resetServer() throws Exception {
		StubServer.reset();
		// Cleared so that waitForReply in this test looks only at a dialog opened by this test.
		ProgressHelper.progressDialog = null;
	}

	/** Lets the main looper run until the condition holds (a reply's handler has run, say). */
	protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// 400 rounds of idling plus a 25 ms sleep, about ten seconds, before the test fails; the
		// condition is checked right after each idle.
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(25);
		}
		fail("timed out");
	}

	/** Waits until the handler of the request just sent has closed its wait dialog. */
	protected static void waitForReply() throws InterruptedException {
		// Also true before any dialog has been opened, so it returns at once when the request
		// showed no dialog.
		waitUntil(() -> ProgressHelper.progressDialog == null || !ProgressHelper.progressDialog.isShowing());
	}

	/** Live java.util.Timer threads: each answering screen runs one until it stops its timer. */
	protected static long timers() {
		// Counted by the "Timer-" prefix that java.util.Timer gives its threads by default.
		return Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t.isAlive() && t.getName().startsWith("Timer-")).count();
	}

	/** The next activity that the app asked Android to start, or null. */
	protected static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts the activity that the intent names, as Android would. */
	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Logs in through the login screen; returns the intent it started (the home screen's). */
	protected static Intent logIn(String username, String password) throws InterruptedException {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username)).setText(username);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		waitForReply();
		return nextStarted();
	}
}
