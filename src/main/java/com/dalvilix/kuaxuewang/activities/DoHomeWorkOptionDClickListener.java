/*
 * Option D listener for one question card of DoHomeWorkActivity, reached through the
 * DoHomeWorkLoadHandler that builds the cards. It must only be set on a RadioButton, since the
 * clicked view is cast without a check. It restyles that button and stores the letter in the
 * activity's shared mapParams, keyed by question id.
 */
package com.dalvilix.kuaxuewang.activities;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RadioButton;

import com.wjl.daoxuewang.R;

/**
 * @Description : 选项D点击事件
 */
final class DoHomeWorkOptionDClickListener implements View.OnClickListener {
	final DoHomeWorkLoadHandler handler;

	/**
	 * Index into choiceItems of the question this card shows, fixed when the listener is built.
	 */
	private final int position;

	DoHomeWorkOptionDClickListener(DoHomeWorkLoadHandler handler,int position) {
		this.handler=handler;
		this.position=position;
	}

	/**
	 * Lint's NewApi warning is suppressed for setBackground. Records "D" under this question's id,
	 * so a later option click replaces the earlier answer; the clicked v is currentOptionView.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// 选项背景、文本颜色变化
		handler.activity.currentOptionView = (RadioButton) v;
		// Only the clicked button is restyled; the other options' backgrounds and text colours are
		// not reset here.
		handler.activity.currentOptionView.setBackground(handler.activity.getResources()
				.getDrawable(R.drawable.work_option_bg_current));
		handler.activity.currentOptionView.setTextColor(handler.activity.getResources().getColor(
				R.color.whit));
		/* 给currentAnswer当前答案赋值，并放到中放到map中 键：此题ID 值：A/B/C/D */
		handler.activity.currentAnswer = "D";// 当前答案
		handler.activity.mapParams.put(handler.activity.choiceItems.get(position).getId(),
				handler.activity.currentAnswer);
	}

}
