/*
 * Fills the question detail screen when the detail request returns, on the main thread. It parses
 * strRet into questionJson and takes the question, its answers (huida) and follow-ups (zhuiwen)
 * from infomsg. It shows the question text and optional picture, then inflates one row per answer
 * and then per follow-up into ll_main_layout. Image downloads report back through
 * QuestionImageListener and ReplyImageListener, which use the activity's view fields, so a field
 * must point at the right view when its listener is built. A reply that arrives after the shared
 * progress dialog is closed is only logged.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.config.AppConfig;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.ui.ImageLoader;
import com.dalvilix.kuaxuewang.ui.QuestionInfo;
import com.dalvilix.kuaxuewang.ui.ReplyInfo;
import com.wjl.daoxuewang.R;

final class QuestionDetailHandler extends Handler
{
    QuestionDetailHandler(MyQuestionDetailActivity context)
    {
    	this.activity = context;
    }

    public final void handleMessage(Message message)
    {
        // A closed progress dialog means the wait was already given up, so the reply is dropped.
        if (ProgressHelper.progressDialog.isShowing())
        {
            ProgressHelper.progressDialog.dismiss();
            
            if (message.what < 0)
            {
                // A negative what is a failed request. For example, what -2 with strRet "timeout"
                // shows 请求失败：-2timeout.
                Toast.makeText(activity.context, "请求失败：" + message.what + message.getData().getString("strRet", ""), Toast.LENGTH_SHORT).show();
            } else
            {
                try
                {
                    // An unparsable reply or any missing key below throws and lands in the catch,
                    // which shows one generic toast.
                    String s = UnicodeUtils.parseUnicode(message.getData().getString("strRet"));
                    Logger.d("MyQuestionDetailActivity", s);
                    activity.questionJson = JSONObject.parseObject(s);
                    // If errorcode is missing, getInteger returns null and intValue throws into
                    // the catch.
                    if (activity.questionJson.getInteger("errorcode").intValue() < 0){
                    	Toast.makeText(activity.context, "返回异 常:" + activity.questionJson.getString("errormsg"), Toast.LENGTH_SHORT).show();
                    	return;
                    }else{
                    	//获取答案数据
                    	 activity.followUpArray = activity.questionJson.getJSONObject("infomsg").getJSONArray("zhuiwen");
                    	 // If infomsg lacks huida or zhuiwen, the array is null. The size loops
                    	 // below then throw into the catch, after the question text may already be
                    	 // shown.
                    	 activity.answerArray = activity.questionJson.getJSONObject("infomsg").getJSONArray("huida");
                    	 activity.questionDetailJson = activity.questionJson.getJSONObject("infomsg").getJSONObject("wenti");
                    	 activity.timeText.setText(activity.questionDetailJson.getString("ask_time"));
                         activity.questionText.setText(activity.questionDetailJson.getString("content"));
                         // A missing pic makes getString return null, so isEmpty throws; an empty
                         // pic just hides the image view.
                         if(!activity.questionDetailJson.getString("pic").isEmpty()){
                        	activity.questionImage.setVisibility(View.VISIBLE);
                        	 final String pic = AppConfig.baseUrl+(activity.questionDetailJson.getString("pic"));
                        	 ImageLoader imgLoader = new ImageLoader(activity.getApplicationContext());
                        	 imgLoader.setCache2File(true);
                        	 imgLoader.setCachedDir(activity.getApplicationContext().getCacheDir().getAbsolutePath());
                        	 // This listener only writes activity.questionImage, so it does not
                        	 // matter whether it finishes before or after the answer images.
                        	 imgLoader.downloadImage(pic, true, new QuestionImageListener(this));
                         }else{
                        	 activity.questionImage.setVisibility(View.GONE);
                         }
                         
                         // Rows are appended to answers and followUps, and neither list is
                         // cleared here.
                         ReplyInfo replyInfo = new ReplyInfo();
                         // getObject maps each JSON object onto ReplyInfo by field name. The
                         // ReplyInfo made just above is replaced on the first pass.
                         for(int i=0;i<activity.answerArray.size();i++){
                        	replyInfo = activity.answerArray.getObject(i, ReplyInfo.class);
                        	activity.answers.add(replyInfo);
                         }
                         QuestionInfo questionInfo = new QuestionInfo();
                         for(int i=0;i<activity.followUpArray.size();i++){
                        	 questionInfo = activity.followUpArray.getObject(i, QuestionInfo.class);
                        	 activity.followUps.add(questionInfo);
                         }
                         // Rows from answers are added first, then rows from followUps,
                         // all into ll_main_layout, so the latter always appear below.
                         activity.mainLayout = (LinearLayout)activity.findViewById(R.id.ll_main_layout);
                         for(int i=0;i<activity.answers.size();i++){
                        	activity.rowView = View.inflate(activity.context, R.layout.item_huida_list, null);
                        	// Ids restart at 0 for answers and again for follow-ups, so they are
                        	// not unique in the layout. For example, the first answer and the
                        	// first follow-up both get id 0.
                        	activity.rowView.setId(i);
                         	activity.mainLayout.addView(activity.rowView);
                         	activity.nameText=(TextView)activity.rowView.findViewById(R.id.tv_jiaoshi_name);
                         	// answerTimeText now points to this row's time view, not the one it pointed
                         	// to before.
                         	activity.answerTimeText=(TextView)activity.rowView.findViewById(R.id.tv_huida_time);
                         	activity.answerText=(TextView)activity.rowView.findViewById(R.id.tv_huida_wenti);
                         	// detailImage must be this row's image view before ReplyImageListener
                         	// is built below, because that listener copies the field in its
                         	// constructor.
                         	activity.detailImage=(ImageView)activity.rowView.findViewById(R.id.iv_jiaoshi_touxiang);
                         	activity.nameText.setText(activity.answers.get(i).getRealname());
                     		activity.answerTimeText.setText("回答时间："+activity.answers.get(i).getReply_time());
                     		activity.answerText.setText(activity.answers.get(i).getContent());   
                     		//动态添加布局，加载图片
                     		final String pic = AppConfig.baseUrl+(activity.answers.get(i).getPic());
                     		ImageLoader imgLoader = new ImageLoader(activity.getApplicationContext());
                     		imgLoader.setCache2File(true);
                     		imgLoader.setCachedDir(activity.getApplicationContext().getCacheDir().getAbsolutePath());
                     		// Each answer gets its own loader and listener. The listener keeps
                     		// this row's image view, so a late image still lands on its own row
                     		// after detailImage has moved on.
                     		imgLoader.downloadImage(pic, true, new ReplyImageListener(this));
                         }
                         // Follow-up rows hold only time and text, so they start no downloads.
                         for(int i=0;i<activity.followUps.size();i++){
                        	 activity.rowView = View.inflate(activity.context, R.layout.item_zhuiwen_list, null);
                        	 activity.rowView.setId(i);
                        	 activity.mainLayout.addView(activity.rowView);
                        	 activity.followUpTimeText=(TextView)activity.rowView.findViewById(R.id.tv_zhuiwen_time);
                        	 activity.followUpText=(TextView)activity.rowView.findViewById(R.id.tv_zhuiwen_wenti);
                        	 activity.followUpTimeText.setText("追问时间："+activity.followUps.get(i).getAsk_time());
                        	 activity.followUpText.setText(activity.followUps.get(i).getContent());
                         }
                    }
                        
                } catch (Exception e)
                {
                    e.printStackTrace();
                    // Rows added before the failure stay in the layout; only this toast reports
                    // the error.
                    Toast.makeText(activity.context, "数据返回不正确！", Toast.LENGTH_SHORT).show();
                }
            }
            // This runs on both the failure path and the success path, but not after the errorcode
            // return above.
            super.handleMessage(message);
        }
        else
        {
            Logger.d("MyQuestionDetailActivity", "cancel login");
        }
    }
    
    final MyQuestionDetailActivity activity;
}
