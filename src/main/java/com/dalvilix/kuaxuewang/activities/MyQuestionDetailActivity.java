/*
 * Shows one question by its id and lets the user post a follow-up to it. onCreate reads the Strid
 * extra and requests the question details. submitFollowUp later sends the follow-up text with the
 * same id. Each request runs on its own thread behind a progress dialog.
 */
package com.dalvilix.kuaxuewang.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.threadcomm.PostTask;
import com.dalvilix.kuaxuewang.ui.QuestionInfo;
import com.dalvilix.kuaxuewang.ui.ReplyInfo;
import com.dalvilix.kuaxuewang.config.PrefsHelper;
import com.wjl.daoxuewang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//我的提问界面右边的详情界面

public class MyQuestionDetailActivity extends Activity {

	Context context;

	private Button followUpButton;
	private LinearLayout backLayout;
	/**
	 * Holds the question id in string form, taken from the Strid extra. Both the detail request
	 * and the follow-up request send it as "id".
	 */
	String questionId;
	TextView timeText, questionText, nameText, answerTimeText, answerText, followUpTimeText,
			followUpText;
	ImageView questionImage, detailImage;
	LinearLayout mainLayout;

	View rowView;
	ArrayList<ReplyInfo> answers;
	ArrayList<QuestionInfo> followUps;
	Handler followUpHandler = new AskResultHandler(this);
	private Handler detailHandler = new QuestionDetailHandler(this);
	String followUpContent;
	JSONArray followUpArray, answerArray;
	JSONObject questionJson, questionDetailJson;

	// 提交追问内容
	static void submitFollowUp(MyQuestionDetailActivity activity) {
		// followUpContent must hold a non-null value before this runs, since isEmpty is called on
		// it directly. This method does not trim it, so text made only of spaces passes the check
		// here.
		if (activity.followUpContent.isEmpty()) {
			Toast.makeText(activity.getApplicationContext(),
					"\u8bf7\u8f93\u5165\u8ffd\u95ee\u5185\u5bb9\u540e\u63d0\u4ea4",
					Toast.LENGTH_SHORT).show();
		} else {
			// The follow-up fields are wrapped into one JSON string under "json", sent beside
			// act=zhuiwen.
			Map<String, Object> params = new HashMap<>();
			params.put("uid", PrefsHelper.get(activity.getApplicationContext(), "uid"));
			params.put("id", activity.questionId);
			params.put("content", activity.followUpContent);
			JSONObject jsonObj = new JSONObject(params);
			Map<String, String> paramMap = new HashMap<>();
			paramMap.put("act", "zhuiwen");
			paramMap.put("json", jsonObj + "");
			// The zhuiwen reply goes to followUpHandler, while the wentiinfo reply in onCreate goes
			// to detailHandler.
			Thread thread = new Thread(new PostTask(activity.context,
					activity.followUpHandler, paramMap,
					activity.getString(R.string.post_url_ln)));
			thread.start();
			ProgressHelper.show(activity.context, "正在网络请求……", thread);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_question_detail);
		context = this;
		answers = new ArrayList<>();
		followUps = new ArrayList<>();

		followUpButton = (Button) findViewById(R.id.btn_zhuiwen);
		backLayout = (LinearLayout) findViewById(R.id.ll_back);
		timeText = (TextView) findViewById(R.id.tv_wenti_time);
		questionText = (TextView) findViewById(R.id.tv_wode_wenti);
		questionImage = (ImageView) findViewById(R.id.iv_wenti_img);
		// The Strid extra is required, because getExtras is used without a null check.
		questionId = this.getIntent().getExtras().getString("Strid");
		followUpButton.setOnClickListener(new AskButtonClickListener(this));
		backLayout.setOnClickListener(new CloseClickListener(this));
		// Only the question id is sent to fetch the details.
		Map<String, Object> params = new HashMap<>();
		params.put("id", questionId);
		JSONObject jsonObj = new JSONObject(params);
		Map<String, String> paramMap = new HashMap<>();
		paramMap.put("act", "wentiinfo");
		paramMap.put("json", jsonObj + "");
		Thread thread = new Thread(new PostTask(context, detailHandler, paramMap,
				getString(R.string.post_url_ln)));
		thread.start();
		ProgressHelper.show(context, "正在网络请求……", thread);
	}

}
