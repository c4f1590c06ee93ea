/*
 * Builds the subject drop-down: a focusable popup, 200 pixels wide and as high as its content,
 * around a ListView. Its adapter reads fragment.subjectItems on demand, so entries loaded later
 * show once the list redraws.
 */
package com.dalvilix.kuaxuewang.view;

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

final class KemuPopupWindow extends PopupWindow {
		final VideoListFragment fragment;
		private View contentView;

		/**
		 * Builds the popup for KemuAdapter and stores its list and adapter in the fragment's
		 * subjectList and subjects fields.
		 */
		public KemuPopupWindow(VideoListFragment f,Activity activity,
				View.OnClickListener listener) {
			super(activity);
			fragment = f;
			contentView = ((LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.activity1_popwinkemu, null);
			int h = activity.getWindowManager().getDefaultDisplay().getHeight();
			int w = activity.getWindowManager().getDefaultDisplay().getWidth();
			fragment.subjectList = ((ListView) this.contentView.findViewById(R.id.lv_popwinkemu));
			fragment.subjects = new KemuAdapter(fragment);
			fragment.subjectList.setAdapter(fragment.subjects);
			setContentView(this.contentView);
			// Width is 200 pixels.
			setWidth(200);
			setHeight(LayoutParams.WRAP_CONTENT);
			// Being focusable, together with the non-null background below, lets the popup close
			// on a touch outside it or on Back.
			setFocusable(true);
			setAnimationStyle(R.style.mystyle);
			// A transparent color leaves the layout's own look unchanged.
			setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			// Touches on the content view that no row takes stop here.
			this.contentView.setOnTouchListener(new KemuPopupTouchListener(this));
		}
	}
