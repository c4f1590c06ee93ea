/*
 * Drives the app's error book, online error book and ask-a-teacher screens under Robolectric
 * against a stub server whose in-memory tables the tests seed beforehand and read back afterwards.
 * Each test logs in through section or openAsk. Both start MainActivity with a section number
 * placed in AppConfig.userName and in the "num" extra. The test then taps views, pulls lists and
 * waits for replies before it checks list counts, texts, toasts and stored rows. The helpers
 * accept an Activity, Dialog or View through find. They join several texts with '|' so one
 * assertion covers them all, and they read rows as fresh adapter views.
 */
package com.dalvilix.kuaxuewang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.activities.CuoTiDetailActivity;
import com.dalvilix.kuaxuewang.activities.MainActivity;
import com.dalvilix.kuaxuewang.activities.MyQuestionActivity;
import com.dalvilix.kuaxuewang.activities.MyQuestionDetailActivity;
import com.dalvilix.kuaxuewang.activities.PictureActivity;
import com.dalvilix.kuaxuewang.activities.ZaiXianCuoTiBenActivity;
import com.dalvilix.kuaxuewang.config.AppConfig;
import com.wjl.daoxuewang.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

/** Section 7's error book, the online error book, asking teachers (text, photo), questions' details. */
public class QuestionsTest extends AppTestSupport {

	/**
	 * Robolectric's application: it builds intents, and its shadow gives the latest popup window.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void errorBookShowsASubjectPickedInItsPopupAPageAtATime() throws Exception {
		addWrongAnswers("2", 11); // with the seed's 602: 12 wrong in 数学
		addWrongAnswers("3", 1);
		// Section 7 opens on a first page of ten. The later pull up fetches the last two, so 10 +
		// 2 = 12.
		MainActivity main = section("student", 7);
		ListView list = main.findViewById(R.id.lv_all_content_list);
		assertEquals("科目|数学", text(main, R.id.tv_kemu));
		assertEquals(10, count(list));
		// The first row shows 错题9210, the last of the eleven added (i = 10 formats as "9" + "2" +
		// "10"). So rows are not in insertion order.
		assertTrue(web(row(list, 0), R.id.wv_cuoti).contains("错题9210"));
		pull(main, R.id.main_pull_refresh_view, false);
		assertEquals(12, count(list));
		// Row 11 is the seeded wrong answer, which the pull up brought in last.
		assertTrue(web(row(list, 11), R.id.wv_cuoti).contains("支出 50 元"));

		click(main, R.id.rl_kemus);
		// The subject popup holds two rows here. Tapping row 1 reloads for 英语, and waitForReply
		// lets that reply land before the label and list are read.
		assertEquals(2, pickInPopup(R.id.lv_popwinkemu, 1));
		waitForReply();
		assertEquals("科目|英语", text(main, R.id.tv_kemu));
		pull(main, R.id.main_pull_refresh_view, true); // keeps the chosen subject
		assertEquals("科目|英语", text(main, R.id.tv_kemu));
		// Only one wrong answer exists for kemu "3": the single question added above as 9300.
		assertEquals(1, count(list));
		assertTrue(web(row(list, 0), R.id.wv_cuoti).contains("错题9300"));
	}

	@Test
	public void onlineErrorBookPagesTheSubjectsWrongQuestionsAndShowsOne() throws Exception {
		// Together with the seeded one, this makes eleven wrong answers, one more than a page.
		addWrongAnswers("2", 10);
		MainActivity main = section("student", 4);
		click(main, R.id.rl_kemus);
		pickInPopup(R.id.lv_popwinkemu, 1); // 数学
		waitForReply();
		// The person-centre tile opens the online error book for the subject just picked.
		click(main, R.id.ly_person_center);
		ZaiXianCuoTiBenActivity book = startAndWait(ZaiXianCuoTiBenActivity.class, nextStarted());
		ListView list = book.findViewById(R.id.lv_zxct_content_list);
		assertEquals(10, count(list));
		// A pull down reloads page one, so the count stays at 10 rather than growing.
		pull(book, R.id.main_pull_refresh_view, true);
		assertEquals(10, count(list));
		pull(book, R.id.main_pull_refresh_view, false);
		assertEquals(11, count(list));

		// Row 10 is the seeded question, the only one on the second page. Its detail screen is
		// checked next.
		click(row(list, 10), R.id.ll_item_all);
		CuoTiDetailActivity detail = startAndWait(CuoTiDetailActivity.class, nextStarted());
		assertTrue(web(detail, R.id.wv_content).contains("支出 50 元"));
		assertEquals("A|B", texts(detail, R.id.tv_wode_daan, R.id.tv_zhengque_daan));
		assertTrue(web(detail, R.id.wv_jiexi).contains("支出记作负数"));
		assertEquals(",回答错误", text(detail, R.id.tv_dui_cuo));
	}

	@Test
	public void askingInTextPicksAGradeAndListsTheQuestionFirst() throws Exception {
		MyQuestionActivity ask = openAsk();
		assertEquals("年级|七年级", text(ask, R.id.tv_nianji));
		click(ask, R.id.rl_nianjis);
		// The grade popup lists three grades, and row 1 is 八年级.
		assertEquals(3, pickInPopup(R.id.lv_popwinnianji, 1));
		assertEquals("年级|八年级", text(ask, R.id.tv_nianji));
		// Picking a row also dismisses the popup.
		assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());

		// An empty text is refused with a toast before any request, so the seeded three wenti rows
		// stay three.
		click(ask, R.id.btn_tiwen_commit);
		assertEquals("请输入要提问的内容后再提交！", toast());
		assertEquals(3, table("wenti").size());

		// The surrounding spaces are sent on purpose. The stored content at the next check has
		// none.
		commit(ask, " 数轴怎么画？ ");
		assertEquals("提问成功！", toast());
		assertEquals("1|2|22|数轴怎么画？", fields(last("wenti"), "uid", "kemu", "class", "content"));
		// After a successful ask the input is cleared and the 我的提问 tab is shown with the new
		// question on top of the seeded one.
		assertEquals("", text(ask, R.id.et_content));
		assertEquals(View.VISIBLE, ask.findViewById(R.id.rl_wode_tiwen).getVisibility());
		ListView mine = ask.findViewById(R.id.lv_wode_tiwen_list);
		assertEquals(2, count(mine));
		assertEquals("数轴怎么画？|未解答", texts(row(mine, 0), R.id.tv_wode_wenti, R.id.tv_jieda_type));
	}

	@Test
	public void askingWithAPhotoUploadsItAndTheDetailShowsIt() throws Exception {
		MyQuestionActivity ask = openAsk();
		click(ask, R.id.iv_to_tack_photo);
		Intent camera = nextStarted();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// takePhoto writes a 64x48 JPEG. A preview width of 64 shows the bitmap is displayed at
		// its own size.
		File photo = takePhoto(ask, camera, Activity.RESULT_OK);
		ImageView preview = ask.findViewById(R.id.iv_tack_photo_img);
		assertEquals(View.VISIBLE, preview.getVisibility());
		assertEquals(64, width(ask, R.id.iv_tack_photo_img));

		// Tapping the preview opens the full picture screen with the photo's path in "pic_path".
		preview.performClick();
		Intent full = nextStarted();
		assertEquals(photo.getAbsolutePath(), full.getStringExtra("pic_path"));
		PictureActivity picture = start(PictureActivity.class, full);
		assertEquals(64, width(picture, R.id.iv_picture));

		commit(ask, "图里这题怎么做？");
		assertEquals("上传成功", toast());
		assertEquals("1|2|21|图里这题怎么做？", fields(last("wenti"), "uid", "kemu", "class", "content"));
		// Only the file name is checked, since the stored pic carries a server-side path prefix.
		assertTrue(last("wenti").getString("pic").endsWith(photo.getName()));
		// After the upload the preview is hidden again, ready for the next question.
		assertEquals(View.GONE, preview.getVisibility());

		MyQuestionDetailActivity detail = openMine(ask, 0);
		assertEquals("图里这题怎么做？", text(detail, R.id.tv_wode_wenti));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_wenti_img).getVisibility());
		// The detail screen loads the picture asynchronously, so the test polls instead of
		// asserting once.
		waitUntil(() -> width(detail, R.id.iv_wenti_img) == 64);
	}

	@Test
	public void myAndClassmatesQuestionsComeAPageAtATimeWithTheirOwnPictures() throws Exception {
		// Eleven own questions plus the seeded one make twelve, which is two pages.
		for (int i = 0; i < 11; i++) {
			addQuestion("1", "我的问题" + i);
		}
		// This user row gives the classmate a name and an avatar, whose picture the row later
		// loads.
		table("users").add(obj("uid", "3", "nickname", "小刚", "pic", "images/question1.png"));
		addQuestion("3", "同学的问题");
		MyQuestionActivity ask = openAsk();

		click(ask, R.id.btn_wode_tiwen);
		waitForReply();
		ListView mine = ask.findViewById(R.id.lv_wode_tiwen_list);
		assertEquals(10, count(mine));
		// Row 0 is the last question added. addQuestion also gives it the latest ask_time, minute
		// 10 + n.
		assertEquals("我的问题10", text(row(mine, 0), R.id.tv_wode_wenti));
		pull(ask, R.id.main_pull_wode_tiwen_view, false);
		assertEquals(12, count(mine));
		// The twelfth row on the second page is the seeded, answered question.
		assertEquals("负数为什么比 0 小？|已解答", texts(row(mine, 11), R.id.tv_wode_wenti, R.id.tv_jieda_type));
		// A pull down replaces the two pages with the first page again, so the count is 10, not
		// 12.
		pull(ask, R.id.main_pull_wode_tiwen_view, true);
		assertEquals(10, count(mine));

		click(ask, R.id.btn_tongxue_tiwen);
		waitForReply();
		ListView theirs = ask.findViewById(R.id.lv_tongxue_tiwen_list);
		assertEquals(2, count(theirs));
		assertEquals("小刚|同学的问题", texts(row(theirs, 0), R.id.tv_tongxue_name, R.id.tv_wode_wenti));
		assertEquals("小红|提问时间：2024-03-05 20:00:00|已解答",
				texts(row(theirs, 1), R.id.tv_tongxue_name, R.id.tv_wenti_time, R.id.tv_jieda_type));
		// each row's picture lands on that row: 小刚's is 120 wide, 小红's 48
		waitUntil(() -> width(theirs.getChildAt(0), R.id.iv_tongxue_touxiang) == 120
				&& width(theirs.getChildAt(1), R.id.iv_tongxue_touxiang) == 48);
		// The classmates' list has only one page, so a pull up toasts and keeps both rows.
		pull(ask, R.id.main_pull_tongxue_tiwen_view, false);
		assertEquals("没有更多内容了！", toast());
		assertEquals(2, count(theirs));

		click(ask, R.id.btn_wode_tiwen); // back to a loaded tab: a touch before the reply lays out the emptied list
		// Entering touch mode before the reply arrives makes the list act while its data is empty.
		// The later count shows the reply still fills it.
		mine.onTouchModeChanged(true);
		waitForReply();
		assertEquals(10, count(mine));
	}

	@Test
	public void questionDetailShowsAnswersAndFollowUpsAndTakesANewOne() throws Exception {
		// A second answer to question 801 has its own picture, so the two teacher rows must show
		// different avatars.
		table("huida").add(obj("id", "3", "wid", "801", "realname", "李老师", "content", "看数轴。",
				"pic", "images/question1.png", "reply_time", "2024-03-05 10:00:00"));
		MyQuestionDetailActivity detail = openMine(openAsk(), 0);
		assertEquals("2024-03-04 20:00:00", text(detail, R.id.tv_wenti_time));
		assertEquals("负数为什么比 0 小？", text(detail, R.id.tv_wode_wenti));
		assertEquals(View.GONE, detail.findViewById(R.id.iv_wenti_img).getVisibility());
		ViewGroup rows = detail.findViewById(R.id.ll_main_layout);
		// Answers come first, then follow-ups: two answers and the one seeded follow-up.
		assertEquals(3, rows.getChildCount());
		assertEquals("张老师|回答时间：2024-03-05 08:00:00",
				texts(rows.getChildAt(0), R.id.tv_jiaoshi_name, R.id.tv_huida_time));
		assertEquals("李老师|看数轴。", texts(rows.getChildAt(1), R.id.tv_jiaoshi_name, R.id.tv_huida_wenti));
		assertEquals("追问时间：2024-03-05 09:00:00|那 -1 和 -2 哪个大？",
				texts(rows.getChildAt(2), R.id.tv_zhuiwen_time, R.id.tv_zhuiwen_wenti));
		// each teacher's avatar lands on that teacher's row
		waitUntil(() -> width(rows.getChildAt(0), R.id.iv_jiaoshi_touxiang) == 48
				&& width(rows.getChildAt(1), R.id.iv_jiaoshi_touxiang) == 120);

		// A text of spaces only counts as empty. The toast appears and the zhuiwen table keeps its
		// one row.
		followUp(detail, "   ", R.id.btn_commit_ok);
		assertEquals("请输入追问内容后提交", toast());
		assertEquals(1, table("zhuiwen").size());
		// Cancel closes the dialog without sending anything.
		assertFalse(followUp(detail, "不问了", R.id.btn_commit_cancle).isShowing());
		// A real follow-up is sent, and the detail screen finishes itself once the reply is
		// toasted.
		followUp(detail, "那 0 和 -1 呢？", R.id.btn_commit_ok);
		waitForReply();
		assertEquals("追问成功，请稍候查看。。。", toast());
		assertTrue(detail.isFinishing());
		// wid is the question's id, 801, and uid is the logged-in student's.
		assertEquals("801|1|那 0 和 -1 呢？", fields(last("zhuiwen"), "wid", "uid", "content"));

		// Reopening with the same intent refetches. The new follow-up is the fourth row.
		ViewGroup later = startAndWait(MyQuestionDetailActivity.class, detail.getIntent()).findViewById(R.id.ll_main_layout);
		assertEquals(4, later.getChildCount());
		assertEquals("那 0 和 -1 呢？", text(later.getChildAt(3), R.id.tv_zhuiwen_wenti));
	}

	// ---- rules, branches and error paths ----

	@Test
	public void askingFromTheClassmatesTabLeavesMyQuestionsWorking() throws Exception {
		MyQuestionActivity ask = openAsk();
		// The ask form is reached again from the classmates tab through btn_woyao_tiwen. The
		// question must still land in 我的提问.
		click(ask, R.id.btn_tongxue_tiwen);
		waitForReply();
		click(ask, R.id.btn_woyao_tiwen);
		commit(ask, "为什么？");
		assertEquals("提问成功！", toast());
		assertEquals("为什么？", text(openMine(ask, 0), R.id.tv_wode_wenti));
	}

	@Test
	public void aCancelledPhotoIsDroppedAndTheQuestionGoesAsText() throws Exception {
		MyQuestionActivity ask = openAsk();
		click(ask, R.id.iv_to_tack_photo);
		// The fake camera writes the file even on cancel, so its absence afterwards shows the app
		// deleted it.
		File photo = takePhoto(ask, nextStarted(), Activity.RESULT_CANCELED);
		assertFalse(photo.exists());
		assertEquals(View.GONE, ask.findViewById(R.id.iv_tack_photo_img).getVisibility());

		commit(ask, "没拍照的问题");
		assertEquals("提问成功！", toast());
		// With no photo kept, the question goes by the text path and pic is stored empty.
		assertEquals("没拍照的问题|", fields(last("wenti"), "content", "pic"));
	}

	@Test
	public void withoutWrongAnswersTheErrorBookShowsTheFirstSubjectAndSaysSo() throws Exception {
		// student2 has no graded wrong answers. The subject falls back to the first one and the
		// list stays empty.
		MainActivity book = section("student2", 7);
		assertEquals("科目|语文", text(book, R.id.tv_kemu));
		assertEquals(app.getString(R.string.list_no_data), toast());
		assertEquals(0, count(book.findViewById(R.id.lv_all_content_list)));
	}

	// ---- helpers ----

	/** Logs in, then opens MainActivity as the kiosk home's tile does (it sets the section first). */
	private MainActivity section(String user, int num) throws Exception {
		logIn(user, "123456");
		// The section number is set in AppConfig.userName as well as in the "num" extra, before
		// the screen starts.
		AppConfig.userName = String.valueOf(num);
		return startAndWait(MainActivity.class, new Intent(app, MainActivity.class).putExtra("num", num));
	}

	/**
	 * Screens send their first requests on start. Waiting here lets the replies fill the views
	 * before callers assert.
	 */
	private static <T extends Activity> T startAndWait(Class<T> cls, Intent intent) throws Exception {
		T screen = start(cls, intent);
		waitForReply();
		return screen;
	}

	/** Section 5, the 数学 row: the ask screen with its grades loaded. */
	private MyQuestionActivity openAsk() throws Exception {
		Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
		MainActivity main = section("student", 5);
		// Row 1 of the subjects list opens the ask screen, whose start intent is then launched and
		// awaited.
		click(((ViewGroup) main.findViewById(R.id.ll_mainline)).getChildAt(1), R.id.ll_item_layout);
		return startAndWait(MyQuestionActivity.class, nextStarted());
	}

	/** Opens a row of "我的提问" (loading the tab first if it is empty). */
	private static MyQuestionDetailActivity openMine(MyQuestionActivity ask, int position) throws Exception {
		ListView mine = ask.findViewById(R.id.lv_wode_tiwen_list);
		// The tab's list stays empty until its button loads it. After a commit it is already
		// filled, so the extra load is skipped.
		if (count(mine) == 0) {
			click(ask, R.id.btn_wode_tiwen);
			waitForReply();
		}
		// The item click gets a fresh row view and uses the position as the id too, matching what
		// the detail intent is built from.
		mine.performItemClick(row(mine, position), position, position);
		return startAndWait(MyQuestionDetailActivity.class, nextStarted());
	}

	private static void commit(MyQuestionActivity ask, String content) throws Exception {
		type(ask, R.id.et_content, content);
		click(ask, R.id.btn_tiwen_commit);
		waitForReply();
	}

	private static Dialog followUp(MyQuestionDetailActivity detail, String content, int button) {
		click(detail, R.id.btn_zhuiwen);
		// The follow-up dialog is taken as the most recently shown dialog, so no other dialog may
		// open in between.
		Dialog dialog = ShadowDialog.getLatestDialog();
		type(dialog, R.id.et_text_address, content);
		click(dialog, button);
		return dialog;
	}

	/** The device's media store, which Android (target API < 30) asks to index a camera's output file. */
	public static class MediaStoreStandIn extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg))); // stays a file
			return out;
		}
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/** Plays the camera: writes a 64x48 JPEG to the file the app named, then answers; returns it. */
	private static File takePhoto(Activity a, Intent camera, int result) throws Exception {
		// The app names its output file in the "output" extra. Writing to that path puts the photo
		// where the app will look.
		File photo = new File(((Uri) camera.getParcelableExtra("output")).getPath());
		// The image is written for every result, including cancel, so callers can tell whether the
		// app removes it.
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		// The result carries no data Intent. The app must rely on the path it chose itself.
		shadowOf(a).receiveResult(camera, result, null);
		return photo;
	}

	/** Taps a row of the list in the popup just shown; returns the popup's row count. */
	private int pickInPopup(int listId, int position) {
		// This is the popup opened by the click just before, so it must be called before any other
		// popup appears.
		ListView list = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(listId);
		row(list, position).performClick();
		return count(list);
	}

	/** Drags a finger down (header) or up (footer) at that end of the list, then waits for the page. */
	private static void pull(Activity a, int viewId, boolean down) throws Exception {
		ViewGroup view = a.findViewById(viewId);
		// Child 1 of the pull-to-refresh view is taken as its list.
		ListView list = (ListView) view.getChildAt(1);
		// The list is put at its top for a pull down or its bottom for a pull up; the view only
		// starts a refresh at the matching end.
		list.setSelection(down ? 0 : list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// A pull down moves the finger from 300 to 450 to 600, and a pull up from 300 to 150 to 0.
		// The last move repeats the point so ACTION_UP lands where the drag ended.
		float[] ys = { 300, down ? 450 : 150, down ? 600 : 0, down ? 600 : 0 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < ys.length; i++) {
			// The events go through dispatchTouchEvent 50 ms apart at x = 100, so the view's own
			// interception logic runs.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0));
		}
		// A simulated second lets the header or footer animation finish and its request go out
		// before the reply is awaited.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		waitForReply();
	}

	/** Adds n objective questions of a subject and a graded test of student's that got each wrong. */
	private static void addWrongAnswers(String kemu, int n) {
		JSONArray ids = new JSONArray(), answers = new JSONArray();
		for (int i = 0; i < n; i++) {
			// An id is "9", then the subject, then a two-digit index: kemu "2", i = 3 gives
			// "9203".
			String id = String.format("9%s%02d", kemu, i);
			table("questions").add(obj("id", id, "kemu", kemu, "type", "客观题", "topic", "<p>错题" + id + "</p>",
					"answer", "A", "analysis", "<p>解析" + id + "</p>"));
			ids.add(id);
			// Every stored answer is B against the correct A, so each question counts as wrong.
			answers.add(obj("tid", id, "tAnswer", "B"));
		}
		// One graded test per subject, id "79" + kemu, holds all n questions and answers.
		JSONObject test = obj("id", "79" + kemu, "uid", "1", "status", "done", "commit_time", "2024-04-0" + kemu);
		test.put("questions", ids);
		test.put("answers", answers);
		table("tests").add(test);
	}

	private static void addQuestion(String uid, String content) {
		// The id comes from the current row count, so ids stay distinct while rows are only
		// appended.
		int n = table("wenti").size();
		table("wenti").add(obj("id", "95" + n, "uid", uid, "kemu", "2", "class", "21", "content", content, "pic", "",
				"ask_time", "2024-04-01 10:" + (10 + n) + ":00"));
	}

	private static JSONObject obj(String... keysAndValues) {
		JSONObject o = new JSONObject();
		// Arguments alternate key and value. An odd count makes the last key read past the array
		// end.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			o.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return o;
	}

	private static JSONArray table(String name) {
		// Tables are read and appended through StubServer.data(), so seeding must happen before
		// the screen requests them.
		return StubServer.data().getJSONArray(name);
	}

	private static JSONObject last(String name) {
		// Throws on an empty table, since index -1 is asked for.
		return table(name).getJSONObject(table(name).size() - 1);
	}

	private static String fields(JSONObject row, String... names) {
		return Arrays.stream(names).map(row::getString).collect(Collectors.joining("|"));
	}

	private static int count(ListView list) {
		// The adapter's count includes rows not yet laid out on screen.
		return list.getAdapter().getCount();
	}

	private static View row(ListView list, int position) {
		// A fresh row view is built with no convertView, independent of what the list has drawn.
		return list.getAdapter().getView(position, null, list);
	}

	private static <T extends View> T find(Object in, int id) {
		// An Activity, a Dialog or a View is accepted; anything else fails the View cast.
		return in instanceof Activity ? ((Activity) in).findViewById(id)
				: in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
	}

	private static void click(Object in, int id) {
		find(in, id).performClick();
	}

	private static void type(Object in, int id, String text) {
		((EditText) find(in, id)).setText(text);
	}

	private static String text(Object in, int id) {
		return ((TextView) find(in, id)).getText().toString();
	}

	private static String texts(Object in, int... ids) {
		return Arrays.stream(ids).mapToObj(id -> text(in, id)).collect(Collectors.joining("|"));
	}

	private static String toast() {
		// Robolectric records the latest toast's text; it is null if no toast was shown.
		return ShadowToast.getTextOfLatestToast();
	}

	private static String web(Object in, int id) {
		// Only the HTML of the view's last loadDataWithBaseURL call is returned.
		return shadowOf((WebView) find(in, id)).getLastLoadDataWithBaseURL().data;
	}

	/** Width of the picture in that image view (of a screen or a shown row), or 0 while there is none. */
	private static int width(Object in, int id) {
		// A null container, such as a row the list has not laid out yet, gives 0. waitUntil then
		// simply keeps polling.
		ImageView image = in == null ? null : find(in, id);
		return image != null && image.getDrawable() instanceof BitmapDrawable
				? ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() : 0;
	}
}
