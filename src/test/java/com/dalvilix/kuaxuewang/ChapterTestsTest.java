/*
 * Robolectric tests for the practice path that starts on the home screen: the chapter and
 * knowledge-point trees, a test screen with its answer card and timer, submitting and saving for
 * later, the continue list with paging, resuming a saved test, the report with its analysis lists,
 * and failed replies. Each test logs in, picks a subject on the home screen and walks the screens
 * through the helpers at the end. It then checks both the views and the records that StubServer
 * holds in its data. Expected names and ids come from the server's seeded data as it stands after
 * the per-test reset.
 */
package com.dalvilix.kuaxuewang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.activities.DoZxJxceActivity;
import com.dalvilix.kuaxuewang.activities.HomeMainDActivity;
import com.dalvilix.kuaxuewang.activities.JiXuCeShiActivity;
import com.dalvilix.kuaxuewang.activities.LineWorkActivity;
import com.dalvilix.kuaxuewang.activities.ZhangJieCeShiActivity;
import com.dalvilix.kuaxuewang.activities.ZhiShiDianCeShiActivity;
import com.dalvilix.kuaxuewang.activities.ZxJieXiActivity;
import com.wjl.daoxuewang.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

public class ChapterTestsTest extends AppTestSupport {

	/**
	 * Opened by openHome and kept for the whole test, so later steps pick subjects and tiles on
	 * the same screen; null until the first helper needs it.
	 */
	private HomeMainDActivity home;
	/**
	 * Kept as a controller rather than only the activity, so a test can pause and resume the list
	 * to make it reload.
	 */
	private ActivityController<JiXuCeShiActivity> continueList;

	@Test
	public void chapterListOpensSectionOrChapter() throws Exception {
		ExpandableListView tree = openTree(R.id.ly_zhangjie_ceshi, ZhangJieCeShiActivity.class, R.id.elv_zj_list_open);
		assertEquals(2, tree.getExpandableListAdapter().getGroupCount()); // 数学 人教版 七年级's chapters only
		assertEquals("第一章 有理数", text(row(tree, 0, -1), R.id.tv_content_name));

		// Tapping child 1 of group 0 starts LineWorkActivity with that section's id, name and
		// subject id as extras.
		Intent section = child(tree, 0, 1);
		assertEquals("1012", section.getStringExtra("zhangjieId"));
		assertEquals("1.2 有理数", section.getStringExtra("zhangjieName"));
		assertEquals("2", section.getStringExtra("kemu_id"));
		assertEquals("1.2 有理数", text(row(tree, 0, 1), R.id.tv_content_name));

		// The image on a group row starts LineWorkActivity for the whole chapter, with the
		// chapter's id and name.
		row(tree, 1, -1).findViewById(R.id.img_zx_partent).performClick();
		Intent chapter = nextStarted();
		assertEquals(LineWorkActivity.class.getName(), chapter.getComponent().getClassName());
		assertEquals("102", chapter.getStringExtra("zhangjieId"));
		assertEquals("第二章 整式的加减", chapter.getStringExtra("zhangjieName"));

		// Picking another subject on the still-open home screen changes what the next tree lists.
		pickSubject(2, "英语");
		tree = openTree(R.id.ly_zhangjie_ceshi, ZhangJieCeShiActivity.class, R.id.elv_zj_list_open);
		assertEquals(1, tree.getExpandableListAdapter().getGroupCount());
		assertEquals("Unit 1 My name is Gina", text(row(tree, 0, -1), R.id.tv_content_name));

		pickSubject(4, "化学"); // a chapter not yet divided into sections has no rows under it
		tree = openTree(R.id.ly_zhangjie_ceshi, ZhangJieCeShiActivity.class, R.id.elv_zj_list_open);
		assertEquals(1, tree.getExpandableListAdapter().getGroupCount());
		assertEquals(0, tree.getExpandableListAdapter().getChildrenCount(0));
	}

	@Test
	public void knowledgePointListOpensPointOrGroup() throws Exception {
		ExpandableListView tree = openTree(R.id.ly_zhishidian_ceshi, ZhiShiDianCeShiActivity.class, R.id.elv_zsd_list_open);
		assertEquals(2, tree.getExpandableListAdapter().getGroupCount());

		Intent point = child(tree, 0, 1);
		assertEquals("2012", point.getStringExtra("zhangjieId"));
		assertEquals("绝对值", point.getStringExtra("zhangjieName"));
		assertEquals("2", point.getStringExtra("kemu_id"));
		// Once its question reply is handled, the test screen shows the point's name as its title.
		LineWorkActivity work = start(LineWorkActivity.class, point);
		waitForReply();
		assertEquals("绝对值", text(work, R.id.tv_zx_km_id));

		// A group row's image sends the group's own id, 202 here.
		row(tree, 1, -1).findViewById(R.id.img_zx_partent).performClick();
		assertEquals("202", nextStarted().getStringExtra("zhangjieId"));
	}

	@Test
	public void testShowsCardsAnswerCardAndTimer() throws Exception {
		// Section 1.1 holds two questions, so the screen builds two cards and two numbered circles
		// on the answer card.
		LineWorkActivity work = openSection(0, 0);
		assertEquals("1.1 正数和负数", text(work, R.id.tv_zx_km_id));
		ViewGroup cards = work.findViewById(R.id.ly_testline1);
		ViewGroup circles = work.findViewById(R.id.ly_zx_datika_liebiao);
		assertEquals(2, cards.getChildCount());
		assertEquals("第2题", text(cards.getChildAt(1), R.id.tv_do_hw_num));
		assertEquals("2", ((TextView) ((ViewGroup) circles.getChildAt(1)).getChildAt(0)).getText().toString());

		// The answer-card button opens the full card and hides its collapsed bar; the close
		// control reverses both.
		work.findViewById(R.id.ry_zx_dowork_tika).performClick();
		assertEquals(View.VISIBLE, work.findViewById(R.id.ly_zx_datika_xia).getVisibility());
		assertEquals(View.GONE, work.findViewById(R.id.ly_zx_datika_shang).getVisibility());
		work.findViewById(R.id.ly_zx_datika_xiao).performClick();
		assertEquals(View.GONE, work.findViewById(R.id.ly_zx_datika_xia).getVisibility());
		assertEquals(View.VISIBLE, work.findViewById(R.id.ly_zx_datika_shang).getVisibility());

		pick(cards, 0, R.id.rb_do_hw_C);
		pick(cards, 1, R.id.rb_do_hw_B);
		// Over two seconds pass before the submit, and the stored usetime must reflect them; the
		// assertion message shows the stored value.
		Thread.sleep(2200);
		idle();
		work.findViewById(R.id.ly_zx_dowork_sumbit).performClick();
		waitForReply();
		assertTrue(lastTest().getString("usetime"), Integer.parseInt(lastTest().getString("usetime")) >= 2);
	}

	@Test
	public void submitRefusesGapsThenShowsGradedReport() throws Exception {
		LineWorkActivity work = openSection(0, 0);
		ViewGroup cards = work.findViewById(R.id.ly_testline1);
		// Counted before submitting, so the wait below can see the screen's timer thread end after
		// a successful submit.
		long timers = timers();
		// Only card 0 is answered, so the first submit is refused with a toast and the screen
		// stays open.
		pick(cards, 0, R.id.rb_do_hw_C);
		work.findViewById(R.id.ly_zx_dowork_sumbit).performClick();
		assertEquals("全部做完才能提交!", ShadowToast.getTextOfLatestToast());
		assertFalse(work.isFinishing());

		pick(cards, 1, R.id.rb_do_hw_A);
		work.findViewById(R.id.ly_zx_dowork_sumbit).performClick();
		waitForReply();
		assertEquals("答案提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(work.isFinishing());
		waitUntil(() -> timers() == timers - 1);
		JSONObject stored = lastTest();
		assertEquals("done", stored.getString("status"));
		// C is right for question 1 and A wrong for question 2, whose right answer is B, giving 1
		// of 2 and 50% in the report.
		assertEquals("[1,0]", stored.getString("conditon"));

		ZxJieXiActivity report = report();
		assertEquals("1.1 正数和负数", text(report, R.id.tv_zx_title));
		assertEquals("提交时间：" + stored.getString("commit_time"), text(report, R.id.tv_zx_zt_time));
		assertEquals("1", text(report, R.id.tv_dui_shu));
		assertEquals("/2", text(report, R.id.tv_zong_shu));
		assertEquals("50%", text(report, R.id.tv_tian_bfb));
		assertTrue(text(report, R.id.tv_tian_time).endsWith("秒"));
		ViewGroup marks = report.findViewById(R.id.ly_zx_liebiao);
		assertEquals(2, marks.getChildCount());
		assertCircle(marks.getChildAt(0), R.drawable.work_option_bg_current);
		assertCircle(marks.getChildAt(1), R.drawable.test_option_error);
	}

	@Test
	public void saveForLaterPutsTestInContinueList() throws Exception {
		// Section 1.2 is opened; saving with no answer is refused before anything is sent.
		LineWorkActivity work = openSection(0, 1);
		work.findViewById(R.id.ly_zx_dowork_shaohou).performClick();
		assertEquals("答案不能为空！", ShadowToast.getTextOfLatestToast());

		pick(work.findViewById(R.id.ly_testline1), 0, R.id.rb_do_hw_D);
		work.findViewById(R.id.ly_zx_dowork_shaohou).performClick();
		waitForReply();
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(work.isFinishing());
		JSONObject saved = lastTest();
		assertEquals("later", saved.getString("status"));
		assertEquals("D", saved.getJSONArray("answers").getJSONObject(0).getString("tAnswer"));

		// The list now holds the seeded test 702 and the test just saved, whose row comes first
		// and reopens it by id.
		ListView list = openContinueList();
		assertEquals(2, list.getAdapter().getCount());
		row(list, 0).findViewById(R.id.btn_jixu_ceshi).performClick();
		assertEquals(saved.getString("id"), nextStarted().getStringExtra("id"));
	}

	@Test
	public void continueListPagesOnPullUpAndReloadsOnPullDown() throws Exception {
		// Eleven more saved tests bring the total to twelve: a first page of ten, then two more.
		JSONArray tests = StubServer.data().getJSONArray("tests");
		for (int i = 0; i < 11; i++) {
			tests.add(JSONObject.parseObject("{id:'9" + i + "',uid:'1',km_id:'2',xj_id:'1021',title:'2.1 整式',"
					+ "status:'later',questions:['605'],answers:[],usetime:'0'}"));
		}
		ListView list = openContinueList();
		JiXuCeShiActivity screen = (JiXuCeShiActivity) list.getContext();
		assertEquals(10, list.getAdapter().getCount());

		// Scrolling to the last row and dragging up 300 pixels loads the next page; the seeded
		// test, titled 1.2 有理数, comes last as row 11.
		list.setSelection(9);
		pull(screen, -300);
		assertEquals(12, list.getAdapter().getCount());
		list.setSelection(11);
		assertEquals("1.2 有理数", text(row(list, 11), R.id.tv_jixu_name));
		// A second pull up finds no further page, shows the toast and keeps the twelve rows.
		pull(screen, -300);
		assertEquals("没有更多了！", ShadowToast.getTextOfLatestToast());
		assertEquals(12, list.getAdapter().getCount());

		// Pulling down from the top reloads only the first page of ten.
		list.setSelection(0);
		pull(screen, 300);
		assertEquals(10, list.getAdapter().getCount());
	}

	@Test
	public void resumedTestShowsSavedAnswersAndSubmitsToReport() throws Exception {
		// The resumed test 702 shows its saved answer A on card 0 and still refuses a submit until
		// card 1 is answered.
		DoZxJxceActivity test = resume();
		ViewGroup cards = test.findViewById(R.id.ly_dojx_testline1);
		assertEquals("1.2 有理数", text(test, R.id.tv_dozxjx_km_id));
		assertEquals(2, cards.getChildCount());
		assertTrue(((RadioButton) cards.getChildAt(0).findViewById(R.id.rb_do_hw_A)).isChecked());
		test.findViewById(R.id.ly_zxjx_dowork_sumbit).performClick();
		assertEquals("全部做完才能提交!", ShadowToast.getTextOfLatestToast());

		// The resumed screen also runs a timer thread, which must stop after the submit.
		long timers = timers();
		pick(cards, 1, R.id.rb_do_hw_C);
		test.findViewById(R.id.ly_zxjx_dowork_sumbit).performClick();
		waitForReply();
		assertEquals("答案提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(test.isFinishing());
		waitUntil(() -> timers() == timers - 1);
		assertEquals("done", test702().getString("status"));
		ZxJieXiActivity report = report();
		// Both answers are right here, so the report shows 2 and 100%.
		assertEquals("2", text(report, R.id.tv_dui_shu));
		assertEquals("100%", text(report, R.id.tv_tian_bfb));

		continueList.pause().resume(); // back on the list, it reloads without the finished test
		waitForReply();
		assertEquals("没有更多了！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) continueList.get().findViewById(R.id.lv_zx_jx)).getAdapter().getCount());
	}

	@Test
	public void resumedTestSavedForLaterStaysInList() throws Exception {
		DoZxJxceActivity test = resume();
		// Saving asks for confirmation: the negative button leaves the stored test with its one
		// earlier answer, while the positive one stores both and keeps the status later.
		pick(test.findViewById(R.id.ly_dojx_testline1), 1, R.id.rb_do_hw_B);
		test.findViewById(R.id.ly_zxjx_dowork_shaohou).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(1, test702().getJSONArray("answers").size());

		test.findViewById(R.id.ly_zxjx_dowork_shaohou).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForReply();
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(test.isFinishing());
		assertEquals("later", test702().getString("status"));
		assertEquals(2, test702().getJSONArray("answers").size());
		// Test 702 is still the only entry in the continue list.
		assertEquals(1, openContinueList().getAdapter().getCount());
	}

	@Test
	public void analysisListsAllOrWrongQuestionsWithMarks() throws Exception {
		LineWorkActivity work = openSection(0, 0);
		pick(work.findViewById(R.id.ly_testline1), 0, R.id.rb_do_hw_C);
		pick(work.findViewById(R.id.ly_testline1), 1, R.id.rb_do_hw_A);
		work.findViewById(R.id.ly_zx_dowork_sumbit).performClick();
		waitForReply();
		ZxJieXiActivity report = report();

		for (int press = 0; press < 2; press++) {
			report.findViewById(R.id.btn_qb_jx).performClick();
			waitForReply();
		}
		ListView all = report.findViewById(R.id.lv_zx_qbjx);
		assertEquals(View.VISIBLE, all.getVisibility());
		assertEquals(View.GONE, report.findViewById(R.id.sv_zx_jx).getVisibility());
		assertEquals(2, all.getAdapter().getCount());
		// Row 0 was answered right, so its right-or-wrong mark is hidden; row 1 shows A against
		// the right answer B, with the mark visible.
		assertEquals("C", text(row(all, 0), R.id.tv_zx_wode_daan));
		assertEquals(View.GONE, row(all, 0).findViewById(R.id.tv_zx_dui_cuo).getVisibility());
		assertEquals("A", text(row(all, 1), R.id.tv_zx_wode_daan));
		assertEquals("B", text(row(all, 1), R.id.tv_zx_zhengque_daan));
		assertEquals(View.VISIBLE, row(all, 1).findViewById(R.id.tv_zx_dui_cuo).getVisibility());

		// The wrong-answers list holds only question 2.
		report.findViewById(R.id.btn_ct_jx).performClick();
		waitForReply();
		ListView wrong = report.findViewById(R.id.lv_zx_ctjx);
		assertEquals(1, wrong.getAdapter().getCount());
		assertEquals("A", text(row(wrong, 0), R.id.tv_zx_wode_daan));
	}

	@Test
	public void failedRepliesKeepTheTestOpenAndLoseNothing() throws Exception {
		LineWorkActivity work = openSection(0, 0);
		pick(work.findViewById(R.id.ly_testline1), 0, R.id.rb_do_hw_C);
		pick(work.findViewById(R.id.ly_testline1), 1, R.id.rb_do_hw_B);
		int before = StubServer.data().getJSONArray("tests").size();
		// With the server stopped the submit fails, a failure toast is shown and the screen stays
		// open with its answers.
		StubServer.stop();
		try {
			work.findViewById(R.id.ly_zx_dowork_sumbit).performClick();
			waitForReply();
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请求失败："));
			assertFalse(work.isFinishing());
		} finally {
			// Restarted in finally so that the rest of this test, and the tests after it, still
			// have a server.
			StubServer.start();
		}
		// The same answers are sent again and stored as a single new record, both right.
		work.findViewById(R.id.ly_zx_dowork_sumbit).performClick();
		waitForReply();
		assertTrue(work.isFinishing());
		assertEquals(before + 1, StubServer.data().getJSONArray("tests").size());
		assertEquals(2, lastTest().getIntValue("right"));

		// a section whose questions are gone: the server's refusal is shown and nothing is built
		List<?> questions = StubServer.data().getJSONArray("questions");
		// Removing section 1011's questions leaves section 1.1 empty; home is still open, so
		// openSection reuses it.
		questions.removeIf(q -> "1011".equals(((JSONObject) q).getString("zhangjie")));
		LineWorkActivity empty = openSection(0, 0);
		assertEquals("返回异 常:该章节暂无题目", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ViewGroup) empty.findViewById(R.id.ly_testline1)).getChildCount());
	}

	// ---- helpers ----

	/** Logs in, opens the home screen and picks the subject 数学 there. */
	private void openHome() throws Exception {
		// Logs in as the seeded student and starts the home screen from the intent the login sent.
		home = start(HomeMainDActivity.class, logIn("student", "123456"));
		waitForReply();
		// Position 1 in the subject popup is 数学, the subject the tree tests expect.
		pickSubject(1, "数学");
	}

	/** Picks the subject at position of the home screen's subject popup. */
	private void pickSubject(int position, String name) throws Exception {
		home.findViewById(R.id.rl_kemus).performClick();
		idle();
		// The list is read from the newest popup the app showed, since a popup lives outside the
		// activity's view tree.
		ListView subjects = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.lv_popwinkemu);
		// The tap goes to the row's rl_item_access layout, where PracticeKemuAdapter puts its
		// click listener, not to the ListView's item click.
		row(subjects, position).findViewById(R.id.rl_item_access).performClick();
		waitForReply();
		assertEquals(name, text(home, R.id.tv_zx_kemu));
	}

	private <T extends Activity> ExpandableListView openTree(int tile, Class<T> cls, int list) throws Exception {
		// Home is opened only once per test, so a subject picked earlier stays in effect.
		if (home == null) {
			openHome();
		}
		home.findViewById(tile).performClick();
		Intent intent = nextStarted();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		T screen = start(cls, intent);
		waitForReply();
		idle();
		return screen.findViewById(list);
	}

	/** Opens a section of the chapter list. */
	private LineWorkActivity openSection(int group, int child) throws Exception {
		ExpandableListView tree = openTree(R.id.ly_zhangjie_ceshi, ZhangJieCeShiActivity.class, R.id.elv_zj_list_open);
		LineWorkActivity work = start(LineWorkActivity.class, child(tree, group, child));
		waitForReply();
		return work;
	}

	private ListView openContinueList() throws Exception {
		if (home == null) {
			openHome();
		}
		home.findViewById(R.id.ly_jixu_ceshi).performClick();
		continueList = Robolectric.buildActivity(JiXuCeShiActivity.class, nextStarted()).setup();
		waitForReply();
		idle();
		return continueList.get().findViewById(R.id.lv_zx_jx);
	}

	/** Opens the seeded unfinished test 702 from the continue list. */
	private DoZxJxceActivity resume() throws Exception {
		ListView list = openContinueList();
		// Before any test saves another, only the seeded test 702 is in the list.
		assertEquals(1, list.getAdapter().getCount());
		row(list, 0).findViewById(R.id.btn_jixu_ceshi).performClick();
		Intent intent = nextStarted();
		assertEquals("702", intent.getStringExtra("id"));
		DoZxJxceActivity test = start(DoZxJxceActivity.class, intent);
		waitForReply();
		return test;
	}

	private static ZxJieXiActivity report() {
		Intent intent = nextStarted();
		assertEquals(ZxJieXiActivity.class.getName(), intent.getComponent().getClassName());
		return start(ZxJieXiActivity.class, intent);
	}

	/** Taps the group row (expanding it), then the child row; returns the intent it sent. */
	private static Intent child(ExpandableListView tree, int group, int child) {
		// Flat positions count only rows that exist, so the group's position is looked up before
		// expanding and the child's afterwards, once the group's children have rows.
		int flat = tree.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
		if (!tree.isGroupExpanded(group)) {
			tree.performItemClick(row(tree, group, -1), flat, group);
			idle();
		}
		flat = tree.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		// performItemClick returns true only when a listener handled the tap, so a child that
		// nothing handles fails here.
		assertTrue(tree.performItemClick(row(tree, group, child), flat, child));
		Intent intent = nextStarted();
		assertEquals(LineWorkActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static View row(ExpandableListView tree, int group, int child) {
		// A negative child index asks for the group row itself; any other value names a child of
		// that group.
		long packed = child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
				: ExpandableListView.getPackedPositionForChild(group, child);
		return row(tree, tree.getFlatListPosition(packed));
	}

	private static View row(ListView list, int position) {
		idle();
		// ListView keeps views only for rows on screen, so the index is shifted by the first
		// visible position; with rows 2 to 11 shown, position 11 is child 9.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		assertTrue("row " + position + " shown", row != null);
		return row;
	}

	private static void pick(ViewGroup cards, int card, int option) {
		cards.getChildAt(card).findViewById(option).performClick();
	}

	/** Drags a finger dy pixels over the pull-to-refresh view, then waits for the page. */
	private static void pull(JiXuCeShiActivity screen, int dy) throws Exception {
		View view = screen.findViewById(R.id.zx_jx_pull_refresh_view);
		idle();
		// The finger touches at mid-height, moves a tenth of dy, then all of dy, and lifts there,
		// with events 20 ms apart. For dy -300 it rises 30 and then 300 pixels, which pulls up for
		// the next page; 300 pulls down to reload.
		float y = view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		float[] ys = { y, y + dy / 10f, y + dy, y + dy };
		for (int i = 0; i < actions.length; i++) {
			MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0);
			view.dispatchTouchEvent(e);
			e.recycle();
		}
		// Lets 1100 ms of queued and delayed main-looper work run before the reply is awaited.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		waitForReply();
		idle();
	}

	private static void idle() {
		// Runs everything due on the main looper within the next 50 ms of its clock, such as
		// layout passes and short posted delays.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static void assertCircle(View circle, int drawable) {
		TextView number = circle.findViewById(R.id.tv_tihao);
		// Compares constant states because each getDrawable call builds a new Drawable, while
		// drawables from one resource share a constant state.
		assertEquals(RuntimeEnvironment.getApplication().getDrawable(drawable).getConstantState(),
				number.getBackground().getConstantState());
	}

	private static JSONObject lastTest() {
		JSONArray tests = StubServer.data().getJSONArray("tests");
		// The last entry of the server's tests array, read right after a submit or save.
		return tests.getJSONObject(tests.size() - 1);
	}

	private static JSONObject test702() {
		// get() throws if the seeded test 702 is missing from the server's data.
		return (JSONObject) StubServer.data().getJSONArray("tests").stream()
				.filter(t -> "702".equals(((JSONObject) t).getString("id"))).findFirst().get();
	}
}
