/*
 * Lets the user answer one task either by typing or by drawing on a PadView, then sends the
 * answer. onCreate reads the task ids from the intent and posts "look_modifay" to lookHandler. The
 * pad reports to padHandler and to a SubjectiveViewListener callback. textMode, switched by the
 * two mode buttons, decides what submit sends. Typed text goes through PostTask to submitHandler.
 * A drawing is first saved as push.jpg in the data folder and then uploaded through UploadTask to
 * uploadHandler.
 */
package com.dalvilix.kuaxuewang.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.config.PrefsHelper;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.dialog.UploadPart;
import com.dalvilix.kuaxuewang.drawing.PadView;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.threadcomm.PostTask;
import com.dalvilix.kuaxuewang.threadcomm.UploadTask;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.wjl.daoxuewang.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SubjectiveActivity extends Activity implements OnClickListener  {

	public SubjectiveActivity(){
		paintLayout = null;
		padView = null;
	}
	JSONObject taskJson;
	JSONObject resultJson;
	 
	private String gradeId;
	private String homeworkId;
	private String teacherId;
	private String subject;
	private String submitTime;
	
	private String topic;
	private String taskId;
	private final String logTag = "SubjectiveActivity"; 
	
	private LinearLayout paintLayout;
	private LinearLayout leftBack;
	private LinearLayout submitLayout;
	private LinearLayout cancelLayout;
	private TextView kemuView;
	WebView titlesView;
	private Button handwriteButton;
	private Button textButton;
	PadView padView;
	EditText textInput;
	Context context;
	/**
	 * Starts in text mode. The two mode buttons set it and swap which of the pad layout and the
	 * text field is visible.
	 */
	private boolean textMode = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_subjective);
		
		// Each extra is null when the intent lacks it. The ids are forwarded unchanged in the
		// lookup request and in both submit requests.
		Intent intent = getIntent();
		gradeId = intent.getStringExtra("gradeid");
		homeworkId = intent.getStringExtra("hid");
		teacherId = intent.getStringExtra("teaid");
		taskId = intent.getStringExtra("tid");
		subject  = intent.getStringExtra("km");
		
		
		topic = intent.getStringExtra("topic");
		
		context = this;
		
		// The pad is built in code rather than taken from the layout, and appears only once it is
		// added to paintLayout below.
		padView = new PadView(SubjectiveActivity.this);
		paintLayout = (LinearLayout)findViewById(R.id.paintViewLayout);

		leftBack = (LinearLayout)findViewById(R.id.ll_subwork_left);
		submitLayout = (LinearLayout)findViewById(R.id.ly_subwork_submit);
		cancelLayout = (LinearLayout)findViewById(R.id.ly_subwork_cancel);
		kemuView = (TextView)findViewById(R.id.tv_subwork_kemu);
		titlesView = (WebView)findViewById(R.id.tv_subwork_titles);
		handwriteButton = (Button)findViewById(R.id.btn_subwork_shouxie);
		textButton = (Button)findViewById(R.id.btn_subwork_text);
		textInput = (EditText)findViewById(R.id.et_subwork_text);
		
		//注册监听器
		leftBack.setOnClickListener(this);
		submitLayout.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);
		handwriteButton.setOnClickListener(this);
		textButton.setOnClickListener(this);
		
		//科目
		kemuView.setText(subject);

		// The lookup request carries the same uid, homework, task, grade and teacher ids that
		// submitAnswer sends later.
		Map<String,Object> infoMap = new HashMap<>();
		Map<String,String> data = new HashMap<>();
		infoMap.put("uid", PrefsHelper.get(context, "uid"));
		infoMap.put("hid", homeworkId);
		infoMap.put("tid",taskId);
		infoMap.put("gradeid", gradeId);
		infoMap.put("teaid", teacherId);
		JSONObject jsonObjectput = new JSONObject(infoMap);



		data.put("act", "look_modifay");
		data.put("json", "" + jsonObjectput);

      Thread lookThread=new Thread(new PostTask(context,lookHandler,data,getString(R.string.post_url_ln)));
      lookThread.start();
      ProgressHelper.show(context, "正在网络请求……", lookThread);

		BitmapFactory.decodeResource(getResources(), R.drawable.bg1); 
		
		// padHandler is already set here because field initializers run when the activity is
		// constructed, before onCreate.
		padView.padSetHandler(padHandler);
		
		paintLayout.addView(padView);
		
		padView.setCallBack(new SubjectiveViewListener(this));
		
	}

	@Override
	public void onClick(View v) {
			switch(v.getId()){
				//点击了标题栏左侧图标
				case R.id.ll_subwork_left:
					finish();
					break;
				//切换手写、键盘输入
				case R.id.btn_subwork_text:
					textMode = true;
					handwriteButton.setBackgroundColor(getResources().getColor(R.color.gray));
					textButton.setBackgroundColor(getResources().getColor(R.color.mygreen));
					paintLayout.setVisibility(View.GONE);
					textInput.setVisibility(View.VISIBLE);
					break;
				case R.id.btn_subwork_shouxie:
					textMode = false;
					handwriteButton.setBackgroundColor(getResources().getColor(R.color.mygreen));
					textButton.setBackgroundColor(getResources().getColor(R.color.gray));
					paintLayout.setVisibility(View.VISIBLE);
					textInput.setVisibility(View.GONE);
					break;
				//点击了提交
				case R.id.ly_subwork_submit:
					//判断手写/键盘输入
					if(textMode)
					{
						submitAnswer();
					}
					else
					{
						// Stamp of twelve digits, from year down to minute, formatted in the China
						// locale.
						SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm",Locale.CHINA);
						submitTime = sdf.format(new Date());
						//保存手写图片
						padView.saveBitmap(UnicodeUtils.gDataFloder() + "/push.jpg");
						Logger.d(logTag, "开始上报：");
						submitAnswer();
					}
					break;
				case R.id.ly_subwork_cancel:
					finish();
					break;
			}
	}

	/**
	 * Each request has its own handler, so a reply is told apart by the handler that receives it.
	 * padHandler is handed to the pad in onCreate.
	 */
	private Handler lookHandler=new SubjectiveTopicHandler(this);
	private Handler padHandler=new SubjectiveImageHandler(this);
	private Handler uploadHandler=new SubjectiveUploadHandler(this);
	private Handler submitHandler=new SubjectiveSubmitHandler(this);
	private Handler modifyHandler=new SubjectiveAnswerHandler(this);
	
	
	String answerImagePath = "";
	//提交答案
	private void submitAnswer(){
		// Trimmed, so leading and trailing spaces are not sent. Only the text branch uses this
		// value.
		String textContent = textInput.getText().toString().trim();
		//判断是手写还是键盘输入
		if(textMode){
			Map<String,Object> infoMap = new HashMap<>();
        	 Map<String,String> data = new HashMap<>();
        	 	infoMap.put("uid", PrefsHelper.get(context, "uid"));
        		infoMap.put("gradeid", gradeId);
        		infoMap.put("hid", homeworkId);
        		infoMap.put("teaid", teacherId);
        		infoMap.put("tid", taskId);
        		infoMap.put("text", textContent);
        		// For typed answers usetime is sent as an empty string.
        		infoMap.put("usetime","");
        	 
       		 JSONObject jsonObjectput = new JSONObject(infoMap);
       		 data.put("act", "hand_picture");
       		 data.put("json", "" + jsonObjectput);
       		 Thread submitThread = new Thread(new PostTask(context,submitHandler,data,getString(R.string.post_url_ln)));
       		 submitThread.start();
       		 
       		 if(ProgressHelper.show(context, "正在网络请求……", submitThread) == -1);
		}
		else{
			Map<String,Object> infoMap = new HashMap<>();
       	 Map<String,String> data = new HashMap<>();
       	 	infoMap.put("uid", PrefsHelper.get(context, "uid"));
       		infoMap.put("gradeid", gradeId);
       		infoMap.put("hid", homeworkId);
       		infoMap.put("teaid", teacherId);
       		infoMap.put("tid", taskId);
       		// Here usetime is the fixed string "12", and no text key is set.
       		infoMap.put("usetime","12");
      		 JSONObject jsonObjectput = new JSONObject(infoMap);
      		 data.put("act", "hand_picture");
      		Logger.d(logTag, ""+jsonObjectput);
      		 data.put("json", "" + jsonObjectput);
				//手写图片作为附件上传
				ArrayList<UploadPart> uploadPartList = new ArrayList<UploadPart>();
				// Reads the file written in onClick. The part is sent under field "picture", keeps
				// the name push.jpg and has the type application/octet-stream.
				File file = new File(UnicodeUtils.gDataFloder() + "/push.jpg");
				uploadPartList.add(new UploadPart(file.getName(), file,"picture", "application/octet-stream"));
				// Unlike PostTask, UploadTask is given no URL argument here. It reports to
				// uploadHandler.
				Thread thread = new Thread(new UploadTask(context, uploadHandler,
						data, uploadPartList));
				thread.start();
				ProgressHelper.show(context, "上传中", thread);
		}

	}  
}
