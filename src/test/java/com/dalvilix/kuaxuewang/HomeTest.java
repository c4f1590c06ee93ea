/*
 * Drives the logged-in screens end to end under Robolectric against StubServer and checks view
 * text, toasts, dialogs, started intents and the stub's stored JSON. Each test logs in through
 * home(), then moves between screens by clicking a view and starting the intent the app asked for
 * with open(). Helpers build on one another: personCentre takes a started home screen, and
 * passwordForm chains both. After any click that sends a request, the test calls waitForReply or
 * waitUntil before asserting, so that order must be kept. Tests share the static
 * AppConfig.userToken, the PrefsHelper values, ProgressHelper.progressDialog and StubServer's data
 * and version code.
 */
package com.dalvilix.kuaxuewang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.activities.ChangePasswordActivity;
import com.dalvilix.kuaxuewang.activities.FeedBackActivity;
import com.dalvilix.kuaxuewang.activities.HomeMainDActivity;
import com.dalvilix.kuaxuewang.activities.JiXuCeShiActivity;
import com.dalvilix.kuaxuewang.activities.LoginActivity;
import com.dalvilix.kuaxuewang.activities.MessageActivity;
import com.dalvilix.kuaxuewang.activities.MessageDetailsActivity;
import com.dalvilix.kuaxuewang.activities.PersonCenterActivity;
import com.dalvilix.kuaxuewang.activities.ZhangJieCeShiActivity;
import com.dalvilix.kuaxuewang.activities.ZhiShiDianCeShiActivity;
import com.dalvilix.kuaxuewang.config.AppConfig;
import com.dalvilix.kuaxuewang.config.PrefsHelper;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.threadcomm.UpdataService;
import com.wjl.daoxuewang.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

public class HomeTest extends AppTestSupport {

	/**
	 * Application context used to read and write stored PrefsHelper values in the password and
	 * logout tests.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void clearGlobals() {
		// userToken is a static field, so it is emptied before every test.
		// serverDownShowsTheFailureOnEachScreen asserts it is still this empty value after its
		// requests fail.
		AppConfig.userToken = "";
	}

	// ---- jobs ----

	@Test
	public void subjectVersionAndGradeFollowThePicks() throws Exception {
		// Defaults shown right after login, before any pick.
		HomeMainDActivity home = home();
		assertEquals("语文", text(home, R.id.tv_zx_kemu));
		assertEquals("人教版", text(home, R.id.tv_zx_banben));
		assertEquals("七年级", text(home, R.id.tv_zx_nianji));

		home.findViewById(R.id.rl_kemus).performClick();
		// pick returns the row count, so this checks the subject drop-down has 5 rows while
		// choosing row 1.
		assertEquals(5, pick(R.id.lv_popwinkemu, 1));
		waitForReply();
		assertEquals("数学", text(home, R.id.tv_zx_kemu));

		home.findViewById(R.id.rl_banbens).performClick();
		assertEquals(2, pick(R.id.lv_popwinbanben, 1)); // 数学: 人教版, 北师大版
		waitForReply();
		assertEquals("北师大版", text(home, R.id.tv_zx_banben));

		home.findViewById(R.id.rl_nianjis).performClick();
		assertEquals(2, pick(R.id.lv_popwinnianji, 1)); // 北师大版: 七年级, 八年级
		// No waitForReply here: choosing a grade updates the label at once, unlike the subject and
		// version picks.
		assertEquals("八年级", text(home, R.id.tv_zx_nianji));
	}

	@Test
	public void tilesOpenTheirScreens() throws Exception {
		HomeMainDActivity home = home();
		home.findViewById(R.id.ly_zhangjie_ceshi).performClick();
		// Each tile starts one activity, and nextStarted yields that intent. The three test tiles
		// pass the current subject's kemu_id.
		Intent chapter = nextStarted();
		assertEquals(ZhangJieCeShiActivity.class.getName(), chapter.getComponent().getClassName());
		assertEquals("1", chapter.getStringExtra("kemu_id"));
		assertEquals("1117", chapter.getStringExtra("nianji_id")); // 语文 人教版 七年级

		home.findViewById(R.id.ly_zhishidian_ceshi).performClick();
		Intent point = nextStarted();
		assertEquals(ZhiShiDianCeShiActivity.class.getName(), point.getComponent().getClassName());
		assertEquals("1", point.getStringExtra("kemu_id"));

		home.findViewById(R.id.ly_jixu_ceshi).performClick();
		Intent more = nextStarted();
		assertEquals(JiXuCeShiActivity.class.getName(), more.getComponent().getClassName());
		assertEquals("1", more.getStringExtra("kemu_id"));

		home.findViewById(R.id.ly_person_center).performClick();
		assertEquals(PersonCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void newerVersionOnStartDownloadsAndInstalls() throws Exception {
		// Makes the stub report a newer version code, so starting home brings up the upgrade
		// dialog.
		StubServer.setVersionCode(2);
		home();
		AlertDialog dialog = updateDialog();
		assertEquals("软件升级", shadowOf(dialog).getTitle());
		assertEquals("修复了一些问题。", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work the button click posted, so the service start is recorded before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UpdataService.class.getName(), service.getComponent().getClassName());

		// Robolectric only records startService, so the test builds UpdataService from the same
		// intent and runs one start command itself (flags 0, startId 1).
		Robolectric.buildService(UpdataService.class, service).create().startCommand(0, 1);
		// A one-slot array lets the lambda store the intent, because a captured local must be
		// effectively final.
		Intent[] install = new Intent[1];
		waitUntil(() -> (install[0] = nextStarted()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// The install intent's data path must name a file whose bytes equal the stub's served APK.
		assertArrayEquals(Files.readAllBytes(new File("stubs/files/update/kuaxuewang.apk").toPath()),
				Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
	}

	@Test
	public void personCentreShowsNicknameAndUnreadCount() throws Exception {
		// The nickname comes from the profile request that personCentre waits for.
		ActivityController<PersonCenterActivity> centre = personCentre(home());
		assertEquals("小明", text(centre.get(), R.id.tv_user_name));

		centre.get().findViewById(R.id.ly_message).performClick();
		ActivityController<MessageActivity> list = open(MessageActivity.class);
		waitForReply();
		// Closing the list and driving the centre through restart, start and resume reproduces
		// coming back to it. The unread count is checked on that return path.
		list.pause().stop().destroy();
		centre.restart().start().resume();
		assertEquals("2", text(centre.get(), R.id.tv_list_num_one));
	}

	@Test
	public void versionCheckFromPersonCentre() throws Exception {
		HomeMainDActivity home = home();
		PersonCenterActivity centre = personCentre(home).get();
		centre.findViewById(R.id.ly_version).performClick();
		// With the default version code, the check ends in a toast rather than a dialog.
		waitUntil(() -> "您正在使用最新版本，谢谢支持！".equals(ShadowToast.getTextOfLatestToast()));

		// Raising the version to 3 makes the same button open the upgrade dialog.
		StubServer.setVersionCode(3);
		centre.findViewById(R.id.ly_version).performClick();
		AlertDialog dialog = updateDialog();
		assertEquals("修复了一些问题。", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UpdataService.class.getName(), service.getComponent().getClassName());
	}

	@Test
	public void passwordChangeTakesEffectOnServerAndNextLogin() throws Exception {
		ChangePasswordActivity form = passwordForm();
		fill(form, "123456", "654321", "654321");
		waitForReply();
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
		// User 0 in the stub is the account home() logged in as, so its stored password must
		// change.
		assertEquals("654321", StubServer.data().getJSONArray("users").getJSONObject(0).getString("password"));
		assertEquals("654321", PrefsHelper.get(app, "password"));

		start(LoginActivity.class, new Intent()); // the next start logs in by itself with the new one
		waitForReply();
		assertEquals(HomeMainDActivity.class.getName(), nextStarted().getComponent().getClassName());
		// Clearing the stored password stops the automatic login, so logIn checks the typed
		// credentials. The old password now yields no intent and the new one reaches home.
		PrefsHelper.set(app, "password", "");
		assertNull(logIn("student", "123456"));
		assertEquals(HomeMainDActivity.class.getName(), logIn("student", "654321").getComponent().getClassName());
	}

	@Test
	public void feedbackIsSentAndKept() throws Exception {
		personCentre(home()).get().findViewById(R.id.ly_comment_feedback).performClick();
		FeedBackActivity form = open(FeedBackActivity.class).get();
		form.findViewById(R.id.btn_feedback_submit).performClick();
		// An empty submit is refused on the device and never reaches the server.
		assertEquals("意见不能为空!", ShadowToast.getTextOfLatestToast());
		assertTrue(StubServer.data().getJSONArray("feedback").isEmpty());

		((EditText) form.findViewById(R.id.et_feedback_feed)).setText("  题目太少了  ");
		form.findViewById(R.id.btn_feedback_submit).performClick();
		waitForReply();
		assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
		JSONObject kept = StubServer.data().getJSONArray("feedback").getJSONObject(0);
		assertEquals("1", kept.getString("uid"));
		assertEquals("题目太少了", kept.getString("content"));
	}

	@Test
	public void messagesPageByTenNewestFirst() throws Exception {
		// Adds 12 messages, m5 to m16, for user 1. Their dates run from day 15 to day 26 (10 + i).
		// Even i are unread ("0"), odd i are read ("1").
		for (int i = 5; i <= 16; i++) {
			JSONObject m = new JSONObject(true);
			m.put("id", "m" + i);
			m.put("uid", "1");
			m.put("content", "通知" + i);
			m.put("sendtime", "2024-04-" + (10 + i) + " 08:00:00");
			m.put("bread", i % 2 == 0 ? "0" : "1");
			StubServer.data().getJSONArray("messages").add(m);
		}
		personCentre(home()).get().findViewById(R.id.ly_message).performClick();
		MessageActivity list = open(MessageActivity.class).get();
		waitForReply();
		ListView lv = list.findViewById(R.id.lv_message_list);
		// The first page holds 10 rows, newest first. Row 0 is m16 (unread), so its iv_first
		// marker shows; row 1 is m15 (read) and hides it.
		assertEquals(10, lv.getAdapter().getCount());
		assertEquals("通知16", rowText(lv, 0, R.id.tv_msglist_title));
		assertEquals("2024-04-26 08:00:00", rowText(lv, 0, R.id.tv_msglist_time));
		assertEquals(View.VISIBLE, row(lv, 0).findViewById(R.id.iv_first).getVisibility());
		assertEquals(View.INVISIBLE, row(lv, 1).findViewById(R.id.iv_first).getVisibility());

		pull(list, false); // up: the next page
		// The second page adds the remaining 5: m6 and m5, then the three messages the stub
		// already held. Row 14 is the oldest of those.
		assertEquals(15, lv.getAdapter().getCount());
		assertEquals("请按时完成数学作业。", rowText(lv, 14, R.id.tv_msglist_title));

		pull(list, false); // a page with nothing
		assertEquals("没有更多消息了！", ShadowToast.getTextOfLatestToast());
		assertEquals(15, lv.getAdapter().getCount());

		// Drops the last array element, m16, so after the refresh m15 heads page 1.
		StubServer.data().getJSONArray("messages").remove(StubServer.data().getJSONArray("messages").size() - 1);
		pull(list, true); // down: page 1 again
		assertEquals(10, lv.getAdapter().getCount());
		assertEquals("通知15", rowText(lv, 0, R.id.tv_msglist_title));
	}

	@Test
	public void readingAMessageMarksItRead() throws Exception {
		ActivityController<PersonCenterActivity> centre = personCentre(home());
		centre.get().findViewById(R.id.ly_message).performClick();
		ActivityController<MessageActivity> list = open(MessageActivity.class);
		waitForReply();
		ListView lv = list.get().findViewById(R.id.lv_message_list);
		// Before any added messages, row 0 is the stub's newest message, element 2 of its array,
		// which starts unread.
		assertEquals(View.VISIBLE, row(lv, 0).findViewById(R.id.iv_first).getVisibility());
		lv.performItemClick(row(lv, 0), 0, 0);

		ActivityController<MessageDetailsActivity> details = open(MessageDetailsActivity.class);
		waitForReply();
		assertEquals("英语单词听写改到周四。", text(details.get(), R.id.tv_msg_content));
		assertEquals("2024-03-03 08:00:00", text(details.get(), R.id.tv_msg_time));
		// Opening the details marks that message read on the server.
		assertEquals("1", StubServer.data().getJSONArray("messages").getJSONObject(2).getString("bread"));

		details.get().findViewById(R.id.ll_left).performClick();
		assertTrue(details.get().isFinishing());
		// The list is paused before the details screen is destroyed and resumed after it, matching
		// the real return order. This reloads the list.
		list.pause();
		details.pause().stop().destroy();
		list.resume();
		lv.onTouchModeChanged(true); // a touch before the reload's reply lays out the emptied list
		waitForReply();
		// After the reload, the row is drawn as read.
		assertEquals(View.INVISIBLE, row(lv, 0).findViewById(R.id.iv_first).getVisibility());
		list.get().findViewById(R.id.ll_left).performClick();
		list.pause().stop().destroy();
		centre.restart().start().resume();
		// One of the two unread messages has been read, so the count drops from 2 to 1.
		assertEquals("1", text(centre.get(), R.id.tv_list_num_one));
	}

	@Test
	public void logoutForgetsThePassword() throws Exception {
		personCentre(home()).get().findViewById(R.id.btn_back_login).performClick();
		// Logging out empties the stored password and returns to the login screen.
		assertEquals("", PrefsHelper.get(app, "password"));
		Intent login = nextStarted();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

		// Cleared so that a request started by the login screen would leave a dialog here; it
		// stays null.
		ProgressHelper.progressDialog = null;
		LoginActivity screen = start(LoginActivity.class, login);
		// The username is kept and filled in; only the password is forgotten.
		assertEquals("student", ((EditText) screen.findViewById(R.id.login_username)).getText().toString());
		assertEquals("", ((EditText) screen.findViewById(R.id.login_password)).getText().toString());
		assertNull(ProgressHelper.progressDialog); // no request: it waits for the password
	}

	// ---- rules and error paths ----

	@Test
	public void passwordFormRefusesBadInputAndWrongCurrentPassword() throws Exception {
		ChangePasswordActivity form = passwordForm();
		// Each fill submits once. The checks below cover empty fields first, then length (7
		// characters fail, 6 pass), then a mismatch.
		fill(form, "", "654321", "654321");
		assertEquals("当前密码不能为空!", ShadowToast.getTextOfLatestToast());
		fill(form, "123456", "", "654321");
		assertEquals("新密码不能为空!", ShadowToast.getTextOfLatestToast());
		fill(form, "123456", "654321", "");
		assertEquals("再次输入密码不能为空!", ShadowToast.getTextOfLatestToast());
		fill(form, "123456", "6543210", "6543210");
		assertEquals("密码长度不对!", ShadowToast.getTextOfLatestToast());
		fill(form, "123456", "654321", "654320");
		assertEquals("新密码和再次密码不一致!", ShadowToast.getTextOfLatestToast());

		// Valid input with the wrong current password reaches the server, which refuses it. The
		// form stays open and neither copy of the password changes.
		fill(form, "111111", "654321", "654321");
		waitForReply();
		assertEquals("返回异常:原密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		assertEquals("123456", StubServer.data().getJSONArray("users").getJSONObject(0).getString("password"));
		assertEquals("123456", PrefsHelper.get(app, "password"));
	}

	@Test
	public void sameVersionShowsNoDialogAndCancelCloses() throws Exception {
		home();
		// 60 rounds of idling and 25 ms sleeps, about 1.5 s, give the version check time to answer
		// before the test asserts that no dialog appeared.
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertNull(findUpdateDialog());

		StubServer.setVersionCode(2);
		home();
		AlertDialog dialog = updateDialog();
		// The negative button closes the dialog without starting the update service.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	@Test
	public void serverDownShowsTheFailureOnEachScreen() throws Exception {
		HomeMainDActivity home = home();
		// The finally block restarts the server, so a failed assertion cannot leave it down.
		StubServer.stop();
		try {
			ActivityController<PersonCenterActivity> centre = personCentre(home);
			// The failed profile request shows a toast with code -1 and leaves the nickname empty.
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请求失败：-1"));
			assertEquals("", text(centre.get(), R.id.tv_user_name));

			centre.get().findViewById(R.id.ly_message).performClick();
			MessageActivity list = open(MessageActivity.class).get();
			waitForReply();
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请求失败：-1"));
			// The failed list request leaves the adapter empty.
			assertEquals(0, ((ListView) list.findViewById(R.id.lv_message_list)).getAdapter().getCount());
			assertEquals("", AppConfig.userToken);
		} finally {
			StubServer.start();
		}
	}

	// ---- helpers ----

	private HomeMainDActivity home() throws Exception {
		// Logs in with the stub's student account and starts home from the intent the login
		// produced, then waits for home's first reply.
		HomeMainDActivity home = start(HomeMainDActivity.class, logIn("student", "123456"));
		waitForReply();
		return home;
	}

	private ActivityController<PersonCenterActivity> personCentre(HomeMainDActivity home) throws Exception {
		// Opens the centre through the home tile, as a user would, and waits for its profile
		// request.
		home.findViewById(R.id.ly_person_center).performClick();
		ActivityController<PersonCenterActivity> centre = open(PersonCenterActivity.class);
		waitForReply();
		return centre;
	}

	private ChangePasswordActivity passwordForm() throws Exception {
		// Every call makes a fresh login and a fresh home screen.
		personCentre(home()).get().findViewById(R.id.ly_change_pwd).performClick();
		return open(ChangePasswordActivity.class).get();
	}

	/** Starts the activity the app just asked for, which must be of the given class. */
	private static <T extends android.app.Activity> ActivityController<T> open(Class<T> cls) {
		Intent intent = nextStarted();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// setup() runs the activity through create, start and resume and makes it visible.
		return Robolectric.buildActivity(cls, intent).setup();
	}

	/**
	 * Fills all three password fields and submits, so every call is exactly one attempt.
	 */
	private static void fill(ChangePasswordActivity form, String curr, String new1, String new2) {
		((EditText) form.findViewById(R.id.et_change_pwd_curr)).setText(curr);
		((EditText) form.findViewById(R.id.et_change_pwd_new)).setText(new1);
		((EditText) form.findViewById(R.id.et_change_pwd_new2)).setText(new2);
		form.findViewById(R.id.btn_change_submit).performClick();
	}

	/** Taps row pos of the shown drop-down whose list has the given id; returns the row count. */
	private int pick(int listId, int pos) {
		ListView lv = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(listId);
		int count = lv.getAdapter().getCount();
		// The click handler sits on the row's rl_item_access view, not on the list item, so that
		// view is clicked.
		row(lv, pos).findViewById(R.id.rl_item_access).performClick();
		return count;
	}

	/** Pulls the message list down (header) or up (footer) past the bar, then waits for the page. */
	private static void pull(MessageActivity list, boolean down) throws Exception {
		ListView lv = list.findViewById(R.id.lv_message_list);
		// Scrolls to the first or last row so that the drag reaches the header or the footer.
		lv.setSelection(down ? 0 : lv.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		View view = list.findViewById(R.id.main_pull_refresh_view);
		// The drag goes from y 300 to 600 when pulling down, or to 0 when pulling up. A midpoint
		// move (450 or 150) comes first, so the gesture arrives in two steps.
		float from = 300, to = down ? 600 : 0;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (from + to) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, to, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, to, 0));
		// Lets a second of delayed work, such as the bar's release, run before waiting for the
		// page's reply.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		waitForReply();
	}

	private static View row(ListView lv, int pos) {
		// Builds a fresh row view with no view to reuse, so it shows the adapter's current data
		// without a layout pass.
		return lv.getAdapter().getView(pos, null, lv);
	}

	private static String rowText(ListView lv, int pos, int id) {
		return ((TextView) row(lv, pos).findViewById(id)).getText().toString();
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static AlertDialog findUpdateDialog() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// ProgressDialog is a subclass of AlertDialog, so it is excluded to keep a loading
			// dialog from being taken for the upgrade prompt. Dialogs already dismissed are
			// skipped as well.
			if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) {
				return (AlertDialog) d;
			}
		}
		return null;
	}

	private static AlertDialog updateDialog() throws InterruptedException {
		// Waits until the dialog shows, then looks it up again, since the lambda cannot return it.
		waitUntil(() -> findUpdateDialog() != null);
		return findUpdateDialog();
	}
}
