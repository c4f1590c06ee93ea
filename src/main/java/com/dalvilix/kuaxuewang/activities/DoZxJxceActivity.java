/*
 * Runs the online test screen, where the user answers a set of questions that are then either
 * submitted or saved for later. onCreate sets up the lists, starts a once-a-second Timer whose
 * task reports through a handler, and posts an "on_test" request on a background thread;
 * QuestionLoadHandler receives the reply. commitTest and commitLater turn answerMap (answers keyed
 * by question id) into records in answerRecordList and post them as "test_commit" or "test_later"
 * through PostTask. The firstRound flag decides whether those records are rebuilt first, and
 * clearFirstRound turns it off. The timer is cancelled in onDestroy.
 */
package com.dalvilix.kuaxuewang.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.threadcomm.PostTask;
import com.dalvilix.kuaxuewang.ui.ChoiceItem;
import com.dalvilix.kuaxuewang.config.PrefsHelper;
import com.wjl.daoxuewang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 在线测试答题页面
 */
public class DoZxJxceActivity extends Activity {

	private LinearLayout laterLayout; // 稍后再做 布局

	private RelativeLayout answerCardLayout; // 答题卡 按钮布局

	private LinearLayout submitLayout; // 提交按钮 整体xml布局

	private LinearLayout leftBackLayout; // 返回按钮 最左侧整体xml布局

	TextView subjectIdView; // subject id

	LinearLayout answerCardTopLayout, answerCardSmallLayout,
			answerCardLowerLayout; // 答题卡 布局

	LinearLayout contentLayout; // 内容布局

	private HorizontalScrollView answerCardScrollView;

	/** 正计时 */
	private Timer timer; // 计时器

	/** 用时 */
	int usedMinutes = 0, usedSeconds = 0;

	Context context; // 上下文环境

	/**
	 * Receives the reply to the "test_commit" request sent by commitTest; laterHandler below
	 * receives the "test_later" reply sent by commitLater.
	 */
	Handler commitHandler = new ZxJxceSubmitHandler(this); // 提交handler
	Handler laterHandler = new ZxJxceCommitHandler(this);

	/**
	 * 为true时，提交前由答案重新生成答题记录
	 */
	boolean firstRound = true;

	List<Map<String, String>> questionList;

	/** 用户答案 以题目id为键 */
	Map<String, String> answerMap;

	/** 提交用的答题记录 */
	List<Map<String, String>> answerRecordList;

	/**
	 * currentAnswer is scratch space for the commit methods. Each answered question gets a freshly
	 * allocated map, so the records added to answerRecordList never share a map.
	 */
	Map<String, String> requestParams, currentAnswer;

	/**
	 * The order of this list sets the order of the submitted records, and its size is sent as
	 * "total" and compared against the record count.
	 */
	ArrayList<ChoiceItem> questions;

	JSONObject resultJson;
	JSONArray questionArray;
	JSONArray optionArray;

	/** 整体布局 */
	LinearLayout answerToggleLayout;
	/** 答题卡布局 */
	View answerCardView;

	/**
	 * kmId is sent as "km_id" only by commitTest; testId is sent as "h_id" by both commit methods.
	 */
	String kmId, pickedAnswer, category, testId, sourceName;

	/**
	 * Read from the intent extra "id" in onCreate and sent as "id" in the "on_test" request.
	 */
	private String subjectId;

	/** 每个选项的题号 */
	TextView questionNumberView;

	WebView webView;

	/** 四个选项的分组 */
	RadioGroup optionGroup;

	/** A-D */
	RadioButton optionRadioA, optionRadioB, optionRadioC, optionRadioD;

	/** 上一题 及下一题 */
	Button prevButton, nextButton;

	/** 分隔线 */
	View dividerView;

	TextView timeView;

	/**
	 * 初始化加载试题Handler
	 */
	private Handler resultHandler = new QuestionLoadHandler(this);

	/** 提交全部答案 */
	static void commitTest(DoZxJxceActivity activity) {
		// With no answers at all, both commit methods show a toast and send nothing.
		if (activity.answerMap.size() != 0) {
			// When firstRound is false, the records already in answerRecordList are sent unchanged
			// and answerMap is not read again.
			if (activity.firstRound) {
				activity.answerRecordList.clear();
				for (int i = 0; i < activity.questions.size(); i++) {
					// Only questions that have an entry in answerMap produce a record, so
					// unanswered questions leave the record list shorter than the question list.
					if (activity.answerMap.get(activity.questions.get(i).getId()) != null) {
						activity.currentAnswer = new HashMap<String, String>();
						activity.currentAnswer.put("tid", activity.questions.get(i).getId());
						// "answer" holds the question's own answer text, with HTML removed by
						// Html.fromHtml and then trimmed; "tAnswer" holds the user's choice from
						// answerMap.
						activity.currentAnswer.put("answer",
								Html.fromHtml(activity.questions.get(i).getAnswer()).toString().trim());
						activity.currentAnswer.put("tAnswer",
								activity.answerMap.get(activity.questions.get(i).getId()));
						activity.answerRecordList.add(activity.currentAnswer);
					}
				}
			}
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("uid", PrefsHelper.get(activity.context, "uid"));
			data.put("km_id", activity.kmId);
			data.put("h_id", activity.testId);
			data.put("total", activity.questions.size());
			data.put("usetime", String.valueOf(activity.usedMinutes + activity.usedSeconds));
			data.put("questions", activity.answerRecordList);
			// The fastjson object is serialised into the "json" parameter, and "act" selects the
			// server action; both go to the URL in post_url_ln.
			JSONObject param = new JSONObject(data);
			Map<String, String> params = new HashMap<String, String>();
			params.put("act", "test_commit");
			params.put("json", param + "");
			// 全部题目作答后才提交
			if (activity.questions.size() == activity.answerRecordList.size()) {
				// PostTask runs on its own thread and reports to commitHandler, and ProgressHelper
				// is handed the same thread while the request is in flight.
				Thread repThread = new Thread(new PostTask(activity.context, activity.commitHandler,
						params, activity.getString(R.string.post_url_ln)));
				repThread.start();
				if (ProgressHelper.show(activity.context, "正在网络请求……", repThread) == -1) {
				}
			} else {
				// For example, with 10 questions and 9 answered, 9 records are built, the sizes
				// differ, and this toast appears instead of a request.
				Toast.makeText(activity.context, "全部做完才能提交!", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "答案不能为空！", Toast.LENGTH_SHORT).show();
		}
	}

	/** 保存答题进度，稍后再做 */
	static void commitLater(DoZxJxceActivity activity) {
		// The records are built the same way as in commitTest, but there is no completeness check,
		// so partial progress can be saved. The payload leaves out "km_id" and "total".
		if (activity.answerMap.size() != 0) {
			if (activity.firstRound) {
				activity.answerRecordList.clear();
				for (int i = 0; i < activity.questions.size(); i++) {
					if (activity.answerMap.get(activity.questions.get(i).getId()) != null) {
						activity.currentAnswer = new HashMap<String, String>();
						activity.currentAnswer.put("tid", activity.questions.get(i).getId());
						activity.currentAnswer.put("answer",
								Html.fromHtml(activity.questions.get(i).getAnswer()).toString().trim());
						activity.currentAnswer.put("tAnswer",
								activity.answerMap.get(activity.questions.get(i).getId()));
						activity.answerRecordList.add(activity.currentAnswer);
					}
				}
			}
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("uid", PrefsHelper.get(activity.context, "uid"));
			data.put("h_id", activity.testId);
			data.put("usetime", String.valueOf(activity.usedMinutes + activity.usedSeconds));
			data.put("questions", activity.answerRecordList);
			JSONObject param = new JSONObject(data);
			Map<String, String> params = new HashMap<String, String>();
			params.put("act", "test_later");
			params.put("json", param + "");
			// The reply goes to laterHandler rather than commitHandler.
			Thread repThread = new Thread(new PostTask(activity.context, activity.laterHandler,
					params, activity.getString(R.string.post_url_ln)));
			repThread.start();
			ProgressHelper.show(activity.context, "正在网络请求……", repThread);
		} else {
			Toast.makeText(activity, "答案不能为空！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * After this call, later commits reuse the current answerRecordList instead of rebuilding it
	 * from answerMap.
	 */
	static void clearFirstRound(DoZxJxceActivity activity) {
		activity.firstRound = false;
	}

	/** 提交 */
	void submitAnswer() {
		commitTest(this);
	}

	/** 确认后保存进度，稍后再做 */
	void displayLaterDialog() {
		// Only the confirm button has a listener, ZxJxceLaterConfirmListener; cancel has a null
		// listener and just dismisses the dialog.
		new AlertDialog.Builder(context).setTitle("稍后再做").setMessage("确定保存答题进度，稍后再做吗？")
				.setPositiveButton("确定", new ZxJxceLaterConfirmListener(this))
				.setNegativeButton("取消", null).create().show();
	}

	/** 停止计时 */
	void stopRecording() {
		// timer is created in onCreate, so this must not run before onCreate has finished.
		timer.cancel();
	}

	@Override
	protected void onDestroy() {
		// Cancels the timer before the activity is torn down, so the scheduled task stops firing.
		stopRecording();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, otherwise the window feature cannot be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_do_zx_jxce);

		context = this;

		leftBackLayout = (LinearLayout) findViewById(R.id.ll_dozx_jx_left);


		/** 答题卡 布局 整体布局 */
		answerCardTopLayout = (LinearLayout) findViewById(R.id.ly_zxjx_datika_shang);

		/** 稍后再做 布局 */
		laterLayout = (LinearLayout) findViewById(R.id.ly_zxjx_dowork_shaohou);

		/** 答题卡 按钮布局 */
		answerCardLayout = (RelativeLayout) findViewById(R.id.ry_zxjx_dowork_tika);

		/** 提交按钮 父布局 */
		submitLayout = (LinearLayout) findViewById(R.id.ly_zxjx_dowork_sumbit);


		subjectIdView = (TextView) findViewById(R.id.tv_dozxjx_km_id);


		/** 答题卡 按钮布局 */
		answerCardSmallLayout = (LinearLayout) findViewById(R.id.ly_zxjx_datika_xiao);

		answerCardLowerLayout = (LinearLayout) findViewById(R.id.ly_zxjx_datika_xia);

		/** 答题卡 布局 整体布局下的 滑动控件*/
		answerCardScrollView = (HorizontalScrollView) findViewById(R.id.hs_zxjx_datika);

		/****************** 声明所有列表的对象 ********************/
		questions = new ArrayList<ChoiceItem>();
		// The collections are created before the timer and the question request start, so handlers
		// that fire later find them non-null.
		questionList = new ArrayList<Map<String, String>>();
		answerMap = new HashMap<String, String>();
		answerRecordList = new ArrayList<Map<String, String>>();

		// 从前一个Activity中传入要考试的科目
		subjectId = getIntent().getStringExtra("id");

		// The timer task runs on the Timer's thread and is given timeHandler so it can report each
		// tick through that handler.
		DoZxJxceTimerHandler timeHandler = new DoZxJxceTimerHandler(this);
		DoZxJxceTimerTask timerTask = new DoZxJxceTimerTask(this, timeHandler);

		
		/** 计时功能 */
		timer = new Timer(true);
		// Timer(true) runs on a daemon thread; the task first runs after 1000 ms and then every
		// 1000 ms.
		timer.schedule(timerTask, 1000, 1000);

		// 返回
		leftBackLayout.setOnClickListener(new DoZxJxceBackListener(this));

		// The question request carries the subject id and the stored user id; the reply is parsed
		// by resultHandler.
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("id", subjectId);
		data.put("u_id", PrefsHelper.get(context, "uid"));
		JSONObject param = new JSONObject(data);
		Map<String, String> params = new HashMap<String, String>();
		params.put("act", "on_test");
		params.put("json", param + "");

		// 获取试题
		Thread repThread = new Thread(new PostTask(context, resultHandler,
				params, getString(R.string.post_url_ln)));
		repThread.start();
		ProgressHelper.show(context, "正在网络请求……", repThread);

		// Tapping the answer-card button shows the card, and tapping the small card layout hides
		// it again.
		answerCardLayout.setOnClickListener(new DoZxJxceShowListener(this));

		answerCardSmallLayout.setOnClickListener(new DoZxJxceHideListener(this));
		
		/** 点击提交 */
		submitLayout.setOnClickListener(new DoZxJxceSubmitListener(this));
		
		// Leads to displayLaterDialog-style confirmation handled by ZxJxceLaterClickListener.
		laterLayout.setOnClickListener( new ZxJxceLaterClickListener(this));
	}

}
