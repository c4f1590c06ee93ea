package com.dalvilix.kuaxuewang.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.wjl.daoxuewang.R;

public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		
		//延迟主线程启动
		new SplashDelayThread().start();
		
	}
	
	/**
	 * Waits 3 s off the main thread, then opens LoginActivity unless the splash was left with back
	 * meanwhile. It then finishes, so back does not return to the splash.
	 */
	private class SplashDelayThread extends Thread
	{

		@Override
		public void run() {
			try {
				Thread.sleep(3 * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// 等待期间已按返回退出，则不再打开登录页
			if (SplashActivity.this.isFinishing()) {
				return;
			}
			
			Intent intent = new Intent(SplashActivity.this,LoginActivity.class);
			SplashActivity.this.startActivity(intent);
			 
			SplashActivity.this.finish();
		}
		
	}
	
	/**
	 * Runs on every resume, not once per launch, so the broadcast can repeat.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		//发送广播激活-broadcast
		sendEnterAppBroadcast();
	}

	//发送广播激活
	public void sendEnterAppBroadcast() {
		
		String privatePackage = this.getApplicationInfo().packageName; 
		
		Log.v("ExampleVendor",">>>>> getCallingPackage : " + privatePackage);
		
		Intent intent = new Intent("android.intent.action.STARTUP_APP");
		intent.putExtra("package", privatePackage);
		// The target is built from the app's own package name plus ".activities.HomeMainActivity".
		intent.putExtra("activity", privatePackage+".activities.HomeMainActivity");
		intent.putExtra("startup", "true");
		
		sendBroadcast(intent);
	}
}
