/*
 * Turns a reply message, whose what code and strRet JSON arrive together, into the owner's kemu,
 * banben and nianji selections. A reply is dropped if ProgressHelper's dialog is no longer
 * showing; otherwise that dialog is closed and the reply is checked in order for a negative what,
 * a null parse and a negative errorcode, each ending in a toast. owner.loadStage then picks which
 * arrays are read: 1 reads all three, 2 reads banben and nianji, 3 reads only nianji. A present
 * nianji array ends with loadChapterList.
 */
package com.dalvilix.kuaxuewang.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;

final class TitleResponseHandler extends Handler {
    private final DocumentListFragment owner;

    TitleResponseHandler(DocumentListFragment owner) {
        this.owner = owner;
    }
    /**
     * handle message
     */
    @Override
    public void handleMessage(Message msg) {
        // A dialog that is no longer showing is taken as a cancelled request, so the reply is
        // ignored and the dialog is left alone.
        if (!ProgressHelper.progressDialog.isShowing() ) {
            Logger.d(DocumentListFragment.TAG, "cancel login");
            return;
        }
        // 关闭网络请求对话框
        ProgressHelper.progressDialog.dismiss();

        // The do/while(false) lets each failure break straight to super.handleMessage without
        // nested else branches.
        do {
            // A negative what marks a failed request; strRet falls back to an empty string so the
            // toast text never shows null.
            if (msg.what < 0) {
            	Toast.makeText(owner.activityContext, "请求失败：" + msg.what +msg.getData().getString("strRet",""), Toast.LENGTH_SHORT).show();
            	break;
            	
            }

            // 发送请求成功
            try {
                // 解析返回的json消息
            	String strRet = UnicodeUtils.parseUnicode(msg.getData().getString(
                        "strRet"));

                Logger.v(DocumentListFragment.TAG, strRet);
                owner.responseJson = JSONObject.parseObject(strRet);
                // A null parse result stops here with its own toast.
                if (null == owner.responseJson) {
                    Toast.makeText(owner.activityContext, "没有数据返回", Toast.LENGTH_SHORT).show();
                    break;
                }

                // A missing errorcode makes intValue throw, so such a reply ends in the catch's
                // toast instead of here.
                int errorcode = owner.responseJson.getInteger("errorcode").intValue();
                String error= owner.responseJson.getString("errormsg");
                if (errorcode < 0) {
                	// 提示错误
                	Toast.makeText(owner.activityContext,"返回异 常:" + error,
                			Toast.LENGTH_SHORT)
                			.show();
                	break;
                }
                
                // Any loadStage other than 1, 2 or 3 applies nothing, although the dialog has
                // already been closed.
                if(owner.loadStage == 1){
	                /***科目区域*/
	                
	                owner.kemuArray = owner.responseJson.getJSONObject("infomsg").getJSONArray("kemu");
	                
	                if(owner.kemuArray!=null){
	                	// Only entry 0 is used: a first entry with name X and id 7 gives the text
	                	// "科目|X" and kemuId "7", while an empty array throws and reaches the
	                	// catch.
	                	owner.kemuText.setText("科目|" + owner.kemuArray.getJSONObject(0).getString("name"));
		            	owner.kemuId = owner.kemuArray.getJSONObject(0).getString("id");
	            	}
	                
	                
	                /***版本区域*/
	                owner.banbenArray = owner.responseJson.getJSONObject("infomsg").getJSONArray("banben");
	                
	                if(owner.banbenArray!=null){
	                	owner.banbenText.setText("版本|" + owner.banbenArray.getJSONObject(0).getString("name"));
		            	owner.banbenId = owner.banbenArray.getJSONObject(0).getString("id");
	            	}
	                
	                /***年级区域*/
	                owner.nianjiArray = owner.responseJson.getJSONObject("infomsg").getJSONArray("nianji");
	                
	                if(owner.nianjiArray!=null){
	                	owner.nianjiText.setText("年级|" + owner.nianjiArray.getJSONObject(0).getString("name"));
		            	owner.nianjiId = owner.nianjiArray.getJSONObject(0).getString("id");
		            	// loadChapterList runs only when nianjiArray is present, after every id
		            	// for this stage has been set.
		            	owner.loadChapterList();
	            	}
                }else if(owner.loadStage == 2){ 
                	
                	
                	/***版本区域*/
	                owner.banbenArray = owner.responseJson.getJSONObject("infomsg").getJSONArray("banben");
	                
	                if(owner.banbenArray!=null){
	                	owner.banbenText.setText("版本|" + owner.banbenArray.getJSONObject(0).getString("name"));
		            	owner.banbenId = owner.banbenArray.getJSONObject(0).getString("id");
	            	}
	                
	                /***年级区域*/
	                owner.nianjiArray = owner.responseJson.getJSONObject("infomsg").getJSONArray("nianji");
	                
	                if(owner.nianjiArray!=null){
	                	owner.nianjiText.setText("年级|" + owner.nianjiArray.getJSONObject(0).getString("name"));
		            	owner.nianjiId = owner.nianjiArray.getJSONObject(0).getString("id");
		            	owner.loadChapterList();
	            	}
                
                }else if(owner.loadStage == 3){
	                   /***年级区域*/
	                owner.nianjiArray = owner.responseJson.getJSONObject("infomsg").getJSONArray("nianji");
	                
	                if(owner.nianjiArray!=null){
	                	owner.nianjiText.setText("年级|" + owner.nianjiArray.getJSONObject(0).getString("name"));
		            	owner.nianjiId = owner.nianjiArray.getJSONObject(0).getString("id");
		            	owner.loadChapterList();
	            	}
                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(owner.activityContext, "数据返回不正确！", Toast.LENGTH_SHORT).show();
            }
        } while (false);

        // Reached on every path except the early return for a closed dialog.
        super.handleMessage(msg);
    }
}
