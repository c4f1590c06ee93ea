/*
 * A PopupWindow built from activity1_popwinkemu. Its list shows the fragment's navArray through an
 * ErrorBookSubjectAdapter. Choices travel from that adapter's row listeners back to the fragment,
 * so the popup itself holds no selection state.
 */
package com.dalvilix.kuaxuewang.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.wjl.daoxuewang.R;

/**
 * 错题本的科目popwindow. Building it replaces the fragment's subjectListView and subjectAdapter.
 */
final class ErrorBookSubjectPopupWindow extends PopupWindow {
	final ErrorBookFragment fragment;
	private View contentView;

	public ErrorBookSubjectPopupWindow(ErrorBookFragment fragment, Activity activity, OnClickListener itemsOnClick) {
		super(activity);
		this.fragment = fragment;
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.activity1_popwinkemu, null);

		// Written into the fragment rather than kept here, so each new popup replaces the list
		// view and adapter left by the previous one.
		fragment.subjectListView = (ListView) contentView.findViewById(R.id.lv_popwinkemu);
		fragment.subjectAdapter = new ErrorBookSubjectAdapter(fragment);
		fragment.subjectListView.setAdapter(fragment.subjectAdapter);

		this.setContentView(contentView);
		// Fixed width of 200 pixels. The height follows the list content.
		this.setWidth(200);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// Focusable so the popup receives key events, including back, while it is shown.
		this.setFocusable(true);
		this.setAnimationStyle(R.style.mystyle);
		// A transparent background lets back or an outside touch close the popup.
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
}
