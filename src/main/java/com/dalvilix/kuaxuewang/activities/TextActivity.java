/*
 * Shows the activity_super_main2 layout with no title bar and hands clicks on its ll_left view to
 * a TextActivityClickListener built with this activity.
 */
package com.dalvilix.kuaxuewang.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import com.wjl.daoxuewang.R;

public class TextActivity extends Activity {

	private LinearLayout leftLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_super_main2);
		
		leftLayout = (LinearLayout)findViewById(R.id.ll_left);
		leftLayout.setOnClickListener(new TextActivityClickListener(this));
		
	}
	
}
