/*
 * Drives the homework screen end to end against the stub server. openHomework logs in, opens
 * section 3's list in a MainActivity, checks and taps a card's button, pauses the list and starts
 * the DoHomeWorkActivity it asked for. The tests then tap options, submit or save for later, or
 * open the subjective and ask screens, and check the record the stub server stored. backToList
 * resumes the paused list so it reloads. card and backToList use the main field, so openHomework
 * must run first. Tests that stop StubServer start it again in finally so later steps and tests
 * have a server.
 */
package com.dalvilix.kuaxuewang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.activities.DoHomeWorkActivity;
import com.dalvilix.kuaxuewang.activities.MainActivity;
import com.dalvilix.kuaxuewang.activities.MyQuestionActivity;
import com.dalvilix.kuaxuewang.activities.SubjectiveActivity;
import com.dalvilix.kuaxuewang.config.AppConfig;
import com.dalvilix.kuaxuewang.drawing.PadView;
import com.dalvilix.kuaxuewang.ui.HomeworkItem;
import com.wjl.daoxuewang.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubs.StubServer;

/** Doing a homework from section 3's list: answering, submit, save for later, subjective answers, asking. */
public class HomeworkTest extends AppTestSupport {

	/**
	 * List screen built by openHomework. card and backToList read it, so they work only after
	 * openHomework has run.
	 */
	private ActivityController<MainActivity> main;

	/** Logs in, opens section 3 as its tile does and taps the button of card position; returns the homework. */
	private DoHomeWorkActivity openHomework(int position, String button) throws Exception {
		assertNotNull(logIn("student", "123456"));
		// Set by hand because the list is built straight from an intent here, and tapping a tile
		// normally sets this value to the section number, as KioskTest checks.
		AppConfig.userName = "3";
		Intent section = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("num", 3);
		main = Robolectric.buildActivity(MainActivity.class, section).setup();
		waitForReply();
		TextView cardButton = (TextView) card(position).findViewById(R.id.btn_hw_work);
		// The card's button text shows whether the homework starts fresh or continues a saved
		// record.
		assertEquals(button, cardButton.getText().toString());
		cardButton.performClick();
		Intent started = nextStarted();
		// The list is paused before the homework starts so that the resume in backToList makes it
		// reload.
		main.pause();
		DoHomeWorkActivity hw = start(DoHomeWorkActivity.class, started);
		waitForReply();
		return hw;
	}

	/** Card position of the homework grid, once a frame has laid it out. */
	private View card(int position) {
		GridView grid = (GridView) main.get().findViewById(R.id.gv_homework);
		// GridView creates child views only during layout, so frames are idled until the wanted
		// card exists.
		idleFrames(() -> grid.getChildCount() > position);
		return grid.getChildAt(position);
	}

	/** Back to the list (it reloads); the item of card position. */
	private HomeworkItem backToList(int position) throws Exception {
		main.resume();
		waitForReply();
		// Reads the adapter's item rather than a view, so the reloaded data is checked even before
		// the grid lays out again.
		return (HomeworkItem) ((GridView) main.get().findViewById(R.id.gv_homework)).getAdapter().getItem(position);
	}

	/**
	 * Advances the main looper in 20 ms steps, at most 50 times (one second of looper time). It
	 * fails the test if the condition still does not hold.
	 */
	private static void idleFrames(BooleanSupplier until) {
		for (int i = 0; i < 50 && !until.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		assertTrue(until.getAsBoolean());
	}

	/**
	 * The container holds one child per question, in order. For homework 501, index 4 is the
	 * subjective question.
	 */
	private static ViewGroup question(DoHomeWorkActivity hw, int i) {
		return (ViewGroup) ((ViewGroup) hw.findViewById(R.id.testline1)).getChildAt(i);
	}

	private static RadioButton option(DoHomeWorkActivity hw, int i, int id) {
		return (RadioButton) question(hw, i).findViewById(id);
	}

	/**
	 * Every submit goes through a confirmation dialog. The empty-answer check runs only after
	 * confirming, as emptyAnswersAreRefused shows.
	 */
	private static void confirmSubmit(DoHomeWorkActivity hw) throws Exception {
		hw.findViewById(R.id.ly_dowork_sumbit).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定提交作业吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForReply();
	}

	/** The user's stored record of homework 501, or null. */
	private static JSONObject record() {
		// Only the first entry is read, and each test here leads to at most one record.
		JSONArray recs = StubServer.data().getJSONArray("homework_records");
		return recs.isEmpty() ? null : recs.getJSONObject(0);
	}

	/**
	 * Searches the record's answers linearly by question id. Returns null when that question has
	 * no stored answer.
	 */
	private static String storedAnswer(String tid) {
		for (Object o : record().getJSONArray("answers")) {
			if (tid.equals(((JSONObject) o).getString("tid"))) {
				return ((JSONObject) o).getString("tAnswer");
			}
		}
		return null;
	}

	@Test
	public void openingBuildsACardPerQuestionAndTheAnswerCard() throws Exception {
		DoHomeWorkActivity hw = openHomework(0, "开始作业");

		assertEquals("数学", ((TextView) hw.findViewById(R.id.tv_km_id)).getText().toString());
		// Five question cards and five answer-card circles, one of each per question.
		assertEquals(5, ((ViewGroup) hw.findViewById(R.id.testline1)).getChildCount());
		ViewGroup circles = (ViewGroup) hw.findViewById(R.id.ly_datika_liebiao);
		assertEquals(5, circles.getChildCount());
		// Circle labels are 1-based: the fifth circle, at index 4, reads 5.
		assertEquals("5", ((TextView) ((ViewGroup) circles.getChildAt(4)).getChildAt(0)).getText().toString());
		ViewGroup first = question(hw, 0);
		assertEquals("第1题", ((TextView) first.findViewById(R.id.tv_do_hw_num)).getText().toString());
		// Question text is loaded into a WebView, so it is read back from the shadow's last loaded
		// data.
		assertTrue(((ShadowWebView) Shadow.extract(first.findViewById(R.id.tv_do_hw_timu)))
				.getLastLoadDataWithBaseURL().data.contains("是负数的是"));
		// Objective questions show the options and hide the subjective button. The subjective
		// question at index 4 removes the options and shows the button instead.
		assertEquals(View.VISIBLE, first.findViewById(R.id.rb_do_hw).getVisibility());
		assertEquals(View.INVISIBLE, first.findViewById(R.id.btn_do_hw_xiu).getVisibility());
		ViewGroup subjective = question(hw, 4);
		assertEquals(View.GONE, subjective.findViewById(R.id.rb_do_hw).getVisibility());
		assertEquals(View.VISIBLE, subjective.findViewById(R.id.btn_do_hw_xiu).getVisibility());
	}

	@Test
	public void continuingTicksTheSavedChoicesAndGoesOnFromTheSavedTime() throws Exception {
		// A saved-for-later record with answers for 601 and 603 (the first and third cards) and a
		// usetime of 40.
		JSONObject saved = JSONObject.parseObject("{\"id\":\"9\",\"uid\":\"1\",\"hid\":\"501\",\"status\":\"later\","
				+ "\"answers\":[{\"tid\":\"601\",\"tAnswer\":\"C\"},{\"tid\":\"603\",\"tAnswer\":\"B\"}],"
				+ "\"subjective\":{},\"usetime\":\"40\"}");
		StubServer.data().getJSONArray("homework_records").add(saved);
		DoHomeWorkActivity hw = openHomework(0, "继续作业");

		assertTrue(option(hw, 0, R.id.rb_do_hw_C).isChecked());
		assertTrue(option(hw, 2, R.id.rb_do_hw_B).isChecked());
		// The second question (602) has no saved answer, so none of its options is ticked.
		assertFalse(option(hw, 1, R.id.rb_do_hw_A).isChecked() || option(hw, 1, R.id.rb_do_hw_B).isChecked());
		// Real time passes so the screen's clock ticks at least once. Idling then runs whatever
		// the clock posted.
		Thread.sleep(1100);
		shadowOf(Looper.getMainLooper()).idle();
		confirmSubmit(hw);

		assertEquals("答案提交成功", ShadowToast.getTextOfLatestToast());
		// Usetime must exceed the saved 40, which shows the clock went on from the saved value
		// instead of starting at zero.
		assertTrue(Integer.parseInt(record().getString("usetime")) > 40);
		assertEquals("C", storedAnswer("601"));
		assertEquals("B", storedAnswer("603"));
	}

	@Test
	public void tappingAnOptionShowsItAsTheChoiceOfThatQuestion() throws Exception {
		DoHomeWorkActivity hw = openHomework(0, "开始作业");
		// Tapping B and then D on the same question leaves only D ticked. The second question's
		// choice stays independent.
		option(hw, 0, R.id.rb_do_hw_B).performClick();
		RadioButton d = option(hw, 0, R.id.rb_do_hw_D);
		d.performClick();
		option(hw, 1, R.id.rb_do_hw_A).performClick();

		assertTrue(d.isChecked());
		assertFalse(option(hw, 0, R.id.rb_do_hw_B).isChecked());
		assertTrue(option(hw, 1, R.id.rb_do_hw_A).isChecked());
		// The chosen option gets the current-option background and the R.color.whit text colour.
		assertEquals(R.drawable.work_option_bg_current, shadowOf(d.getBackground()).getCreatedFromResId());
		assertEquals(hw.getResources().getColor(R.color.whit), d.getCurrentTextColor());
	}

	@Test
	public void submitSendsTheAnswersWhichAreGradedAndTheListChanges() throws Exception {
		DoHomeWorkActivity hw = openHomework(0, "开始作业");
		option(hw, 0, R.id.rb_do_hw_C).performClick();
		option(hw, 1, R.id.rb_do_hw_B).performClick();
		option(hw, 2, R.id.rb_do_hw_A).performClick();
		option(hw, 3, R.id.rb_do_hw_D).performClick();
		// Timer count before submitting. A successful submit must cancel exactly one timer.
		long timers = timers();
		confirmSubmit(hw);

		assertEquals("答案提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(hw.isFinishing());
		waitUntil(() -> timers() == timers - 1);
		assertEquals("done", record().getString("status"));
		// Three of the four choices are graded right against the stub's answers.
		assertEquals(3, record().getIntValue("right"));
		assertEquals("D", storedAnswer("604"));
		// After the reload, the item's counts read 4 and 1, and the card no longer offers to
		// start.
		HomeworkItem item = backToList(0);
		assertEquals("4", item.getFinish());
		assertEquals("1", item.getUnfinished());
		assertEquals("暂无作业", ((TextView) card(0).findViewById(R.id.btn_hw_work)).getText().toString());
	}

	@Test
	public void saveForLaterKeepsTheAnswersAndTheCardSaysContinue() throws Exception {
		DoHomeWorkActivity hw = openHomework(0, "开始作业");
		// Only the second question (602) is answered before saving for later.
		option(hw, 1, R.id.rb_do_hw_B).performClick();
		hw.findViewById(R.id.ly_dowork_shaohou).performClick();
		waitForReply();

		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(hw.isFinishing());
		assertEquals("later", record().getString("status"));
		assertEquals("B", storedAnswer("602"));
		HomeworkItem item = backToList(0);
		// Saving for later gives counts of 1 and 4 and turns the button into the continue prompt.
		assertEquals("1", item.getFinish());
		assertEquals("4", item.getUnfinished());
		assertEquals("继续作业", ((TextView) card(0).findViewById(R.id.btn_hw_work)).getText().toString());
	}

	/** Opens the subjective question (card 4) of homework 501's screen. */
	private SubjectiveActivity openSubjective(DoHomeWorkActivity hw) throws Exception {
		// Index 4 is the subjective question, and its button opens a separate answer screen.
		question(hw, 4).findViewById(R.id.btn_do_hw_xiu).performClick();
		Intent started = nextStarted();
		assertEquals(SubjectiveActivity.class.getName(), started.getComponent().getClassName());
		SubjectiveActivity s = start(SubjectiveActivity.class, started);
		waitForReply();
		return s;
	}

	@Test
	public void typedSubjectiveAnswerIsSentAndShownAgain() throws Exception {
		DoHomeWorkActivity hw = openHomework(0, "开始作业");
		SubjectiveActivity s = openSubjective(hw);
		assertEquals("数学", ((TextView) s.findViewById(R.id.tv_subwork_kemu)).getText().toString());
		assertTrue(((ShadowWebView) Shadow.extract(s.findViewById(R.id.tv_subwork_titles)))
				.getLastLoadDataWithBaseURL().data.contains("化简"));
		EditText text = (EditText) s.findViewById(R.id.et_subwork_text);
		assertEquals(View.VISIBLE, text.getVisibility());
		// The spaces are typed on purpose: the answer stored under 607 is trimmed.
		text.setText(" 2a + 6b ");
		s.findViewById(R.id.ly_subwork_submit).performClick();
		waitForReply();

		assertEquals("答案提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(s.isFinishing());
		assertEquals("2a + 6b", record().getJSONObject("subjective").getString("607"));
		// Reopening the subjective screen shows the stored answer in the text field again.
		SubjectiveActivity again = openSubjective(hw);
		assertEquals("2a + 6b", ((EditText) again.findViewById(R.id.et_subwork_text)).getText().toString());
	}

	/**
	 * Switches the answer screen to handwriting. The pad is the first child of the paint layout
	 * and has no size until it is laid out.
	 */
	private static PadView showPad(SubjectiveActivity s) throws Exception {
		s.findViewById(R.id.btn_subwork_shouxie).performClick();
		PadView pad = (PadView) ((LinearLayout) s.findViewById(R.id.paintViewLayout)).getChildAt(0);
		idleFrames(() -> pad.getWidth() > 0);
		Thread.sleep(300); // the pad asks for the earlier picture once it has a size
		shadowOf(Looper.getMainLooper()).idle();
		return pad;
	}

	/**
	 * Renders the pad into a bitmap and counts the centre pixel as ink when every channel is below
	 * 100 of 255.
	 */
	private static boolean inkAtCentre(PadView pad) {
		Bitmap shot = Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888);
		pad.draw(new Canvas(shot));
		int c = shot.getPixel(pad.getWidth() / 2, pad.getHeight() / 2);
		return Color.red(c) < 100 && Color.green(c) < 100 && Color.blue(c) < 100;
	}

	/**
	 * Native graphics mode makes draw() rasterise real pixels, which inkAtCentre needs.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void handwrittenSubjectiveAnswerIsUploadedAndDrawnAgain() throws Exception {
		DoHomeWorkActivity hw = openHomework(0, "开始作业");
		SubjectiveActivity s = openSubjective(hw);
		PadView pad = showPad(s);
		assertFalse(inkAtCentre(pad));
		// Every event shares one timestamp. The stroke runs along the middle row from x = 10 to
		// width − 10 in 10-pixel steps, so it crosses the centre pixel.
		long t = SystemClock.uptimeMillis();
		float y = pad.getHeight() / 2f;
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		for (int x = 20; x < pad.getWidth() - 10; x += 10) {
			pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, pad.getWidth() - 10, y, 0));
		// With the server down, the upload fails with a data-error toast and the screen stays open
		// for the retry below.
		StubServer.stop();
		try {
			s.findViewById(R.id.ly_subwork_submit).performClick();
			waitForReply();
			assertEquals("数据返回不正确！", ShadowToast.getTextOfLatestToast());
			assertFalse(s.isFinishing());
		} finally {
			StubServer.start();
		}
		s.findViewById(R.id.ly_subwork_submit).performClick();
		waitForReply();

		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		assertTrue(s.isFinishing());
		String url = record().getJSONObject("subjective").getString("607");
		// The stored answer for 607 is the uploaded image's address on the stub server, not text.
		assertTrue(url.startsWith(StubServer.BASE + "uploads/") && url.endsWith("_push.jpg"));
		SubjectiveActivity again = openSubjective(hw);
		PadView earlier = showPad(again);
		// The earlier picture is requested once the pad has a size, so frames are idled until its
		// ink shows at the centre.
		idleFrames(() -> inkAtCentre(earlier));
	}

	@Test
	public void askButtonOpensTheQuestionFormWithTheTopic() throws Exception {
		DoHomeWorkActivity hw = openHomework(0, "开始作业");
		question(hw, 1).findViewById(R.id.btn_do_hw_wen).performClick();
		Intent started = nextStarted();

		assertEquals(MyQuestionActivity.class.getName(), started.getComponent().getClassName());
		// The ask form receives the question's id together with the nianjiId and type extras.
		assertEquals("2", started.getStringExtra("id"));
		assertEquals("2117", started.getStringExtra("nianjiId"));
		assertEquals("1", started.getStringExtra("type"));
		MyQuestionActivity ask = start(MyQuestionActivity.class, started);
		waitForReply();
		WebView topic = (WebView) ask.findViewById(R.id.wv_topic);
		// The form shows the topic text of the second question.
		assertTrue(((ShadowWebView) Shadow.extract(topic)).getLastLoadDataWithBaseURL().data.contains("支出 50 元"));
	}

	@Test
	public void emptyAnswersAreRefused() throws Exception {
		DoHomeWorkActivity hw = openHomework(0, "开始作业");
		// With nothing answered, submit and save for later are both refused with the same toast.
		confirmSubmit(hw);
		assertEquals("答案不能为空！", ShadowToast.getTextOfLatestToast());
		// Clearing the toast ensures the next assertion sees a new one and not the toast left by
		// submit.
		ShadowToast.reset();
		hw.findViewById(R.id.ly_dowork_shaohou).performClick();
		assertEquals("答案不能为空！", ShadowToast.getTextOfLatestToast());
		assertFalse(hw.isFinishing());
		assertNull(record());

		SubjectiveActivity s = openSubjective(hw);
		s.findViewById(R.id.ly_subwork_submit).performClick();
		waitForReply();
		// The subjective screen refuses an empty answer too, and still no record exists.
		assertEquals("返回异 常:答案不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(s.isFinishing());
		assertNull(record());
	}

	@Test
	public void failedSubmitKeepsTheScreenAndARetrySucceeds() throws Exception {
		// Card 1 is a different homework, and its record is the only one, so record() reads it.
		DoHomeWorkActivity hw = openHomework(1, "开始作业");
		option(hw, 0, R.id.rb_do_hw_B).performClick();
		StubServer.stop();
		try {
			// The first answer is already chosen when the request fails. The screen stays open.
			confirmSubmit(hw);
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请求失败："));
			assertFalse(hw.isFinishing());
		} finally {
			StubServer.start();
		}
		// The answer chosen before the failure is kept, so the retry stores two answers and both
		// are graded right.
		option(hw, 1, R.id.rb_do_hw_B).performClick();
		confirmSubmit(hw);

		assertEquals("答案提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(hw.isFinishing());
		assertEquals(2, record().getJSONArray("answers").size());
		assertEquals(2, record().getIntValue("right"));
	}
}
