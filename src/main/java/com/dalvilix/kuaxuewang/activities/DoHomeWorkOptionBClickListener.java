package com.dalvilix.kuaxuewang.activities;

import android.view.View;
import android.widget.RadioButton;

import com.wjl.daoxuewang.R;

/**
* @Description : 选项
*/
final class DoHomeWorkOptionBClickListener implements View.OnClickListener {
	final DoHomeWorkLoadHandler adapter;

	private final int position;

	DoHomeWorkOptionBClickListener(DoHomeWorkLoadHandler adapter,int position) {
		this.adapter=adapter;
		this.position=position;
	}

	/**
	 * Highlights the clicked option (currentOptionView). Records "B" under this question's id, so a
	 * later option click replaces the earlier answer.
	 */
	@Override
	public void onClick(View v) {
		// 选项背景、文本颜色变化
		adapter.activity.currentOptionView = (RadioButton) v;
		adapter.activity.currentOptionView
				.setBackground(adapter.activity.getResources().getDrawable(
						R.drawable.work_option_bg_current));
		adapter.activity.currentOptionView.setTextColor(adapter.activity.getResources().getColor(
				R.color.whit));
		/* 给currentAnswer当前答案赋值，并放到中放到map中 键：此题ID 值：A/B/C/D */
		adapter.activity.currentAnswer = "B";// 当前答案
		adapter.activity.mapParams.put(adapter.activity.choiceItems.get(position).getId(),
				adapter.activity.currentAnswer);
	}


}
