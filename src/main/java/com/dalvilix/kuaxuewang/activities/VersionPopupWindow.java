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
 * Version dropdown. The constructor also writes banbenList and banbenAdapter into the activity, so
 * those fields stay null until this popup is built.
 */
final class VersionPopupWindow extends PopupWindow {

	final HomeMainDActivity activity;

	public VersionPopupWindow(HomeMainDActivity homemaindactivity, Activity context,
			View.OnClickListener onclicklistener) {
		super(context);
		activity = homemaindactivity;
		popupView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity1_popwinbanben, null);
		context.getWindowManager().getDefaultDisplay().getHeight();
		context.getWindowManager().getDefaultDisplay().getWidth();
		activity.banbenList = (ListView) popupView.findViewById(R.id.lv_popwinbanben);
		activity.banbenAdapter = new VersionListAdapter(homemaindactivity);
		activity.banbenList.setAdapter(activity.banbenAdapter);
		setContentView(popupView);
		setWidth(200);
		// The height follows the rows. The width is a fixed 200 pixels.
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.mystyle);
		// The transparent background is still non-null, which lets the focusable popup
		// close on an outside touch or the back key.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupView.setOnTouchListener(new VersionPopupTouchListener(this));
	}

	private View popupView;
}
