package com.dalvilix.kuaxuewang.activities;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.wjl.daoxuewang.R;

/**
 * Subject dropdown. The constructor also writes kemuList and kemuAdapter into the activity, so
 * those fields stay null until this popup is built.
 */
final class SubjectPopupWindow extends PopupWindow {
	
	final HomeMainDActivity activity;

	public SubjectPopupWindow(HomeMainDActivity homemaindactivity, Activity activity1,
			View.OnClickListener onclicklistener) {
		super(activity1);
		activity = homemaindactivity;
		popupView = ((LayoutInflater) activity1.getSystemService("layout_inflater")).inflate(R.layout.activity1_popwinkemu, null);
		activity1.getWindowManager().getDefaultDisplay().getHeight();
		activity1.getWindowManager().getDefaultDisplay().getWidth();
		activity.kemuList = (ListView) popupView.findViewById(R.id.lv_popwinkemu);
		activity.kemuAdapter = new SubjectListAdapter(homemaindactivity);
		activity.kemuList.setAdapter(activity.kemuAdapter);
		setContentView(popupView);
		setWidth(200);
		// -2 is WRAP_CONTENT, so the height follows the rows. The width is a fixed 200 pixels.
		setHeight(-2);
		setFocusable(true);
		setAnimationStyle(R.style.mystyle);
		// The transparent background (color 0) is still non-null, which lets the focusable popup
		// close on an outside touch or the back key.
		setBackgroundDrawable(new ColorDrawable(0));
		popupView.setOnTouchListener(new SubjectPopupTouchListener(this));
	}

	private View popupView;
}
