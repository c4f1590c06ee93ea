/*
 * Builds the grade dropdown for a DocumentListFragment as a focusable window with a transparent
 * background and the mystyle animation, listing nianjiArray through a new GradeAdapter. The caller
 * shows it. A row tap goes to GradeClickListener, which dismisses the fragment's nianjiPopup, and
 * GradePopupTouchListener consumes touches on the content view.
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
 * Dropdown that holds the grade list. Building it replaces the fragment's nianjiListView and
 * nianjiAdapter, so every new popup rebinds those fields.
 */
final class GradePopupWindow extends PopupWindow {
	final DocumentListFragment fragment;
	private View contentView;

	@SuppressWarnings("deprecation")
	public GradePopupWindow(DocumentListFragment fragment, Activity activity, OnClickListener itemsOnClick) {
		super(activity);
		
		this.fragment = fragment;  
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		// Inflated with no parent, so the root's layout attributes from XML are ignored and the
		// size comes from setWidth and setHeight below.
		contentView = inflater.inflate(R.layout.activity1_popwinnianji, null); //加载布局
		
		int h = activity.getWindowManager().getDefaultDisplay().getHeight(); 
		int w = activity.getWindowManager().getDefaultDisplay().getWidth();
		
		fragment.nianjiListView = (ListView)contentView.findViewById(R.id.lv_popwinnianji); 
		fragment.nianjiAdapter = new GradeAdapter(fragment);
		fragment.nianjiListView.setAdapter(fragment.nianjiAdapter);
		
		this.setContentView(contentView);
		// A fixed 200 pixels, not scaled by screen density; the height wraps the list's content.
		this.setWidth(200);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true); //设置弹出窗体可获取焦点
		this.setAnimationStyle(R.style.mystyle);
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT); // 实例化一个ColorDrawable颜色透明
		this.setBackgroundDrawable(dw); // 设置弹出窗体的背景
		contentView.setOnTouchListener(new GradePopupTouchListener(this)); // 拦截窗体上的触摸事件
	}

}
