/*
 * View holder for one grade list row of MyQuestionActivity. It carries the row's title text and
 * layout so a reused row needs no second lookup.
 */
package com.dalvilix.kuaxuewang.activities;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 保存年级列表相关的控件
 */
final class MyQuestionGradeViewHolder {
	TextView titleView;
	RelativeLayout layout;
	final MyQuestionActivity activity;

	/**
	 * Only the activity is set here; the caller fills in the view fields.
	 */
	MyQuestionGradeViewHolder(MyQuestionActivity activity) {
		this.activity = activity;
	}
}
