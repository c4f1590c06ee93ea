/*
 * Robolectric tests that drive the video section of MainActivity and then PlayVideoActivity
 * against the data held by StubServer, and check what the user would see: grid rows, thumbnail and
 * avatar colours, filter labels, toasts, dialogs and the web view. Each test first logs in and
 * opens the section through openVideos. The other helpers then simulate gestures and clicks.
 * Background replies and image loads only land after the main looper is idled, so every action is
 * followed by waitForReply, waitUntil or an idle. Some tests change StubServer.data() directly,
 * and later assertions read those tables back.
 */
package com.dalvilix.kuaxuewang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.activities.MainActivity;
import com.dalvilix.kuaxuewang.activities.PlayVideoActivity;
import com.dalvilix.kuaxuewang.config.AppConfig;
import com.dalvilix.kuaxuewang.ui.VideoInfo;
import com.wjl.daoxuewang.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

/** Section 2: the video grid, its filters, search and paging, the player and its comments. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoTest extends AppTestSupport {

	/** Colours of stubs/files/video/thumb5..13.png and images/avatar1, avatar2.png. */
	private static final int[] THUMB = { Color.rgb(239, 154, 154), Color.rgb(244, 143, 177), Color.rgb(206, 147, 216),
			Color.rgb(179, 157, 219), Color.rgb(159, 168, 218), Color.rgb(144, 202, 249), Color.rgb(128, 222, 234) };
	/**
	 * AVATAR[0] is expected in the first laid-out comment row and AVATAR[1] in the second; like
	 * THUMB, colours are compared as packed ARGB ints.
	 */
	private static final int[] AVATAR = { Color.rgb(70, 130, 180), Color.rgb(220, 120, 60) };

	/** Logs in, then opens section 2 as its kiosk tile does, and waits for the first page. */
	private MainActivity openVideos() throws Exception {
		logIn("student", "123456");
		// Set after logIn but before start, so the value is already in place when MainActivity is
		// created.
		AppConfig.userName = "2";
		Intent tile = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		tile.putExtra("num", 2);
		MainActivity main = start(MainActivity.class, tile);
		waitForReply();
		return main;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The names shown in the grid's (or list's) laid-out rows. */
	private static String names(AdapterView<?> list, int nameId) {
		// Idling 50 ms lets pending layout run; only laid-out children are read, so the result
		// lists visible rows, not every adapter item.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			b.append(i == 0 ? "" : ",").append(((TextView) list.getChildAt(i).findViewById(nameId)).getText());
		}
		return b.toString();
	}

	private static int pixel(View row, int imageId) {
		BitmapDrawable d = (BitmapDrawable) ((ImageView) row.findViewById(imageId)).getDrawable();
		// Pixel (2, 2) of a one-colour image is that colour. Before a bitmap arrives the result is
		// 0 (transparent), which the waitUntil loops treat as not loaded yet.
		return d == null ? 0 : d.getBitmap().getPixel(2, 2);
	}

	/**
	 * Pulls a pull-to-refresh view down (or, its list scrolled to the end first, up) past its bar,
	 * then lets its 1000 ms delay pass.
	 */
	private static void pull(ViewGroup view, boolean down) throws Exception {
		// Child 1 of the pull view must be the scrolling list; the cast fails otherwise.
		AbsListView list = (AbsListView) view.getChildAt(1);
		// Scrolling to the first or last row first makes the drag read as a pull from the top or
		// from the end.
		list.setSelection(down ? 0 : list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		long t = SystemClock.uptimeMillis();
		// The finger travels 490 px: 10→500 for a pull down, 500→10 for a pull up.
		float x = 20, y0 = down ? 10 : 500, y1 = down ? 500 : 10;
		// All four events share down time t and are 10 ms apart; two MOVE events reach the far
		// point before the UP releases it.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y1, 0));
		// The 1000 ms idle covers the view's delay before it loads, and waitForReply then waits
		// for that load's reply.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		waitForReply();
	}

	/** Opens a filter popup and taps its row. */
	private static void pick(Activity main, int filterId, int listId, int row) throws Exception {
		main.findViewById(filterId).performClick();
		// Only works if the click above actually showed a popup; otherwise the latest popup is an
		// older one or null.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = popup.getContentView().findViewById(listId);
		// A fresh row is built with getView instead of reading a laid-out child, because the
		// popup's list may not have laid out. The click listener on rl_item_access must therefore
		// be attached inside getView.
		list.getAdapter().getView(row, null, list).findViewById(R.id.rl_item_access).performClick();
		waitForReply();
		// Picking a row has to close the popup as well as reload the grid.
		assertFalse(popup.isShowing());
	}

	/** Taps the grid's first video and starts the player it asks for; waits for weikeplay. */
	private PlayVideoActivity openFirstVideo(MainActivity main) throws Exception {
		AdapterView<?> grid = main.findViewById(R.id.video_gridview);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		// Robolectric does not launch started activities itself, so the intent that MainActivity
		// asked for is taken and started here by hand.
		Intent played = nextStarted();
		assertEquals(PlayVideoActivity.class.getName(), played.getComponent().getClassName());
		PlayVideoActivity play = start(PlayVideoActivity.class, played);
		waitForReply();
		return play;
	}

	@Test
	public void browseShowsFirstPageWithThumbnailsAndLabels() throws Exception {
		MainActivity main = openVideos();
		AdapterView<?> grid = main.findViewById(R.id.video_gridview);

		// These labels show the first entry of each filter list before any pick.
		assertEquals("科目|语文", text(main, R.id.tv_kemu));
		assertEquals("版本|人教版", text(main, R.id.tv_banben));
		assertEquals("年级|七年级", text(main, R.id.tv_nianji));
		// One page holds six videos.
		assertEquals(6, grid.getAdapter().getCount());
		assertEquals("春,济南的冬天,雨的四季,秋天的怀念,散步,金色花", names(grid, R.id.tv_play_name));
		// The last cell loading is waited for first; all six are then compared, and cell i must
		// show THUMB[i].
		waitUntil(() -> pixel(grid.getChildAt(5), R.id.img_gridview_video) != 0);
		for (int i = 0; i < 6; i++) {
			assertEquals("cell " + i, THUMB[i], pixel(grid.getChildAt(i), R.id.img_gridview_video));
		}

		// a cell recycled for another video (one without a thumbnail) before its first one came
		VideoInfo first = (VideoInfo) grid.getAdapter().getItem(0);
		first.setThumb(first.getThumb() + "?n=" + System.nanoTime()); // a new address: this load goes to the server
		String url = AppConfig.courseUrl + first.getPath() + "/" + first.getThumb();
		File cached = new File(main.getCacheDir(), url.replaceAll("[^A-Za-z0-9.]", "_"));
		((VideoInfo) grid.getAdapter().getItem(1)).setThumb("missing.png");
		// The cell is bound for position 0 and at once rebound for position 1 as a convertView, so
		// the load for position 0 is still running when the cell changes owner.
		View cell = grid.getAdapter().getView(0, null, grid);
		grid.getAdapter().getView(1, cell, grid);
		// The file existing shows that the first load has finished, so its result is about to be
		// delivered.
		waitUntil(cached::exists);
		// About 200 ms of sleeping and idling gives the finished load time to post its bitmap to
		// the main thread.
		for (int i = 0; i < 10; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The late bitmap of video 0 must not land in the cell that now shows video 1.
		assertNotEquals(THUMB[0], pixel(cell, R.id.img_gridview_video));
	}

	@Test
	public void filtersShowTheirVideosFromPageOne() throws Exception {
		MainActivity main = openVideos();
		AdapterView<?> grid = main.findViewById(R.id.video_gridview);
		ViewGroup refresh = main.findViewById(R.id.grid_pull_refresh_view);
		// Loading page 2 first (7 rows) checks that a filter pick starts again from page one and
		// does not append.
		pull(refresh, false);
		assertEquals(7, grid.getAdapter().getCount());

		pick(main, R.id.rl_nianjis, R.id.lv_popwinnianji, 1);
		assertEquals("年级|八年级", text(main, R.id.tv_nianji));
		assertEquals("背影", names(grid, R.id.tv_play_name));

		// The pull is repeated before each pick, so each filter again starts from a grid holding
		// more than one page.
		pull(refresh, false);
		pick(main, R.id.rl_banbens, R.id.lv_popwinbanben, 1);
		assertEquals("版本|苏教版", text(main, R.id.tv_banben));
		assertEquals("年级|七年级", text(main, R.id.tv_nianji));
		assertEquals("古诗四首", names(grid, R.id.tv_play_name));

		pull(refresh, false);
		pick(main, R.id.rl_kemus, R.id.lv_popwinkemu, 1);
		assertEquals("科目|数学", text(main, R.id.tv_kemu));
		assertEquals("版本|人教版", text(main, R.id.tv_banben));
		assertEquals("正数和负数,绝对值", names(grid, R.id.tv_play_name));
	}

	@Test
	public void searchNarrowsTheGridAndRefusesBlank() throws Exception {
		MainActivity main = openVideos();
		AdapterView<?> grid = main.findViewById(R.id.video_gridview);
		// Page 2 is loaded first so that the search result is shown on its own rather than added
		// to the rows already there.
		pull((ViewGroup) main.findViewById(R.id.grid_pull_refresh_view), false);

		((EditText) main.findViewById(R.id.et_video_sousuo)).setText("的");
		main.findViewById(R.id.btn_video_sousuo).performClick();
		waitForReply();
		// Only the three titles that contain the search text stay, in grid order.
		assertEquals("济南的冬天,雨的四季,秋天的怀念", names(grid, R.id.tv_play_name));

		((EditText) main.findViewById(R.id.et_video_sousuo)).setText("  ");
		main.findViewById(R.id.btn_video_sousuo).performClick();
		assertEquals("搜索不能为空！", ShadowToast.getTextOfLatestToast());
		assertEquals(3, grid.getAdapter().getCount());
	}

	@Test
	public void pullUpAddsPagesAndPullDownReloads() throws Exception {
		MainActivity main = openVideos();
		AdapterView<?> grid = main.findViewById(R.id.video_gridview);
		ViewGroup refresh = main.findViewById(R.id.grid_pull_refresh_view);

		pull(refresh, false);
		assertEquals(7, grid.getAdapter().getCount());
		// Row 6 is built through getView because it may not be laid out on screen.
		assertEquals("荷叶·母亲", ((TextView) grid.getAdapter().getView(6, null, grid).findViewById(R.id.tv_play_name)).getText());
		// A third pull finds no further page: it shows a toast and leaves the count at 7.
		pull(refresh, false);
		assertEquals("没有更多消息了！", ShadowToast.getTextOfLatestToast());
		assertEquals(7, grid.getAdapter().getCount());

		// A pull down reloads page one alone, dropping the appended row.
		pull(refresh, true);
		assertEquals(6, grid.getAdapter().getCount());
	}

	@Test
	public void tappingAVideoPlaysItsPageAndBackLeaves() throws Exception {
		MainActivity main = openVideos();
		PlayVideoActivity play = openFirstVideo(main);
		// The video's id travels as a String extra, not an int.
		assertEquals("5", play.getIntent().getStringExtra("id"));
		assertEquals("春", text(play, R.id.tv_playvideo_name));
		assertEquals("(11)", text(play, R.id.tv_playvideo_plnum));
		WebView web = play.findViewById(R.id.webview);
		assertEquals(StubServer.BASE + "video/play.html?id=5", shadowOf(web).getLastLoadedUrl());
		assertEquals("VideoWebViewClient", shadowOf(web).getWebViewClient().getClass().getSimpleName());
		assertTrue(web.getSettings().getJavaScriptEnabled());

		// Each of the three ways out (the back text, the ll_back bar and the back key) must finish
		// the player, so the player is reopened from the same MainActivity before each one.
		play.findViewById(R.id.tv_playvideo_back).performClick();
		assertTrue(play.isFinishing());
		PlayVideoActivity again = openFirstVideo(main);
		again.findViewById(R.id.ll_back).performClick();
		assertTrue(again.isFinishing());
		PlayVideoActivity third = openFirstVideo(main);
		third.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(third.isFinishing());
	}

	@Test
	public void commentPanelShowsPagesAndHides() throws Exception {
		PlayVideoActivity play = openFirstVideo(openVideos());
		View panel = play.findViewById(R.id.ly_comment);
		ListView list = play.findViewById(R.id.lv_playvideo_list);
		// The comment panel stays hidden until its toggle is tapped.
		assertEquals(View.GONE, panel.getVisibility());

		play.findViewById(R.id.ly_playvideo_comment).performClick();
		waitForReply();
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(10, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("讲得很细致。", ((TextView) first.findViewById(R.id.tv_video_comment_content)).getText());
		assertEquals("小明", ((TextView) first.findViewById(R.id.tv_video_comment_name)).getText());
		assertEquals("实验中学", ((TextView) first.findViewById(R.id.tv_video_comment_school)).getText());
		assertEquals("2024-03-20 09:00:00", ((TextView) first.findViewById(R.id.tv_video_comment_time)).getText());
		// Called only for its 50 ms idle, so that the list lays out rows for getChildAt below.
		names(list, R.id.tv_video_comment_name);
		waitUntil(() -> list.getChildCount() > 1 && pixel(list.getChildAt(1), R.id.img_video_comment) != 0
				&& pixel(list.getChildAt(0), R.id.img_video_comment) != 0);
		assertEquals(AVATAR[0], pixel(list.getChildAt(0), R.id.img_video_comment));
		assertEquals(AVATAR[1], pixel(list.getChildAt(1), R.id.img_video_comment));

		ViewGroup refresh = play.findViewById(R.id.playvideo_pull_refresh_view);
		// A pull up appends the 11th comment; a further pull finds no more, and a pull down
		// returns to the first page of 10.
		pull(refresh, false);
		assertEquals(11, list.getAdapter().getCount());
		pull(refresh, false);
		assertEquals("没有更多消息了！", ShadowToast.getTextOfLatestToast());
		pull(refresh, true);
		assertEquals(10, list.getAdapter().getCount());

		play.findViewById(R.id.ly_playvideo_comment).performClick();
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void postingACommentStoresItAndShowsItFirst() throws Exception {
		PlayVideoActivity play = openFirstVideo(openVideos());
		play.findViewById(R.id.ly_playvideo_comment).performClick();
		waitForReply();

		play.findViewById(R.id.btn_playvideo_comment).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Submitting with nothing typed is refused and the dialog stays open.
		dialog.findViewById(R.id.btn_dialog_submit).performClick();
		assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());

		((EditText) dialog.findViewById(R.id.et_dialog_comment)).setText(" 我也喜欢这首诗 ");
		dialog.findViewById(R.id.btn_dialog_submit).performClick();
		waitForReply();
		assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
		JSONObject stored = StubServer.data().getJSONArray("comments").getJSONObject(13);
		// cid is the video's id ("5"), so the comment is stored under the video that is playing.
		assertEquals("5|1|我也喜欢这首诗", stored.getString("cid") + "|" + stored.getString("uid") + "|" + stored.getString("content"));
		ListView list = play.findViewById(R.id.lv_playvideo_list);
		// After posting, the list reloads page one (still 10 rows), with the new comment first.
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("我也喜欢这首诗", ((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.tv_video_comment_content)).getText());

		play.findViewById(R.id.btn_playvideo_comment).performClick();
		Dialog second = ShadowDialog.getLatestDialog();
		// Cancel only closes the dialog; nothing here checks the stored comments.
		second.findViewById(R.id.btn_dialog_cancle).performClick();
		assertFalse(second.isShowing());
	}

	@Test
	public void aVideoRemovedOnTheServerIsReportedAndNothingIsStored() throws Exception {
		MainActivity main = openVideos();
		PlayVideoActivity play = openFirstVideo(main);
		// The video is deleted only after the player has opened, so the failure shows up on the
		// next request.
		StubServer.data().getJSONArray("videos").remove(4);

		play.findViewById(R.id.btn_playvideo_comment).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_dialog_comment)).setText("好");
		dialog.findViewById(R.id.btn_dialog_submit).performClick();
		waitForReply();
		assertEquals("返回异 常:视频不存在", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertEquals(13, StubServer.data().getJSONArray("comments").size());

		// Opening the video again shows the same error, and nothing is filled in: the name stays
		// blank and the web view never loads a page.
		PlayVideoActivity gone = openFirstVideo(main);
		assertEquals("返回异 常:视频不存在", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(gone, R.id.tv_playvideo_name));
		assertNull(shadowOf((WebView) gone.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
