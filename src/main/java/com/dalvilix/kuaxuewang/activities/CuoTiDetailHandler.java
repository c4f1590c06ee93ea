/*
 * Main-thread handler for the wrong-question detail request. It checks the shared progress dialog,
 * then either reports a failed request or parses the strRet payload. On success it fills the
 * activity's question, answer, student answer and analysis fields and their views.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;

/** http请求响应一级处理类 */
final class CuoTiDetailHandler  extends Handler  
{
  CuoTiDetailHandler(final CuoTiDetailActivity act)
  { 
    activity  = act;
  }
  @Override  
  public final void handleMessage(final Message msg)  
  {  
    // The shared static progress dialog doubles as a cancel flag: if it is no longer showing, the
    // reply is dropped with no toast and no view update.
    if(!ProgressHelper.progressDialog.isShowing())
    {
      Logger.d("CuoTiDetailActivity", "cancel login");
      return;
    }
      
    ProgressHelper.progressDialog.dismiss();
    
    // A negative what marks a failed request; the toast appends the code and any strRet text, so
    // what -1 with strRet "x" ends in "-1x".
    if(msg.what < 0)
    {
      Toast.makeText(activity.context, "请求失败：" + msg.what + msg.getData().getString("strRet", ""), Toast.LENGTH_SHORT).show(); // 返回消息出错
    }
    else
    {  
      try
      {
        // Unicode escapes are decoded before parsing. A parse failure, a missing errorcode (a null
        // Integer unboxed in the comparison) or any view error ends in the catch with a generic
        // toast.
        String result = UnicodeUtils.parseUnicode(msg.getData().getString("strRet"));
        
        Logger.d("CuoTiDetailActivity", result);
        
        activity.jsonObjectDetail  = JSONObject.parseObject(result);

        // A negative errorcode shows errormsg and returns before any field or view changes,
        // although jsonObjectDetail has already been replaced.
        if(activity.jsonObjectDetail.getInteger("errorcode") < 0)
        {
          Toast.makeText(activity.context,"返回异 常:" + activity.jsonObjectDetail.getString("errormsg"), Toast.LENGTH_SHORT).show();
          return;
        }
        
        activity.question = activity.jsonObjectDetail.getString("topic");
        activity.analysis = activity.jsonObjectDetail.getString("analysis");
        activity.answer = activity.jsonObjectDetail.getString("answer");
        activity.mAnswer = activity.jsonObjectDetail.getString("stu_answer");
        
        // Question and analysis are loaded into web views as HTML with a null base URL, while the
        // correct answer goes through Html.fromHtml and the student answer is set as plain text.
        activity.webViewText.loadDataWithBaseURL(null, activity.question, "text/html", "utf-8",null);
        activity.tvZhengQueAnswer.setText(Html.fromHtml(activity.answer));
        activity.tvMyAnswer.setText(activity.mAnswer);
        activity.webViewJiexi.loadDataWithBaseURL(null, activity.analysis, "text/html", "utf-8", null);
        activity.tvDuiOrCuo.setText(",回答错误");
      }
      catch(Exception e)
      {
        e.printStackTrace();
        
        Toast.makeText(activity.context, "返回错题失败！数据异 常", Toast.LENGTH_SHORT).show(); // 数据出错
      }
    }
    super.handleMessage(msg);   
  }
  
  final CuoTiDetailActivity activity;
}
