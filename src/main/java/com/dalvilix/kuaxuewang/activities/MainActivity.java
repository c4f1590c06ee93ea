/*
 * Hosts the main landscape screen: a SlidingMenu whose left pane gets MainMenuFragment and whose
 * center pane gets one of seven content fragments, picked in onCreate by the string in
 * AppConfig.userName. onCreate also stores the launching intent's "num" extra in the static
 * tabIndex. It keeps the SlidingMenu in a static field so that showLeft can open the menu from
 * outside. On a launch where the stored "shortCut" preference is empty, it broadcasts a launcher
 * install-shortcut request and then marks the preference so that the request is not repeated.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;

import com.dalvilix.kuaxuewang.config.AppConfig;
import com.dalvilix.kuaxuewang.config.PrefsHelper;
import com.dalvilix.kuaxuewang.view.AccountFragment;
import com.dalvilix.kuaxuewang.view.ErrorBookFragment;
import com.dalvilix.kuaxuewang.view.HomeworkFragment;
import com.dalvilix.kuaxuewang.view.MainMenuFragment;
import com.dalvilix.kuaxuewang.view.PracticeFragment;
import com.dalvilix.kuaxuewang.view.DocumentListFragment;
import com.dalvilix.kuaxuewang.view.SlidingMenu;
import com.dalvilix.kuaxuewang.view.SubjectListFragment;
import com.dalvilix.kuaxuewang.view.VideoListFragment;
import com.wjl.daoxuewang.R;

public class MainActivity extends FragmentActivity {

	/**
	 * Set from the "num" extra in onCreate; it is public static so it can be read without an
	 * instance of this activity.
	 */
	public static int tabIndex = 0;
	private FragmentTransaction transaction;

	private MainMenuFragment leftFragment;
	private VideoListFragment typeTwoFragment;
	private HomeworkFragment typeThreeFragment;
	private PracticeFragment typeFourFragment;
	private SubjectListFragment typeFiveFragment;
	private AccountFragment typeSixFragment;
	private ErrorBookFragment typeSevenFragment;
	private DocumentListFragment typeOneFragment;

	/**
	 * Static so that the static showLeft can reach it; it refers to the view of the most recently
	 * created MainActivity.
	 */
	private static SlidingMenu slidingMenu;

	/**
	 * Opens the left menu pane; works only after onCreate has assigned slidingMenu.
	 */
	public static void showLeft() {
		slidingMenu.showLeftView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		tabIndex = this.getIntent().getExtras().getInt("num");
		this.setContentView(R.layout.activity_main);
		slidingMenu = ((SlidingMenu) findViewById(R.id.slidingMenu));
		// Both frames are inflated into the SlidingMenu before the transaction starts, so the
		// left_frame and center_frame containers exist when the fragments are placed into them.
		slidingMenu.setLeftView(getLayoutInflater().inflate(
				R.layout.left_frame, null));
		slidingMenu.setCenterView(getLayoutInflater().inflate(
				R.layout.center_frame, null));
		// One transaction carries both the menu and the center fragment, and it is committed only
		// inside the matching branch, so if userName is none of "1" to "7" neither fragment is
		// added.
		transaction = getSupportFragmentManager().beginTransaction();
		leftFragment = new MainMenuFragment();
		transaction.replace(R.id.left_frame, leftFragment);

		// the center page depends on the selected type
		if (AppConfig.userName.equals("4")) {
			typeFourFragment = new PracticeFragment();
			transaction.replace(R.id.center_frame, typeFourFragment);
			transaction.commit();
		} else if (AppConfig.userName.equals("2")) {
			typeTwoFragment = new VideoListFragment();
			transaction.replace(R.id.center_frame, typeTwoFragment);
			transaction.commit();
		} else if (AppConfig.userName.equals("6")) {
			typeSixFragment = new AccountFragment();
			transaction.replace(R.id.center_frame, typeSixFragment);
			transaction.commit();
		} else if (AppConfig.userName.equals("5")) {
			typeFiveFragment = new SubjectListFragment();
			transaction.replace(R.id.center_frame, typeFiveFragment);
			transaction.commit();
		} else if (AppConfig.userName.equals("1")) {
			typeOneFragment = new DocumentListFragment();
			transaction.replace(R.id.center_frame, typeOneFragment);
			transaction.commit();
		} else if (AppConfig.userName.equals("3")) {
			typeThreeFragment = new HomeworkFragment();
			transaction.replace(R.id.center_frame, typeThreeFragment);
			transaction.commit();
		}  else if (AppConfig.userName.equals("7")) {
			typeSevenFragment = new ErrorBookFragment();
			transaction.replace(R.id.center_frame, typeSevenFragment);
			transaction.commit();
		} 
		
		// Runs only while the stored "shortCut" value is the empty string; the "1" written after
		// the broadcast makes later launches skip this block.
		if (PrefsHelper.get(this.getApplicationContext(), "shortCut").equals("")) {
			Intent shortcutintent = new Intent(
					"com.android.launcher.action.INSTALL_SHORTCUT");
			// 不允许重复创建
			shortcutintent.putExtra("duplicate", false);
			// 需要现实的名称
			shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
					getString(R.string.app_name));
			// 快捷图片
			Parcelable icon = Intent.ShortcutIconResource.fromContext(
					MainActivity.this, R.drawable.ic_launcher);
			shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
			// 点击快捷图片，运行的程序主入口
			Intent launchIntent = new Intent(this.getApplicationContext(),
					SplashActivity.class);
			// Tapping the shortcut starts SplashActivity, not this activity.
			shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
			// 发送广播
			sendBroadcast(shortcutintent);
			
			PrefsHelper.set(this.getApplicationContext(), "shortCut", "1");
		}

	}

	public void RightCallCarOnclick(View v) {
		System.out.println("MainActivity");
	}

	/**
	 * Public so that code holding this activity can close it.
	 */
	public void finissh() {
		this.finish();
	}

	public void leftOrderOnclick() {
	}

}
