/*
 * Runs a timed chapter quiz. onCreate reads the chapter and subject ids from the intent, starts a
 * one-second Timer whose task updates the display through LineWorkTimerHandler, and posts act
 * "zj_questions" with the reply going to handler. questions, answers, tArray and questionList are
 * the shared state. submitAnswers and saveProgress rebuild questionList from questions and answers
 * while firstLoad is true, then post "zj_commit" or "zj_later", and the replies go to
 * submitHandler or laterHandler. The timer is cancelled by stopTimer or onDestroy.
 */
package com.dalvilix.kuaxuewang.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import java.util.TimerTask;

public class LineWorkActivity extends Activity{
private String zhangjieTitle;
private String zhangjieIdValue;
private String kemuIdValue;
	Context context;
	LinearLayout cardListLayout,datikaTopLayout,datikaSmallLayout,datikaLowerLayout;
	private LinearLayout topLayout,submitLayout;
	private HorizontalScrollView datikaScrollView;
	private RelativeLayout datikaBottomLayout,layoutsContainer;
	RadioGroup  optionGroup;
	RadioButton optionA,optionB,optionC,optionD;
	TextView cardNumberText;
	TextView questionNumberText;
	View cardCircleView,questionView;
	TextView kemuIdText;
	String zhangjieId,kemuId,xjId;
	String currentAnswer;
	WebView webView;
    /**
     * While true, each submit or save rebuilds questionList from answers. After clearFirstLoad,
     * questionList is sent as it stands.
     */
    boolean firstLoad = true;
    LinearLayout questionListLayout;
    //每秒计时
	private Timer timer;
	//已用时间（秒）
	int usedSeconds = 0;
    ArrayList<ChoiceItem> questions;//问题列表ChoiceItem
    List<Map<String,String>> tArray;
    Map<String,String> answers;
    Button askButton,answerButton;
    List<Map<String,String>> questionList;
    JSONObject json;
    JSONArray jsonArray;
    Map<String,String> answerItem ,answerMap;
    private Handler handler=new LineWorkHandler(this);
	//提交答案处理
	Handler submitHandler = new LineWorkSubmitHandler(this) ;
	//保存当前测试结果的进度
	Handler laterHandler = new LineWorkCommitHandler(this) ;

	/**
	 * Needs at least one entry in answers, which is keyed by question id. Each answered question
	 * becomes {tid, answer, tAnswer}: the question's answer with its HTML removed and trimmed,
	 * plus the chosen answer. Example: 5 questions with 3 answered gives 3 entries, 3 != 5, so
	 * only the toast shows. The payload is sent with km_id and xj_id from kemuId and xjId, not
	 * from the intent values, so those fields must be set by then.
	 */
	void submitAnswers(){//提交全部答案
		if(answers.size() != 0){
			if(firstLoad){
				questionList.clear();
				for(int i = 0; i < questions.size(); i++){
					if(answers.get(questions.get(i).getId()) != null){
						answerItem = new HashMap<String,String>();
						answerItem.put("tid", questions.get(i).getId());
						answerItem.put("answer", Html.fromHtml(questions.get(i).getAnswer()).toString().trim());
						answerItem.put("tAnswer", answers.get(questions.get(i).getId()));
						questionList.add(answerItem);
					}
				}
			}
			Map<String, Object> jsonPut = new HashMap<String, Object>();
			jsonPut.put("uid", PrefsHelper.get(context, "uid"));
			jsonPut.put("km_id", kemuId);
			jsonPut.put("xj_id", xjId);
			jsonPut.put("total", questions.size());
			jsonPut.put("t_arr", tArray);
			jsonPut.put("usetime", usedSeconds + "");
			jsonPut.put("questions", questionList);
			JSONObject jsonObject = new JSONObject(jsonPut);
			Map<String, String> request = new HashMap<String, String>();
			request.put("act", "zj_commit");
			request.put("json", "" + jsonObject);
			// The commit is sent only when every question has an entry. The JSON above is built
			// either way.
			if(questions.size() == questionList.size()){
				PostTask postCommit = new PostTask(context, submitHandler, request, getString(R.string.post_url_ln));
				Thread thread = new Thread(postCommit);
				thread.start();
				if(ProgressHelper.show(context, "正在网络请求……", thread) == -1) {
				}
			}else{
				Toast.makeText(context, "全部做完才能提交!", Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(this, "答案不能为空！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Builds the same entries as submitAnswers but leaves out total and skips the completeness
	 * check, so a partly answered quiz can be saved. The reply goes to laterHandler.
	 */
	void saveProgress(){//保存当前进度，稍后再做
		if(answers.size() != 0){
			if(firstLoad){
				questionList.clear();
				for(int i = 0; i < questions.size(); i++){
					if(answers.get(questions.get(i).getId()) != null){
						answerItem = new HashMap<String,String>();
						answerItem.put("tid", questions.get(i).getId());
						answerItem.put("answer", Html.fromHtml(questions.get(i).getAnswer()).toString().trim());
						answerItem.put("tAnswer", answers.get(questions.get(i).getId()));
						questionList.add(answerItem);
					}
				}
			}
			Map<String, Object> jsonPut = new HashMap<String, Object>();
			jsonPut.put("uid", PrefsHelper.get(context, "uid"));
			jsonPut.put("km_id", kemuId);
			jsonPut.put("xj_id", xjId);
			jsonPut.put("t_arr", tArray);
			jsonPut.put("usetime", usedSeconds + "");
			jsonPut.put("questions", questionList);
			JSONObject jsonObject = new JSONObject(jsonPut);
			Map<String, String> request = new HashMap<String, String>();
			request.put("act", "zj_later");
			request.put("json", "" + jsonObject);
			PostTask postLater = new PostTask(context, laterHandler, request, getString(R.string.post_url_ln));
			Thread thread = new Thread(postLater);
			thread.start();
			ProgressHelper.show(context, "正在网络请求……", thread);
		}else{
			Toast.makeText(this, "答案不能为空！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Once this is called, later submits and saves reuse questionList without rebuilding it from
	 * answers.
	 */
	void clearFirstLoad(){
		firstLoad = false;
	}

	void onSubmitClick(){//提交
		submitAnswers();
	}

	void onLaterClick(){//稍后再做
		saveProgress();
	}

	void stopTimer(){//提交有结果后停止计时
		// Timer.cancel may be called more than once, so calling it here and again in onDestroy is
		// harmless.
		timer.cancel();
	}

	@Override
	protected void onDestroy() {
		// Cancelled before the activity goes away so the timer thread stops firing tasks for it.
		timer.cancel();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_line_work);
		Intent intent = getIntent();
		//获取前一个界面的数据
		zhangjieTitle = intent.getStringExtra("zhangjieName");
		zhangjieIdValue = intent.getStringExtra("zhangjieId");
		kemuIdValue = intent.getStringExtra("kemu_id");
		context = this;
		datikaTopLayout=(LinearLayout) this.findViewById(R.id.ly_zx_datika_shang);
		topLayout=(LinearLayout) findViewById(R.id.ly_zx_dowork_shaohou);
		datikaBottomLayout=(RelativeLayout) this.findViewById(R.id.ry_zx_dowork_tika);
		submitLayout=(LinearLayout) this.findViewById(R.id.ly_zx_dowork_sumbit);
		kemuIdText=(TextView) this.findViewById(R.id.tv_zx_km_id);
		datikaSmallLayout=(LinearLayout) this.findViewById(R.id.ly_zx_datika_xiao);
		datikaLowerLayout=(LinearLayout) this.findViewById(R.id.ly_zx_datika_xia);
		datikaScrollView=(HorizontalScrollView) this.findViewById(R.id.hs_zx_datika);	
		layoutsContainer=(RelativeLayout) this.findViewById(R.id.rl_zx_layouts);
		questions=new ArrayList<ChoiceItem>();
		tArray=new ArrayList<Map<String,String>>();
		answers=new HashMap<String,String>();
		questionList=new ArrayList<Map<String,String>>();
		
		LineWorkTimerHandler updateTimer = new LineWorkTimerHandler(this);
		//显示计时器，通过Hander来更新ui
		TimerTask task = new LineWorkTimerTask(this ,updateTimer);
		// The true argument makes this a daemon thread. The task first runs after 1000 ms and then
		// every 1000 ms on that thread, not the UI thread, which is why a Handler updates the UI.
		timer = new Timer(true);//创建个计时器，线程
		timer.schedule(task, 1000, 1000);//运行此线程
		//向服务器请求数据
		Map<String, Object> jsonPut = new HashMap<String, Object>();
		// This request sends the intent's zhangjieId as xj_id and uses the key u_id, while the
		// commit payloads use uid.
		jsonPut.put("xj_id",zhangjieIdValue);
		jsonPut.put("km_id", kemuIdValue);
		jsonPut.put("u_id", PrefsHelper.get(context, "uid"));
		JSONObject jsonObject = new JSONObject(jsonPut);
		Map<String, String> request = new HashMap<String, String>();
		request.put("act", "zj_questions");
		request.put("json", "" + jsonObject);
		PostTask getZhangjieCeshi = new PostTask(context, handler, request, getString(R.string.post_url_ln));
		Thread thread = new Thread(getZhangjieCeshi);
		thread.start();
		if(ProgressHelper.show(context, "正在网络请求……", thread) == -1) {  
			 } 
		// Every panel listener is built with this activity and acts on its fields.
		datikaBottomLayout.setOnClickListener(new LineWorkShowPanelListener(this));//显示题卡的监听器
		datikaSmallLayout.setOnClickListener(new LineWorkHidePanelListener(this));//隐藏题卡的监听器
		layoutsContainer.setOnClickListener(new LineWorkFinishListener(this));
		submitLayout.setOnClickListener(new LineWorkSubmitListener(this));
		topLayout.setOnClickListener(new LineWorkLaterListener(this));
	}
	
}
