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
 * Grade dropdown. The constructor also writes nianjiList and nianjiAdapter into the activity, so
 * those fields stay null until this popup is built.
 */
final class GradePopupWindow extends PopupWindow {

	final HomeMainDActivity activity;

	public GradePopupWindow(HomeMainDActivity homemaindactivity, Activity context,
			View.OnClickListener onclicklistener) {
		super(context);
		activity = homemaindactivity;
		popupView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.activity1_popwinnianji, null);
		context.getWindowManager().getDefaultDisplay()
				.getHeight();
		context.getWindowManager().getDefaultDisplay().getWidth();
		activity.nianjiList = (ListView) popupView.findViewById(R.id.lv_popwinnianji);
		activity.nianjiAdapter = new GradeListAdapter(homemaindactivity);
		activity.nianjiList.setAdapter(activity.nianjiAdapter);
		setContentView(popupView);
		setWidth(200);
		// The height follows the rows. The width is a fixed 200 pixels.
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.mystyle);
		// The transparent background is still non-null, which lets the focusable popup close on an
		// outside touch or the back key.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupView.setOnTouchListener(new GradePopupTouchListener(this));
	}

	private View popupView;
}
