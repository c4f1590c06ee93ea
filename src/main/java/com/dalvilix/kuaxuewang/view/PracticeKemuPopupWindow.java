/*
 * Builds the subject drop-down. The constructor inflates the popup layout, gives its ListView a
 * new PracticeKemuAdapter over the host fragment and stores both on the host. It then sets the
 * size, focus, animation and a transparent background, and lastly installs
 * PracticeKemuPopupTouchListener on the content. The width of 200 is in pixels, so the popup's
 * physical width shrinks on denser screens, while its height follows the list's content.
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
 * 科目popwindow
 * 
 */
final class PracticeKemuPopupWindow extends PopupWindow {
	final PracticeFragment host;
	private View contentView;

	/**
	 * Each construction replaces the host's subjectListView and subjectAdapter, so the host always
	 * holds the ones from the newest popup.
	 */
	public PracticeKemuPopupWindow(PracticeFragment host, Activity context,
			final OnClickListener listener) {
		super(context);
		this.host = host;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the layout root's own size attributes are not used; the
		// popup's width and height decide its size.
		contentView = inflater.inflate(R.layout.activity1_popwinkemu, null);

		context.getWindowManager().getDefaultDisplay().getHeight();
		context.getWindowManager().getDefaultDisplay().getWidth();

		host.subjectListView = (ListView) contentView.findViewById(R.id.lv_popwinkemu);

		host.subjectAdapter = new PracticeKemuAdapter(host);
		host.subjectListView.setAdapter(host.subjectAdapter);

		// 设置弹出窗体的View
		this.setContentView(contentView);
		// 设置弹出窗体的宽
		this.setWidth(200);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可获得焦点
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.mystyle);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		// A non-null background lets the popup be dismissed by back or by an outside touch.
		this.setBackgroundDrawable(dw);

		/** 设置内容区域的触摸监听 */

		contentView.setOnTouchListener(new PracticeKemuPopupTouchListener(this));
	}
}
