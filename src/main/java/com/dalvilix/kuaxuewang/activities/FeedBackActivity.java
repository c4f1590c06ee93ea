/*
 * Lets the user type feedback and send it to the server, or leave the page. A single onClick
 * handles all three views: the submit button posts a "yijian" request with the stored uid and the
 * trimmed text on a background thread, and the back text and back layout close the activity.
 * FeedBackResponseHandler handles the reply. Unlike the other screens, the payload is built with
 * org.json rather than fastjson.
 */
package com.dalvilix.kuaxuewang.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.threadcomm.PostTask;
import com.dalvilix.kuaxuewang.config.PrefsHelper;
import com.wjl.daoxuewang.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FeedBackActivity extends Activity implements View.OnClickListener {

	private LinearLayout backLayout;	//返回一个左侧LL 
	private TextView backTitleView;		//返回的 TextView
	private EditText feedbackEdit;  	//编辑框
	private Button submitButton;
	Context context;
	
	/** 意见提交结果处理 */
	private Handler submitHandler=new FeedBackResponseHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, which the framework requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_feed_back);
		
		context=this;
		
		backTitleView=(TextView) findViewById(R.id.tv_feedback_back);
		submitButton = (Button) findViewById(R.id.btn_feedback_submit);
		feedbackEdit=(EditText) findViewById(R.id.et_feedback_feed);
		backLayout=(LinearLayout)findViewById(R.id.ll_back);
		
		// The activity itself is the listener for all three views, and onClick tells them apart by
		// view id.
		backTitleView.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.feed_back, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		case R.id.btn_feedback_submit:
			/* 提交意见 如果为空 则不提交*/
			String text=feedbackEdit.getText().toString().trim();
			// The text is trimmed first, so input made only of spaces, such as "   ", becomes ""
			// and gets the toast instead of a request.
			if(!text.equals("")&&text!=null){
				//将信息封装在 data Map 中
				Map<String, Object> data=new HashMap<String, Object>();
				data.put("uid",PrefsHelper.get(context,"uid") );
				data.put("content", text);
				// The org.json object wraps the map, and its toString output becomes the "json"
				// form parameter.
				JSONObject param = new JSONObject(data);
				Map<String,String> params=new HashMap<String,String>();
				params.put("act", "yijian");
				params.put("json", param.toString());
				// The request runs on a separate thread, and the result is delivered to
				// submitHandler.
				Thread repThread = new Thread(new PostTask(context,submitHandler, params,getString(R.string.post_url_ln)));
				repThread.start();
								
				if(ProgressHelper.show(this, "请稍等！", repThread)==-1){
				}
			}else{
				Toast.makeText(this, "意见不能为空!", Toast.LENGTH_SHORT).show();
			}
			break;
		// The back text and the ll_back layout close the page.
		case R.id.tv_feedback_back:
		case R.id.ll_back:
			finish();
			break;
		default:
			break;
		}
		
	}
}
