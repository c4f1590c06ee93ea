/*
 * Main-thread handler for the category request of HomeMainDActivity. After the shared
 * progress-dialog check it parses strRet into activity.json. It then uses selectedIndex to decide
 * how many of the subject, edition and grade arrays to reload, and takes each reloaded array's
 * first entry as the current choice.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;

/** http请求响应一级处理类 */
final class HomeDCategoryHandler  extends Handler  
{
  HomeDCategoryHandler(final HomeMainDActivity act)
  { 
    activity  = act;
  }
  @Override  
  public final void handleMessage(final Message msg)  
  {  
    // If the shared progress dialog was dismissed before the reply arrived, the reply is ignored.
    if(!ProgressHelper.progressDialog.isShowing())
    {
      Logger.d("HomeMainDActivity", "cancel login");
      return;
    }
      
    ProgressHelper.progressDialog.dismiss();
    
    // A negative what means the request itself failed; the toast shows the code and any strRet
    // text.
    if(msg.what < 0)
    {
      Toast.makeText(activity.context, "请求失败：" + msg.what + msg.getData().getString("strRet", ""), Toast.LENGTH_SHORT).show(); // 返回消息出错
    }
    else
    {  
      try
      {
        String result = UnicodeUtils.parseUnicode(msg.getData().getString("strRet"));
        Logger.v("HomeMainDActivity", result);
        
        activity.json  = JSONObject.parseObject(result);
        
        // A negative errorcode shows errormsg and returns before any list, text or id changes; a
        // missing errorcode unboxes null and lands in the catch.
        if(activity.json.getInteger("errorcode") < 0)
        {
          Toast.makeText(activity.context,"返回异 常:" + activity.json.getString("errormsg"), Toast.LENGTH_SHORT).show();
          return;
        }
        
        // selectedIndex 1 reloads subjects, editions and grades, 2 reloads editions and grades,
        // and 3 reloads grades only; any other value updates only json. For example, kemuarr
        // [{id:"7",name:"A"}] sets kemuText to "A" and kemuId to "7".
        if(activity.selectedIndex==1){
          activity.kemus = activity.json.getJSONObject("msg").getJSONArray("kemuarr");      
          // The null check only covers a missing array. An empty array throws on getJSONObject(0)
          // and ends in the catch toast, and any lists handled earlier in the branch stay applied.
          if(activity.kemus!=null){
            activity.kemuText.setText(""+activity.kemus.getJSONObject(0).getString("name"));
            activity.kemuId = activity.kemus.getJSONObject(0).getString("id");
          }
          activity.banbens = activity.json.getJSONObject("msg").getJSONArray("banbenarr");
          if(activity.banbens!=null){
            activity.banbenText.setText(""+activity.banbens.getJSONObject(0).getString("name"));
            activity.banbenId = activity.banbens.getJSONObject(0).getString("id");
          }
          activity.nianjis = activity.json.getJSONObject("msg").getJSONArray("nianjiarr");
          if(activity.nianjis!=null){
            activity.nianjiText.setText(""+activity.nianjis.getJSONObject(0).getString("name")); 
            activity.nianjiId = activity.nianjis.getJSONObject(0).getString("id");
          }
        }
        else if(activity.selectedIndex==2){
          activity.banbens = activity.json.getJSONObject("msg").getJSONArray("banbenarr");
          if(activity.banbens!=null){
            activity.banbenText.setText(""+activity.banbens.getJSONObject(0).getString("name"));
            activity.banbenId = activity.banbens.getJSONObject(0).getString("id");
          }
          activity.nianjis = activity.json.getJSONObject("msg").getJSONArray("nianjiarr");
          if(activity.nianjis!=null){
            activity.nianjiText.setText(""+activity.nianjis.getJSONObject(0).getString("name")); 
            activity.nianjiId = activity.nianjis.getJSONObject(0).getString("id");
          }
        }
        else if(activity.selectedIndex==3){
          activity.nianjis = activity.json.getJSONObject("msg").getJSONArray("nianjiarr");
          if(activity.nianjis!=null){
            activity.nianjiText.setText(""+activity.nianjis.getJSONObject(0).getString("name")); 
            activity.nianjiId = activity.nianjis.getJSONObject(0).getString("id");
          }
        }
      }
      catch(Exception e)
      {
        Toast.makeText(activity.context, "分类获取异常,请重新请求！", Toast.LENGTH_SHORT).show(); 
      }
    }
    super.handleMessage(msg);   
  }
  
  final HomeMainDActivity activity;
}
