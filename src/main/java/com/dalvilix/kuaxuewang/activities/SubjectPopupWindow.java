package com.dalvilix.kuaxuewang.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.wjl.daoxuewang.R;

/**
 * Subject dropdown. The constructor also writes kemuList and kemuAdapter into the activity, so
 * those fields stay null until this popup is built.
 */
final class SubjectPopupWindow extends PopupWindow {
	
	final HomeMainDActivity activity;

	public SubjectPopupWindow(HomeMainDActivity homemaindactivity, Activity context,
			View.OnClickListener onclicklistener) {
		super(context);
		activity = homemaindactivity;
		popupView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity1_popwinkemu, null);
		context.getWindowManager().getDefaultDisplay().getHeight();
		context.getWindowManager().getDefaultDisplay().getWidth();
		activity.kemuList = (ListView) popupView.findViewById(R.id.lv_popwinkemu);
		activity.kemuAdapter = new SubjectListAdapter(homemaindactivity);
		activity.kemuList.setAdapter(activity.kemuAdapter);
		setContentView(popupView);
		setWidth(200);
		// The height follows the rows. The width is a fixed 200 pixels.
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.mystyle);
		// The transparent background is still non-null, which lets the focusable popup
		// close on an outside touch or the back key.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupView.setOnTouchListener(new SubjectPopupTouchListener(this));
	}

	private View popupView;
}
