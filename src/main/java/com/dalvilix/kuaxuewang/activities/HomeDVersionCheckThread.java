/*
 * Background thread that fetches the version descriptor from the URL in the upgrade_ver_url
 * resource. It stores the latest name, code and message on HomeMainDActivity. When the remote code
 * is higher than versionCode, it posts message 1 to mainHandler so the UI thread can react, and
 * every failure is only logged.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.log.Logger;
import com.wjl.daoxuewang.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

// 检查版本线程
final class HomeDVersionCheckThread extends Thread
{
  HomeDVersionCheckThread(final HomeMainDActivity act)
  {
    activity = act;
  }
  @Override
  public final void run()
  {
    HttpClient  httpclient = new DefaultHttpClient();
    try
    {
      String  versionUrl  = activity.getResources().getString(R.string.upgrade_ver_url);

      Logger.d("HomeMainDActivity", "upgrade_ver_url:" + versionUrl);

      StringBuilder  StrBuilder = new StringBuilder();
      HttpGet  request = new HttpGet(versionUrl);
      // Timeouts are set on the client's own params, 3000 ms to connect and 5000 ms for socket
      // reads; a timeout throws into the catch.
      HttpParams  httpParameters = httpclient.getParams();

      // ConRun_Setting
      HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);
      HttpConnectionParams.setSoTimeout(httpParameters, 5000);

      // GetResponse
      HttpResponse  response = httpclient.execute(request);
      HttpEntity  entity = response.getEntity();
      if(entity != null)
      {
        // The body is decoded as GB2312 and read line by line, with a newline appended after each
        // line.
        BufferedReader  in = new BufferedReader(new InputStreamReader(entity.getContent(), "GB2312"));
        String  line;

        while((line = in.readLine()) != null)
          StrBuilder = StrBuilder.append(line + "\n");

        in.close();
      }

      Logger.d("HomeMainDActivity", StrBuilder.toString());
      
      // Every '=' becomes ':', so a body such as {"verCode"=5} parses as JSON; this also rewrites
      // any '=' inside values such as verMsg.
      String  result = StrBuilder.toString().replace("=", ":");
      JSONObject  retJson = JSONObject.parseObject(result);
      
      activity.latestVersionName  = retJson.getString("verName");
      activity.latestVersionCode  = retJson.getInteger("verCode").intValue();
      activity.updateMessage  = retJson.getString("verMsg");

      Logger.d("HomeMainDActivity", activity.latestVersionName + "--" + activity.versionCode);

      // Remote verCode 5 against installed versionCode 4 posts what 1, while equal or lower codes
      // post nothing. A missing verCode throws on intValue and is only logged.
      if(activity.latestVersionCode > activity.versionCode)
      {
        Message  msg = new Message();
        msg.what = 1;
        activity.mainHandler.sendMessage(msg);
      }

      Logger.d("HomeMainDActivity", "2");
    }
    catch(Exception e)
    {
      Logger.d("HomeMainDActivity", "ExceptionAA:" + e.toString());
      e.printStackTrace();
    }
    finally
    {
      // 用完或读取出错时都关闭连接
      httpclient.getConnectionManager().shutdown();
    }
  }

  private final HomeMainDActivity  activity;
}
