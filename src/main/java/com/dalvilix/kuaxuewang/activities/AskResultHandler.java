/*
 * Handles the server's reply to a follow-up question on the main thread. It closes the shared
 * progress dialog, then reports a failed request or a negative errorcode from the JSON, and on
 * success closes the detail screen. A reply that arrives after the progress dialog is already
 * closed is only logged and otherwise ignored.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;

final class AskResultHandler extends Handler
{
    AskResultHandler(MyQuestionDetailActivity context)
    {
    	this.activity = context;
    }

    public final void handleMessage(Message message)
    {
        if (ProgressHelper.progressDialog.isShowing())
        {
            ProgressHelper.progressDialog.dismiss();
            
            // A negative what marks a failed request, and the code plus any strRet text go into
            // the toast. For example, -1 with no strRet shows 请求失败：-1.
            if (message.what < 0)
            {
                Toast.makeText(activity.context, (new StringBuilder("请求失败：")).append(message.what).append(message.getData().getString("strRet", "")).toString(), Toast.LENGTH_SHORT).show();
            } else
            {
                try
                {
                    String strRet = UnicodeUtils.parseUnicode(message.getData().getString("strRet"));
                    Logger.d("MyQuestionDetailActivity", strRet);
                    activity.questionJson = JSONObject.parseObject(strRet);
                    // If errorcode is missing, getInteger gives null and intValue throws, so the
                    // catch below shows the generic toast instead.
                    if (activity.questionJson.getInteger("errorcode").intValue() < 0){
                    	Toast.makeText(activity.context, (new StringBuilder("返回异")).append((new StringBuilder(" 常:")).append(activity.questionJson.getString("errormsg")).toString()).toString(), Toast.LENGTH_SHORT).show();
                    	// Returning here skips super.handleMessage for the error case.
                    	return;
                    }else{
                    	Toast.makeText(activity.getApplicationContext(), "追问成功，请稍候查看。。。", Toast.LENGTH_SHORT).show();
                    	activity.finish();
                    }
                        
                } catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(activity.context, "数据返回不正确！", Toast.LENGTH_SHORT).show();
                }
            }
            super.handleMessage(message);
        }
        else
        {
            Logger.d("MyQuestionDetailActivity", "cancel login");
        }
    }
    
    final MyQuestionDetailActivity activity;
}
