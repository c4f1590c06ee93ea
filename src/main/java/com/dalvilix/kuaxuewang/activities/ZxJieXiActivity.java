/*
 * Analysis screen for one finished exercise, identified by the "hid" intent extra. When
 * AppConfig.appVersion is 1, it fills the summary views from intent extras and draws one numbered
 * circle per entry in the "conditon" result list. An entry of "1" gets the current background and
 * any other entry the error background. Three buttons switch between the summary scroll view, the
 * full analysis list and the wrong-answer list, highlighting the chosen button. The two list
 * buttons also post a request with the hid, using act "analysis" or "analysis_error"; the replies
 * go to ZxJieXiInfoHandler and ZxJieXiListHandler respectively.
 */
package com.dalvilix.kuaxuewang.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.config.AppConfig;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.threadcomm.PostTask;
import com.dalvilix.kuaxuewang.ui.ExerciseInfo;
import com.wjl.daoxuewang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*
 * 在线解析界面
 */
public class ZxJieXiActivity extends Activity implements View.OnClickListener {

	private LinearLayout backLayout;
	Context context;
	ListView allListView;
	ListView wrongListView;
	private ArrayList<String> answerList;
	private int questionNumber;
	private Button bgButton;
	private Button allButton;
	private Button wrongButton;
	JSONObject json;
	JSONArray markedArray;
	ArrayList<ExerciseInfo> exerciseList;
	JSONObject questionJson;
	JSONArray questionArray;
	ArrayList<ExerciseInfo> wrongList;
	ZxJieXiQuestionAdapter questionAdapter;
	ZxJieXiViewHolder viewHolder;
	ZxJieXiMarkedAdapter markedAdapter;
	private ScrollView scrollView;
	private TextView titleView;
	private TextView timeView;
	private TextView rightView;
	private TextView totalView;
	private TextView zsdView;
	private TextView duiView;
	private TextView zongView;
	private TextView bfbView;
	private TextView timeUsedView;
	private LinearLayout listLayout;
	private View itemView;
	private TextView numberView;
	
	/**
	 * Each list tab has its own handler, so the full and wrong-answer replies are handled
	 * separately. Both are built during construction, on the main thread.
	 */
	private Handler infoHandler = new ZxJieXiInfoHandler(this);
	private Handler listHandler = new ZxJieXiListHandler(this);
	private String hid; // 历史试卷id
	private String title; // 标题
	private String commitTime; // 提交时间
	private String right; // 答对数
	private String total; // 总数
	private String rightRate; // 正确百分比
	private String useTime; // 花费时间
	private String condition; // 答题结果
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must precede setContentView, or Android throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zx_jie_xi);
		
		context = this;
		backLayout = (LinearLayout) findViewById(R.id.ll_zxjx_back);
		
		// Both exercise lists start empty each time the activity is created.
		exerciseList = new ArrayList<ExerciseInfo>();
		wrongList = new ArrayList<ExerciseInfo>();
		
		titleView = (TextView) findViewById(R.id.tv_zx_title); // 标题
		timeView = (TextView) findViewById(R.id.tv_zx_zt_time); // 提交时间
		rightView = (TextView) findViewById(R.id.tv_dui_shu); // 回答对数
		totalView = (TextView) findViewById(R.id.tv_zong_shu); // 总数
		zsdView = (TextView) findViewById(R.id.tv_tian_zsd); // 标题 2
		duiView = (TextView) findViewById(R.id.tv_tian_dui); // 对数2
		zongView = (TextView) findViewById(R.id.tv_tian_zong); // 总数2
		bfbView = (TextView) findViewById(R.id.tv_tian_bfb); // 百分比
		timeUsedView = (TextView) findViewById(R.id.tv_tian_time); // 花费时间
		
		scrollView = (ScrollView) findViewById(R.id.sv_zx_jx);
		bgButton = (Button) findViewById(R.id.btn_dt_bg);
		allButton = (Button) findViewById(R.id.btn_qb_jx);
		wrongButton = (Button) findViewById(R.id.btn_ct_jx);
		
		// One listener, this activity, serves all three tab buttons and the back layout; onClick
		// tells them apart by view id.
		bgButton.setOnClickListener(this);
		allButton.setOnClickListener(this);
		wrongButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		
		listLayout = (LinearLayout) findViewById(R.id.ly_zx_liebiao);
		allListView = (ListView) findViewById(R.id.lv_zx_qbjx);
		wrongListView = (ListView) findViewById(R.id.lv_zx_ctjx);
		
		Intent intent = getIntent();
		// The hid is read outside the version check because both list requests send it, whatever
		// the version.
		hid = intent.getStringExtra("hid");
		// Only version 1 fills the summary and draws circles; under any other appVersion those
		// views keep their layout defaults.
		if (AppConfig.appVersion == 1) {
			scrollView.setVisibility(View.VISIBLE); // 答题背景
			allListView.setVisibility(View.GONE); // 全部解析
			wrongListView.setVisibility(View.GONE); // 错题解析
			
			title = intent.getStringExtra("title");
			commitTime = intent.getStringExtra("commit_time");
			right = intent.getStringExtra("right");
			total = intent.getStringExtra("total");
			rightRate = intent.getStringExtra("right_rate");
			useTime = intent.getStringExtra("usetime");
			// The value is read under the key "conditon" and must be present, because the parsing
			// below calls replace on it and a null would throw NullPointerException.
			condition = intent.getStringExtra("conditon");
			
			titleView.setText(title);
			// The summary appears in two places, the header and the detail row, and the total gets
			// a leading slash, e.g. right "8" and total "10" display as 8 and /10.
			timeView.setText("提交时间：" + commitTime);
			rightView.setText(right);
			totalView.setText("/" + total);
			zsdView.setText(title);
			duiView.setText(right);
			zongView.setText("/" + total);
			bfbView.setText(rightRate);
			timeUsedView.setText(useTime);
			
			String[] resultArray;
			answerList = new ArrayList<String>();
			// Brackets are dropped, the rest is split on commas and each item trimmed. For example,
			// "[1,0,1]" or "[1, 0, 1]" gives "1","0","1": three circles numbered 1 to 3, with the
			// second marked wrong. "[]" gives one empty item, shown as a single wrong circle.
			resultArray = condition.replace("[", "").replace("]", "").split(",");
			// One circle is inflated for each entry. It is inflated with a null parent, so addView
			// is what attaches it to listLayout, in entry order.
			for (int i = 0; i < resultArray.length; i++) {
				itemView = View.inflate(context,
						R.layout.datika_yuanquan, null);
				// Numbers are 1-based: entry index 0 is shown as question 1.
				questionNumber = i + 1; // 小题号
				listLayout.addView(itemView); // 添加子布局到父布局
				numberView = (TextView) itemView.findViewById(R.id.tv_tihao);
				String correct = resultArray[i].trim();
				numberView.setText(questionNumber + "");
				numberView.setTextColor(getResources()
						.getColor(R.color.whit));
				// Only an exact "1" counts as correct; "0", an empty entry or any other text gets
				// the error background.
				if (correct.equals("1")) {
					// 设置背景
					numberView.setBackground(getResources().getDrawable(
							R.drawable.work_option_bg_current));
				} else {
					// 设置背景
					numberView.setBackground(getResources().getDrawable(
							R.drawable.test_option_error));
				}
			}
			
			
		} else if (AppConfig.appVersion == 2) {
			
		}
		
	}

	@Override
	public void onClick(View v) {
		// The request locals are declared once and reused by the two list cases.
		Map<String, Object> map;
		JSONObject jsonObjectput;
		Map<String, String> params;
		Thread dataThread;
		switch (v.getId()) {
		case R.id.ll_zxjx_back: // 返回按钮
			finish();
			break;
		// Summary tab: it highlights its own button, resets the other two and switches visibility,
		// with no network request.
		case R.id.btn_dt_bg:
			bgButton.setBackgroundResource(R.drawable.btn_wode_tiwen_writ);
			allButton.setBackgroundResource(R.drawable.btn_wode_tiwen);
			wrongButton.setBackgroundResource(R.drawable.btn_wode_tiwen);
			scrollView.setVisibility(View.VISIBLE); // 答题背景
			allListView.setVisibility(View.GONE); // 全部解析
			wrongListView.setVisibility(View.GONE); // 错题解析
			break;
		// Full-analysis tab: it switches to the full list, then posts act "analysis" with the hid.
		// Every tap sends a new request, and the reply goes to infoHandler.
		case R.id.btn_qb_jx:
			bgButton.setBackgroundResource(R.drawable.btn_wode_tiwen);
			allButton.setBackgroundResource(R.drawable.btn_wode_tiwen_writ);
			wrongButton.setBackgroundResource(R.drawable.btn_wode_tiwen);
			scrollView.setVisibility(View.GONE); // 答题背景
			allListView.setVisibility(View.VISIBLE); // 全部解析
			wrongListView.setVisibility(View.GONE); // 错题解析
			
			map = new HashMap<String, Object>();
			map.put("hid", hid);
			// For example, hid "15" becomes the body {"hid":"15"}, sent as the json parameter.
			jsonObjectput = new JSONObject(map);
			Log.v("ZxJieXiActivity", "jsonObjectput" + jsonObjectput);
			params = new HashMap<String, String>();
			params.put("act", "analysis");
			params.put("json", jsonObjectput + "");

			dataThread = new Thread(new PostTask(context,
					infoHandler, params,
					getString(R.string.post_url_ln)));
			// The post runs on its own thread, and the progress dialog is shown with that thread
			// passed in.
			dataThread.start();
			ProgressHelper.show(context, "正在网络请求……", dataThread);
			
			break;
		// Wrong-answer tab: the same steps as the full-analysis tab, but with act "analysis_error"
		// and listHandler as the receiver.
		case R.id.btn_ct_jx:
			bgButton.setBackgroundResource(R.drawable.btn_wode_tiwen);
			allButton.setBackgroundResource(R.drawable.btn_wode_tiwen);
			wrongButton.setBackgroundResource(R.drawable.btn_wode_tiwen_writ);
			scrollView.setVisibility(View.GONE); // 答题背景
			allListView.setVisibility(View.GONE); // 全部解析
			wrongListView.setVisibility(View.VISIBLE); // 错题解析
			map = new HashMap<String, Object>();
			map.put("hid", hid);
			jsonObjectput = new JSONObject(map);
			Log.v("ZxJieXiActivity", "jsonObjectput" + jsonObjectput);
			params = new HashMap<String, String>();
			params.put("act", "analysis_error");
			params.put("json", jsonObjectput + "");

			dataThread = new Thread(new PostTask(context,
					listHandler, params,
					getString(R.string.post_url_ln)));

			// As with the full-analysis request, the thread starts first and the progress dialog
			// is shown for it.
			dataThread.start();
			ProgressHelper.show(context, "正在网络请求……", dataThread);
			break;

		// Ids not registered above take no action.
		default:
			break;
		}
		
	}

}
