/*
 * Exercises the kiosk home and the section screens it opens. home() logs in and builds
 * HomeMainActivity. openSection taps a numbered tile and starts the MainActivity it requested,
 * whose centre frame holds the section fragment and whose left frame holds the menu. TILES,
 * ENTRIES and SECTIONS are parallel arrays indexed by section number minus one. The exit and
 * password-change flows run through popup windows, each found as the application's latest popup.
 * homeController is kept only so the message test can cycle the home through its lifecycle.
 */
package com.dalvilix.kuaxuewang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvilix.kuaxuewang.activities.ChangePasswordActivity;
import com.dalvilix.kuaxuewang.activities.FeedBackActivity;
import com.dalvilix.kuaxuewang.activities.HomeMainActivity;
import com.dalvilix.kuaxuewang.activities.LoginActivity;
import com.dalvilix.kuaxuewang.activities.MainActivity;
import com.dalvilix.kuaxuewang.activities.MessageActivity;
import com.dalvilix.kuaxuewang.activities.MessageDetailsActivity;
import com.dalvilix.kuaxuewang.activities.SplashActivity;
import com.dalvilix.kuaxuewang.config.AppConfig;
import com.dalvilix.kuaxuewang.config.PrefsHelper;
import com.dalvilix.kuaxuewang.threadcomm.UpdataService;
import com.dalvilix.kuaxuewang.view.AccountFragment;
import com.dalvilix.kuaxuewang.view.ErrorBookFragment;
import com.dalvilix.kuaxuewang.view.HomeworkFragment;
import com.dalvilix.kuaxuewang.view.MainMenuFragment;
import com.dalvilix.kuaxuewang.view.PracticeFragment;
import com.dalvilix.kuaxuewang.view.DocumentListFragment;
import com.dalvilix.kuaxuewang.view.SubjectListFragment;
import com.dalvilix.kuaxuewang.view.VideoListFragment;
import com.wjl.daoxuewang.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

public class KioskTest extends AppTestSupport {

	/**
	 * Home tiles for sections 1 to 7. Element n−1 belongs to section n.
	 */
	private static final int[] TILES = { R.id.ll_menu_home1, R.id.ll_menu_home2, R.id.ll_menu_home3,
			R.id.ll_menu_home4, R.id.ll_menu_home5, R.id.ll_menu_home6, R.id.ll_menu_home7 };
	/**
	 * Left-menu entries for the same seven sections, in the same order.
	 */
	private static final int[] ENTRIES = { R.id.mainPage1, R.id.mainPage2, R.id.mainPage3, R.id.mainPage4,
			R.id.mainPage5, R.id.mainPage6, R.id.mainPage7 };
	/**
	 * The fragment class each section shows in the centre frame, indexed the same way.
	 */
	private static final Class<?>[] SECTIONS = { DocumentListFragment.class, VideoListFragment.class,
			HomeworkFragment.class, PracticeFragment.class, SubjectListFragment.class, AccountFragment.class,
			ErrorBookFragment.class };

	/**
	 * Set by home(), so a test can pause, stop and restart the home screen.
	 */
	private ActivityController<HomeMainActivity> homeController;

	/** Logs in, then starts the kiosk home as the launcher would and waits for its messages. */
	private HomeMainActivity home() throws InterruptedException {
		// The login result is not asserted here.
		logIn("student", "123456");
		homeController = Robolectric.buildActivity(HomeMainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HomeMainActivity.class)).setup();
		waitForReply();
		return homeController.get();
	}

	/** Taps a tile of the kiosk home and starts the MainActivity it asked for. */
	private static MainActivity openSection(HomeMainActivity home, int n) {
		// Tile n is TILES[n-1], and the intent it sends must target MainActivity with num set to
		// n.
		home.findViewById(TILES[n - 1]).performClick();
		Intent sent = nextStarted();
		assertEquals(MainActivity.class.getName(), sent.getComponent().getClassName());
		assertEquals(n, sent.getIntExtra("num", 0));
		return start(MainActivity.class, sent);
	}

	private static Fragment center(MainActivity main) {
		// Idles first so that fragment transactions posted by a tap are committed before the
		// lookup.
		shadowOf(Looper.getMainLooper()).idle();
		return main.getSupportFragmentManager().findFragmentById(R.id.center_frame);
	}

	private static boolean menuOpen(MainActivity main) {
		// The menu counts as open exactly when the left frame is visible.
		return main.findViewById(R.id.left_frame).getVisibility() == View.VISIBLE;
	}

	private static PopupWindow popup() {
		// Returns the most recent popup. Once a second popup opens, an earlier reference still
		// points to the first one.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static void type(PopupWindow popup, int id, String text) {
		((EditText) popup.getContentView().findViewById(id)).setText(text);
	}

	private static void tap(PopupWindow popup, int id) {
		popup.getContentView().findViewById(id).performClick();
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void kioskHomeShowsMessagesAndRefreshesOnReturn() throws Exception {
		HomeMainActivity home = home();
		// Both counters read 2, while the list below holds three messages.
		assertEquals("2", text(home, R.id.tv_list_num_one));
		assertEquals("2", text(home, R.id.tv_list_num_list));
		assertEquals("英语单词听写改到周四。", text(home, R.id.tv_content));
		assertEquals("2024-03-03 08:00:00", text(home, R.id.tv_time));
		assertEquals(View.VISIBLE, home.findViewById(R.id.iv_first_one).getVisibility());

		// Tapping the single-message block switches to the list view, and tapping the list block
		// switches back.
		home.findViewById(R.id.rl_one_layout).performClick();
		assertEquals(View.GONE, home.findViewById(R.id.rl_one_text).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.rl_list_text).getVisibility());
		ListView list = home.findViewById(R.id.lv_list_message);
		assertEquals(3, list.getAdapter().getCount());
		home.findViewById(R.id.rl_list_layout).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.rl_one_text).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.rl_list_text).getVisibility());

		home.findViewById(R.id.rl_more_message).performClick();
		assertEquals(MessageActivity.class.getName(), nextStarted().getComponent().getClassName());

		// A row is built straight from the adapter. Its access button opens the details for
		// message id 3.
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.rl_item_access).performClick();
		Intent detail = nextStarted();
		assertEquals(MessageDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("3", detail.getStringExtra("id"));
		// The home is paused and stopped before the details screen starts, so the restart below
		// runs the refresh.
		homeController.pause().stop();
		start(MessageDetailsActivity.class, detail);
		waitForReply();

		homeController.restart().start().resume();
		waitForReply();
		// After the details screen has run, the counter drops to 1 and the marker is hidden.
		assertEquals("1", text(home, R.id.tv_list_num_one));
		assertEquals(View.INVISIBLE, home.findViewById(R.id.iv_first_one).getVisibility());
	}

	@Test
	public void tilesOpenTheirSectionsBesideTheMenu() throws Exception {
		HomeMainActivity home = home();
		// Each tile sets AppConfig.userName to its section number and shows that section's
		// fragment beside the menu fragment.
		for (int n = 1; n <= 7; n++) {
			MainActivity main = openSection(home, n);
			assertEquals(String.valueOf(n), AppConfig.userName);
			assertTrue("section " + n, SECTIONS[n - 1].isInstance(center(main)));
			assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.left_frame) instanceof MainMenuFragment);
		}
	}

	/** Android rebuilds the videos and practice screens in a new process, where no tile has chosen a section. */
	@Test
	public void sectionScreensComeBackInANewProcess() throws Exception {
		HomeMainActivity home = home();
		// Only sections 2 and 4 are checked. Clearing AppConfig.userName before recreate matches a
		// new process where no tile has set it, and the menu must still come back.
		for (int n : new int[] { 2, 4 }) {
			home.findViewById(TILES[n - 1]).performClick();
			ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
			waitForReply();
			AppConfig.userName = "";
			main.recreate();
			assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.left_frame) instanceof MainMenuFragment);
		}
	}

	@Test
	public void leftMenuSwitchesSectionsAndLeavesForHome() throws Exception {
		MainActivity main = openSection(home(), 6);
		waitForReply();
		for (int n = 1; n <= 7; n++) {
			// The menu button sits inside the current section's view, so it is reached through the
			// centre fragment.
			center(main).getView().findViewById(R.id.ll_left).performClick();
			assertTrue(menuOpen(main));
			main.findViewById(ENTRIES[n - 1]).performClick();
			assertTrue("entry " + n, SECTIONS[n - 1].isInstance(center(main)));
			assertEquals(String.valueOf(n), AppConfig.userName);
			assertFalse(menuOpen(main));
			// Lets any reply for the newly shown section arrive before the next switch.
			waitForReply();
		}
		// The eighth menu entry leaves for home by finishing the section screen.
		main.findViewById(R.id.mainPage8).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void accountSectionShowsUserAndActs() throws Exception {
		HomeMainActivity home = home();
		MainActivity main = openSection(home, 6);
		waitForReply();
		assertEquals("小明", text(main, R.id.tv_user_name));
		assertEquals("2", text(main, R.id.tv_list_num_one));

		// Each tapped row must start the activity at the same index of opens. The last row logs
		// out.
		int[] taps = { R.id.ly_message, R.id.ly_change_pwd, R.id.ly_comment_feedback, R.id.btn_back_login };
		Class<?>[] opens = { MessageActivity.class, ChangePasswordActivity.class, FeedBackActivity.class,
				LoginActivity.class };
		for (int i = 0; i < taps.length; i++) {
			main.findViewById(taps[i]).performClick();
			assertEquals(opens[i].getName(), nextStarted().getComponent().getClassName());
		}
		// Logging out, the last tap above, leaves the stored password empty.
		assertEquals("", PrefsHelper.get(main, "password"));

		// With the stub's current version, the check only shows a toast, and the latest dialog is
		// still the one from before the tap.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		main.findViewById(R.id.ly_version).performClick();
		waitUntil(() -> "您正在使用最新版本，谢谢支持！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());

		// Raising the stub's version code to 2 makes the check offer an update in a dialog
		// carrying the stub's notes. Accepting starts UpdataService.
		StubServer.setVersionCode(2);
		main.findViewById(R.id.ly_version).performClick();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("修复了一些问题。", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UpdataService.class.getName(), service.getComponent().getClassName());
	}

	@Test
	public void exitTakesTheStoredPassword() throws Exception {
		HomeMainActivity home = home();
		// The eighth tile opens the exit popup.
		home.findViewById(R.id.ll_menu_home8).performClick();
		PopupWindow exit = popup();
		assertTrue(exit.isShowing());

		// A wrong password keeps the popup showing and the home running.
		type(exit, R.id.eixt_pass, "0000");
		tap(exit, R.id.btnExit);
		assertEquals("退出密码错误!", ShadowToast.getTextOfLatestToast());
		assertTrue(exit.isShowing());
		assertFalse(home.isFinishing());

		// The stored password closes the popup and finishes the home. The last broadcast sent is
		// STARTUP_APP with startup set to the string false.
		type(exit, R.id.eixt_pass, "1234");
		tap(exit, R.id.btnExit);
		assertFalse(exit.isShowing());
		assertTrue(home.isFinishing());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent last = sent.get(sent.size() - 1);
		assertEquals("android.intent.action.STARTUP_APP", last.getAction());
		assertEquals("false", last.getStringExtra("startup"));
	}

	@Test
	public void exitPasswordCanBeChanged() throws Exception {
		HomeMainActivity home = home();
		home.findViewById(R.id.ll_menu_home8).performClick();
		PopupWindow exit = popup();
		// The change button opens a second popup. The exit reference still points to the first
		// popup.
		tap(exit, R.id.btnCPConfirm);
		PopupWindow change = popup();
		assertTrue(change.isShowing());

		// The old password is checked first, then whether the two new ones match. A refused change
		// keeps the popup open.
		type(change, R.id.et_old, "9999");
		type(change, R.id.et_new1, "5678");
		type(change, R.id.et_new2, "5678");
		tap(change, R.id.btnConfirm);
		assertEquals("原始密码错误!", ShadowToast.getTextOfLatestToast());

		type(change, R.id.et_old, "1234");
		type(change, R.id.et_new2, "5679");
		tap(change, R.id.btnConfirm);
		assertEquals("两次密码输入不一致!", ShadowToast.getTextOfLatestToast());
		assertTrue(change.isShowing());

		type(change, R.id.et_new2, "5678");
		tap(change, R.id.btnConfirm);
		assertFalse(change.isShowing());

		// After the change, the old password no longer passes the exit popup and the new one does.
		type(exit, R.id.eixt_pass, "1234");
		tap(exit, R.id.btnExit);
		assertEquals("退出密码错误!", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		type(exit, R.id.eixt_pass, "5678");
		tap(exit, R.id.btnExit);
		assertTrue(home.isFinishing());
	}

	@Test
	public void firstMainStartInstallsTheShortcutOnce() throws Exception {
		HomeMainActivity home = home();
		openSection(home, 3);
		// Starting the first MainActivity sends exactly one broadcast: a launcher shortcut that
		// opens SplashActivity.
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent shortcut = sent.get(sent.size() - 1);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(SplashActivity.class.getName(), target.getComponent().getClassName());
		assertEquals(1, sent.size());

		// Broadcasts are cleared so the test can show that a later section start sends none.
		shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
		openSection(home, 7);
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
	}

	@Test
	public void cancelledChangeKeepsTheOldPassword() throws Exception {
		HomeMainActivity home = home();
		home.findViewById(R.id.ll_menu_home8).performClick();
		PopupWindow exit = popup();
		tap(exit, R.id.btnCPConfirm);
		PopupWindow change = popup();
		type(change, R.id.et_old, "1234");
		type(change, R.id.et_new1, "5678");
		type(change, R.id.et_new2, "5678");
		// Cancel closes the change popup without saving, even with valid entries typed.
		tap(change, R.id.btnCancel);
		assertFalse(change.isShowing());
		type(exit, R.id.eixt_pass, "1234");
		tap(exit, R.id.btnExit);
		assertTrue(home.isFinishing());
	}

	@Test
	public void emptyOrUnreachableInboxLeavesThePreviewBlank() throws Exception {
		// Emptying the stub's messages gives a zero count, a blank preview and an empty list.
		StubServer.data().getJSONArray("messages").clear();
		HomeMainActivity home = home();
		assertEquals("0", text(home, R.id.tv_list_num_one));
		assertEquals("", text(home, R.id.tv_content));
		assertEquals(0, ((ListView) home.findViewById(R.id.lv_list_message)).getAdapter().getCount());

		// A second home started while the server is down reports the failed request and keeps the
		// preview blank.
		StubServer.stop();
		try {
			HomeMainActivity other = start(HomeMainActivity.class,
					new Intent(RuntimeEnvironment.getApplication(), HomeMainActivity.class));
			waitForReply();
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请求失败："));
			assertEquals("", text(other, R.id.tv_content));
		} finally {
			StubServer.start();
		}
	}
}
