/*
 * Exercises MainActivity's document, homework, practice and question-subject sections under
 * Robolectric against the stub server, along with the intents those sections start. Tests log in
 * and open a section through open. It places the number in AppConfig.userName and the "num" extra,
 * then waits for the replies. Popups are driven by pick and lists by pull. Rows are built from the
 * adapters, and the tests check labels, row texts, background resource ids, toasts and started
 * intents. Failure paths stop the stub server inside try/finally, which always restarts it so
 * later tests find it running.
 */
package com.dalvilix.kuaxuewang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.activities.DoHomeWorkActivity;
import com.dalvilix.kuaxuewang.activities.JiXuCeShiActivity;
import com.dalvilix.kuaxuewang.activities.MainActivity;
import com.dalvilix.kuaxuewang.activities.MyQuestionActivity;
import com.dalvilix.kuaxuewang.activities.ZaiXianCuoTiBenActivity;
import com.dalvilix.kuaxuewang.activities.ZhangJieCeShiActivity;
import com.dalvilix.kuaxuewang.activities.ZhiShiDianCeShiActivity;
import com.dalvilix.kuaxuewang.config.AppConfig;
import com.wjl.daoxuewang.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

/** MainActivity sections 1, 3, 4 and 5: documents, homework list, practice, subjects for questions. */
public class SectionsTest extends AppTestSupport {

	/**
	 * The application context: it builds intents and gives the internal files dir for downloadDir.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void practiceFiltersFollowThePopupsAndTilesOpenTests() throws Exception {
		MainActivity main = section(4);
		assertEquals("科目|语文", text(main, R.id.tv_zx_kemu));
		assertEquals("版本|人教版", text(main, R.id.tv_zx_banben));
		assertEquals("年级|七年级", text(main, R.id.tv_zx_nianji));

		// Row 1 of the version popup is 苏教版 while the subject is 语文.
		pick(main, R.id.rl_banbens, R.id.lv_popwinbanben, 1, "苏教版");
		assertEquals("版本|苏教版", text(main, R.id.tv_zx_banben));
		pick(main, R.id.rl_kemus, R.id.lv_popwinkemu, 1, "数学");
		// Picking a subject resets the version to its first entry, 人教版.
		assertEquals("科目|数学", text(main, R.id.tv_zx_kemu));
		assertEquals("版本|人教版", text(main, R.id.tv_zx_banben));
		pick(main, R.id.rl_nianjis, R.id.lv_popwinnianji, 2, "九年级");
		assertEquals("年级|九年级", text(main, R.id.tv_zx_nianji));
		pick(main, R.id.rl_banbens, R.id.lv_popwinbanben, 1, "北师大版");
		// Picking a version resets the grade to its first entry, 七年级, even after 九年级 was chosen.
		assertEquals("年级|七年级", text(main, R.id.tv_zx_nianji));

		// Each practice tile starts its screen with the current filters. The chapter test also
		// gets the grade's id.
		main.findViewById(R.id.ly_zhangjie_ceshi).performClick();
		Intent chapter = opened(ZhangJieCeShiActivity.class);
		assertEquals("2127", chapter.getStringExtra("nianji_id")); // 数学 北师大版 七年级
		assertEquals("2", chapter.getStringExtra("kemu_id"));
		main.findViewById(R.id.ly_zhishidian_ceshi).performClick();
		assertEquals("2", opened(ZhiShiDianCeShiActivity.class).getStringExtra("kemu_id"));
		main.findViewById(R.id.ly_jixu_ceshi).performClick();
		assertEquals("2", opened(JiXuCeShiActivity.class).getStringExtra("kemu_id"));
		main.findViewById(R.id.ly_person_center).performClick();
		assertEquals("2", opened(ZaiXianCuoTiBenActivity.class).getStringExtra("kemu_id"));
	}

	@Test
	public void documentFiltersReloadTheChapterTreeAndList() throws Exception {
		MainActivity main = section(1);
		assertEquals("科目|语文", text(main, R.id.tv_kemu));
		assertEquals("版本|人教版", text(main, R.id.tv_banben));
		assertEquals("年级|七年级", text(main, R.id.tv_nianji));
		// With no chapters the tree and the list stay empty.
		assertEquals(List.of(), groups(main)); // the seed has no chapters of 语文 人教版 七年级

		// Picking 数学 reloads the chapter tree and the document list for the first chapter's
		// section.
		pick(main, R.id.rl_kemus, R.id.lv_popwinkemu, 1, "数学");
		assertEquals("版本|人教版", text(main, R.id.tv_banben));
		assertEquals("年级|七年级", text(main, R.id.tv_nianji));
		assertEquals(List.of("第一章 有理数", "第二章 整式的加减"), groups(main));
		assertEquals(List.of("正数和负数 教案", "正数和负数 课件", "正数和负数 学案", "正数和负数 习题",
				"正数和负数 试卷", "正数和负数 素材"), column(main, R.id.tv_file_name));
		ListView list = main.findViewById(R.id.lv_all_content_list);
		// Row 1 is built fresh to read its time, size and icon. The icon is a background resource
		// that differs from row to row.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("2024-03-01 08:10:00", ((TextView) row.findViewById(R.id.tv_file_time)).getText().toString());
		assertEquals("1KB", ((TextView) row.findViewById(R.id.tv_file_size)).getText().toString());
		assertEquals(R.drawable.preview_ppt_icon, resId(row.findViewById(R.id.iv_file_img)));
		assertEquals(R.drawable.preview_pdf_icon, resId(list.getAdapter().getView(2, null, list).findViewById(R.id.iv_file_img)));

		pick(main, R.id.rl_nianjis, R.id.lv_popwinnianji, 1, "八年级");
		assertEquals("年级|八年级", text(main, R.id.tv_nianji));
		assertEquals(List.of(), groups(main));
		assertEquals(List.of(), column(main, R.id.tv_file_name));
		// An empty result at 八年级 is announced with the no-more toast.
		assertEquals("没有更多内容了！", ShadowToast.getTextOfLatestToast());

		pick(main, R.id.rl_banbens, R.id.lv_popwinbanben, 1, "北师大版");
		assertEquals("年级|七年级", text(main, R.id.tv_nianji));
		assertEquals(List.of("第一章 丰富的图形世界"), groups(main));

		// Changing the subject resets the version back to 人教版 even after 北师大版.
		pick(main, R.id.rl_kemus, R.id.lv_popwinkemu, 2, "英语");
		assertEquals("版本|人教版", text(main, R.id.tv_banben));
		assertEquals(List.of("Unit 1 My name is Gina"), groups(main));
	}

	@Test
	public void documentsBySectionTypeAndPage() throws Exception {
		for (int i = 1; i <= 8; i++) {
			// Eight type-1 documents go to section 1011. With the six seeded ones that makes 14,
			// one full page plus four.
			addDocument("1011", "1", "练习 " + i, "/docs/xiti.doc");
		}
		MainActivity main = mathsDocuments();
		assertEquals(10, column(main, R.id.tv_file_name).size());
		View pull = main.findViewById(R.id.main_pull_refresh_view);
		// dy = -400 drags from y 500 to 100 with the list at its end. That is a pull up, which
		// fetches page two.
		pull(pull, -400);
		assertEquals(14, column(main, R.id.tv_file_name).size());
		// A third page is empty: the toast shows and the four extra rows stay.
		pull(pull, -400);
		assertEquals("没有更多内容了！", ShadowToast.getTextOfLatestToast());
		assertEquals(14, column(main, R.id.tv_file_name).size());

		// The type-1 filter keeps nine rows, the eight added and one seeded. Its button swaps
		// background with btn_type0 to mark the choice.
		main.findViewById(R.id.btn_type1).performClick();
		waitForReply();
		assertEquals(R.drawable.btn_text_writ_black, resId(main.findViewById(R.id.btn_type1)));
		assertEquals(R.drawable.btn_text_black_writ, resId(main.findViewById(R.id.btn_type0)));
		List<String> names = column(main, R.id.tv_file_name);
		assertEquals(9, names.size());
		assertEquals("正数和负数 教案", names.get(0));

		// One more type-1 document means the pull down's refetch fills a full first page of 10.
		addDocument("1011", "1", "新教案", "/docs/jiaoan.doc");
		pull(pull, 400);
		assertEquals(10, column(main, R.id.tv_file_name).size());

		ExpandableListView tree = main.findViewById(R.id.elv_list_open);
		tree.expandGroup(0);
		// With group 0 expanded, flat position 2 is a child of that group. Tapping it lists that
		// chapter's single document.
		tree.performItemClick(null, 2, 0);
		waitForReply();
		assertEquals(List.of("有理数 教案"), column(main, R.id.tv_file_name));

		AppConfig.userName = "2"; // another tile chose its section meanwhile: a pull down keeps the list
		pull(pull, 400);
		assertEquals(List.of("有理数 教案"), column(main, R.id.tv_file_name));
	}

	@Test
	public void documentDownloadsOnceThenOpensInAViewer() throws Exception {
		MainActivity main = mathsDocuments();
		ListView list = main.findViewById(R.id.lv_all_content_list);
		View row = list.getAdapter().getView(0, null, list);
		// The first tap downloads behind a wait dialog and starts no viewer.
		row.findViewById(R.id.iv_down_file).performClick();
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		waitUntil(() -> !wait.isShowing());
		assertNull(nextStarted());
		File saved = new File(downloadDir(), "jiaoan.doc");
		// The saved bytes must equal the stub's source file exactly.
		assertArrayEquals(Files.readAllBytes(new File("stubs/files/docs/jiaoan.doc").toPath()),
				Files.readAllBytes(saved.toPath()));

		// The second tap finds the file already saved and opens it with ACTION_VIEW and a Word
		// type, without downloading again.
		row.findViewById(R.id.iv_down_file).performClick();
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(saved), view.getData());
		assertEquals("application/msword", view.getType());
	}

	@Test
	public void subjectsForQuestionsOpenThatSubject() throws Exception {
		MainActivity main = section(5);
		LinearLayout rows = main.findViewById(R.id.ll_mainline);
		// Five subject rows. Each row's icon resource follows its subject.
		assertEquals(5, rows.getChildCount());
		assertEquals("数学", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_kemu_name)).getText().toString());
		assertEquals(R.drawable.work_shuxue, resId(rows.getChildAt(1).findViewById(R.id.iv_kemu_img)));
		assertEquals(R.drawable.work_huaxue, resId(rows.getChildAt(4).findViewById(R.id.iv_kemu_img)));

		rows.getChildAt(1).findViewById(R.id.ll_item_layout).performClick();
		Intent questions = opened(MyQuestionActivity.class);
		// The chosen subject's id is sent as both "id" and "type".
		assertEquals("2", questions.getStringExtra("id"));
		assertEquals("2", questions.getStringExtra("type"));
	}

	@Test
	public void homeworkCardsShowTheirStateAndOpenTheWork() throws Exception {
		// Paper 502 gets a saved "later" record with one answer, so its card should read as in
		// progress.
		saveProgress("502", "611");
		MainActivity main = section(3);
		GridView grid = main.findViewById(R.id.gv_homework);
		// Three cards: one to start, one to continue, and one with no homework.
		assertEquals(3, grid.getAdapter().getCount());
		View maths = grid.getAdapter().getView(0, null, grid);
		assertEquals("数学", text(maths, R.id.tv_hw_kemu));
		assertEquals(R.drawable.work_shuxue, shadowOf(((ImageView) maths.findViewById(R.id.img_hw_kemu))
				.getDrawable()).getCreatedFromResId());
		assertEquals("作业时间:2024-03-01--2024-12-31", text(maths, R.id.tv_hw_time));
		assertEquals("已完成:0", text(maths, R.id.tv_hw_over));
		assertEquals("未完成:5", text(maths, R.id.tv_hw_noover));
		assertEquals("开始作业", text(maths, R.id.btn_hw_work));
		View english = grid.getAdapter().getView(1, null, grid);
		assertEquals("继续作业", text(english, R.id.btn_hw_work));
		assertEquals("已完成:1", text(english, R.id.tv_hw_over));
		View physics = grid.getAdapter().getView(2, null, grid);
		assertEquals("暂无作业", text(physics, R.id.btn_hw_work));
		// The no-homework button has no click listener, so performClick returns false and nothing
		// starts.
		assertFalse(physics.findViewById(R.id.btn_hw_work).performClick());
		assertNull(nextStarted());

		maths.findViewById(R.id.btn_hw_work).performClick();
		Intent work = opened(DoHomeWorkActivity.class);
		// A fresh paper opens with "开始做作业"; one with saved progress opens with "继续做作业".
		assertEquals("501", work.getStringExtra("homework_id"));
		assertEquals("开始做作业", work.getStringExtra("condition"));
		english.findViewById(R.id.btn_hw_work).performClick();
		work = opened(DoHomeWorkActivity.class);
		assertEquals("502", work.getStringExtra("homework_id"));
		assertEquals("继续做作业", work.getStringExtra("condition"));
	}

	/** Back on the homework cards, a failed reload leaves no stale card to tap. */
	@Test
	public void failedHomeworkReloadLeavesNoStaleCards() throws Exception {
		assertNotNull(logIn("student", "123456"));
		AppConfig.userName = "3";
		// The activity is built through a controller so the test can later pause and resume it.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
				new Intent(app, MainActivity.class).putExtra("num", 3)).setup();
		waitForReply();
		GridView grid = main.get().findViewById(R.id.gv_homework);
		// Grid children exist only after layout, hence the short idle before counting them.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		assertEquals(3, grid.getChildCount());
		StubServer.stop();
		try {
			// Resuming reloads the cards. With the server down the reload fails, and the grid must
			// drop the old cards.
			main.pause().resume();
			waitForReply();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请求失败："));
			assertEquals(0, grid.getChildCount());
		} finally {
			StubServer.start();
		}
	}

	/** A row recycled from another item shows only its own item (button, time, icon). */
	@Test
	public void recycledRowsShowOnlyTheirOwnItem() throws Exception {
		MainActivity homework = section(3);
		GridView grid = homework.findViewById(R.id.gv_homework);
		// Row 0 is built over the converted view of card 2, the one with no homework. It must show
		// its time again and restore a working start button.
		View row = grid.getAdapter().getView(0, grid.getAdapter().getView(2, null, grid), grid);
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_hw_time).getVisibility());
		assertEquals("开始作业", text(row, R.id.btn_hw_work));
		// true here means the recycled button has a listener again.
		assertTrue(row.findViewById(R.id.btn_hw_work).performClick());
		assertEquals("501", opened(DoHomeWorkActivity.class).getStringExtra("homework_id"));

		addDocument("1011", "1", "表格", "/docs/biaoge.xls");
		MainActivity documents = mathsDocuments();
		ListView list = documents.findViewById(R.id.lv_all_content_list);
		// Row 6, the .xls document, is built over row 2's view. Its icon background must be
		// cleared rather than kept from row 2.
		View doc = list.getAdapter().getView(6, list.getAdapter().getView(2, null, list), list);
		assertEquals("表格", text(doc, R.id.tv_file_name));
		assertNull(doc.findViewById(R.id.iv_file_img).getBackground());
	}

	/** A document the server lacks or sends empty: the wait dialog closes and says so, no file stays, a new tap fetches again. */
	@Test
	public void failedDownloadClosesTheDialogAndLeavesNoFile() throws Exception {
		// Both added documents are type 3 in section 1011, so they become rows 6 and 7 after the
		// six seeded ones.
		addDocument("1011", "3", "丢失的试卷", "/docs/diushi.pdf");
		addDocument("1011", "3", "空白试卷", "/docs/kong.doc");
		MainActivity main = mathsDocuments();
		ListView list = main.findViewById(R.id.lv_all_content_list);
		View row = list.getAdapter().getView(6, null, list);
		row.findViewById(R.id.iv_down_file).performClick();
		Dialog wait = ShadowDialog.getLatestDialog();
		waitUntil(() -> !wait.isShowing());
		assertEquals("文件下载失败！", ShadowToast.getTextOfLatestToast());
		// A failed download leaves no file behind, so a retry cannot mistake it for a saved one.
		assertFalse(new File(downloadDir(), "diushi.pdf").exists());

		// With no file saved, a second tap downloads again instead of opening a viewer.
		row.findViewById(R.id.iv_down_file).performClick();
		assertNull(nextStarted());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		waitUntil(() -> !wait.isShowing());

		// a document of no bytes counts as failed too
		ShadowToast.reset();
		View empty = list.getAdapter().getView(7, null, list);
		empty.findViewById(R.id.iv_down_file).performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		waitUntil(() -> !again.isShowing());
		assertEquals("文件下载失败！", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(downloadDir(), "kong.doc").exists());
	}

	@Test
	public void badRepliesShowTheScreensMessage() throws Exception {
		// An empty subjects table makes the practice and document sections fail in different ways,
		// each with its own toast.
		StubServer.data().put("subjects", new JSONArray());
		section(4);
		assertEquals("分类获取异常,请重新请求！", ShadowToast.getTextOfLatestToast());
		section(1);
		assertEquals("数据返回不正确！", ShadowToast.getTextOfLatestToast());

		// With the server stopped, the homework and subject sections report the request failure.
		// The subject rows stay empty.
		StubServer.stop();
		try {
			open(3);
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请求失败："));
			MainActivity subjects = open(5);
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请求失败："));
			assertEquals(0, ((LinearLayout) subjects.findViewById(R.id.ll_mainline)).getChildCount());
		} finally {
			StubServer.start();
		}
	}

	// ---- helpers ----

	/** Logs in, then opens MainActivity as the kiosk tile does, and waits for its requests. */
	private MainActivity section(int num) throws Exception {
		// logIn's result is non-null only on success, so a failed login stops the test here.
		assertNotNull(logIn("student", "123456"));
		return open(num);
	}

	/** Section 1 with the subject 数学 picked: its book's chapters and the documents of section 1011. */
	private MainActivity mathsDocuments() throws Exception {
		MainActivity main = section(1);
		pick(main, R.id.rl_kemus, R.id.lv_popwinkemu, 1, "数学");
		return main;
	}

	private MainActivity open(int num) throws Exception {
		// The section number is stored in AppConfig.userName before start, as well as in the "num"
		// extra.
		AppConfig.userName = String.valueOf(num);
		Intent tile = new Intent(app, MainActivity.class);
		tile.putExtra("num", num);
		MainActivity main = start(MainActivity.class, tile);
		waitForReply();
		return main;
	}

	/** Opens a picker by its layout and taps the popup's row at position (named name). */
	private static void pick(Activity a, int layout, int listId, int position, String name) throws Exception {
		a.findViewById(layout).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView list = popup.getContentView().findViewById(listId);
		View row = list.getAdapter().getView(position, null, list);
		// The row's name is checked before tapping, so a changed list order fails here rather than
		// later.
		assertEquals(name, text(row, R.id.tv_pop1_name));
		// The tap goes to the row's rl_item_access view, not to the row itself.
		row.findViewById(R.id.rl_item_access).performClick();
		assertFalse(popup.isShowing());
		// Waiting lets the reload triggered by the pick finish.
		waitForReply();
	}

	/** Scrolls the list to its end, pulls dy pixels over the pull-to-refresh view (down > 0, up < 0), waits. */
	private static void pull(View v, int dy) throws Exception {
		ListView list = v.findViewById(R.id.lv_all_content_list);
		// The list is set at its end for a pull up (dy < 0) or its top for a pull down.
		list.setSelection(dy < 0 ? list.getCount() - 1 : 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		long t = SystemClock.uptimeMillis();
		// Events go straight to v.onTouchEvent at x = 10, from y 500 to 500 + dy, 50 ms apart. dy
		// = 400 ends at 900.
		v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
		v.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 500 + dy, 0));
		v.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 500 + dy, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		waitForReply();
	}

	private static Intent opened(Class<?> cls) {
		Intent i = nextStarted();
		// The intent must target the expected activity class, or the assertion fails.
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return i;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static int resId(View v) {
		// The id is read from the view's background, not from an ImageView's drawable.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	private static List<String> groups(Activity a) {
		ExpandableListView tree = a.findViewById(R.id.elv_list_open);
		ExpandableListAdapter ad = tree.getExpandableListAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < ad.getGroupCount(); i++) {
			// Group views are built fresh, with no convertView, for each group the adapter
			// reports.
			names.add(text(ad.getGroupView(i, false, null, tree), R.id.tv_content_name));
		}
		return names;
	}

	/** The text of view id in every row of the documents list. */
	private static List<String> column(Activity a, int id) {
		ListView list = a.findViewById(R.id.lv_all_content_list);
		List<String> texts = new ArrayList<String>();
		// Before any adapter is set the column is empty rather than failing.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			texts.add(text(list.getAdapter().getView(i, null, list), id));
		}
		return texts;
	}

	private File downloadDir() {
		// The download folder is external storage when mounted, otherwise the app's files dir,
		// with AppConfig.uploadDir under it.
		File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				? Environment.getExternalStorageDirectory() : app.getFilesDir();
		return new File(root, AppConfig.uploadDir);
	}

	private static void addDocument(String section, String type, String name, String doc) {
		JSONObject d = new JSONObject();
		// The id is "9" plus the current row count, distinct while rows are only appended.
		d.put("id", "9" + StubServer.data().getJSONArray("documents").size());
		d.put("zhangjie", section);
		d.put("type", type);
		d.put("name", name);
		d.put("doc", doc);
		d.put("size", "1KB");
		d.put("addtime", "2024-04-01 08:00:00");
		StubServer.data().getJSONArray("documents").add(d);
	}

	/** The stored progress of user 1 on a homework paper, one question answered (as "later" keeps it). */
	private static void saveProgress(String hid, String tid) {
		JSONObject answer = new JSONObject();
		answer.put("tid", tid);
		answer.put("tAnswer", "A");
		JSONObject rec = new JSONObject();
		rec.put("id", "7001");
		rec.put("uid", "1");
		rec.put("hid", hid);
		rec.put("status", "later");
		// The single answer is wrapped in a JSONArray so the record has the same shape as the
		// other answer lists.
		rec.put("answers", new JSONArray(List.of(answer)));
		rec.put("subjective", new JSONObject());
		rec.put("usetime", "60");
		StubServer.data().getJSONArray("homework_records").add(rec);
	}
}
