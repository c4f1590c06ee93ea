/*
 * Applies the userinfo reply to AccountFragment: after closing the shared progress dialog it
 * parses strRet, stores the object in userInfo and shows infomsg.nickname in the name view. A
 * reply that arrives after the dialog was closed is dropped. A negative msg.what, a negative
 * errorcode or any parse failure each end in a toast instead.
 */
package com.dalvilix.kuaxuewang.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;

final class UserInfoHandler extends Handler {
	final AccountFragment fragment;
	
	UserInfoHandler(AccountFragment fragment) {
        super();
		this.fragment = fragment;
    }
	
	@Override
	public void handleMessage(Message msg) {
		if (ProgressHelper.progressDialog.isShowing()) {
			ProgressHelper.progressDialog.dismiss();
		} else {
			Logger.d("SampleListFragment6", "cancel login");
			return;
		}
		
		if (msg.what < 0) {
			Toast.makeText(fragment.context, "请求失败：" + msg.what + msg.getData().getString("strRet", ""), Toast.LENGTH_SHORT).show();
		} else {
			
		
			try {
				String strMsg = UnicodeUtils.parseUnicode((msg.getData()
						.getString("strRet")));
				Logger.d("SampleListFragment6", strMsg);
				
				fragment.userInfo = JSONObject
						.parseObject(strMsg);

				if (fragment.userInfo.getInteger("errorcode") < 0) {
					Toast.makeText(
							fragment.context,
							"返回异 常:" + fragment.userInfo.getString("errormsg"),
							Toast.LENGTH_SHORT).show();
					return;
				}
				JSONObject ja = new JSONObject();
				// If infomsg is missing, ja is null and the next line throws, ending in the catch
				// toast.
				ja = fragment.userInfo.getJSONObject("infomsg");
				fragment.userNameView.setText(ja.getString("nickname"));
			} catch (Exception e) {
				Toast.makeText(fragment.context, "获取消息条数失败，请重新请求！",
						Toast.LENGTH_SHORT).show();
			}
		}
	
		
		super.handleMessage(msg);
	}
	
}
