/*
 * Handles the reply to a question request on the main thread: it reads the km_id, xj_id and title
 * fields, appends the questions to the activity's list, then builds one row per question in the
 * question area plus one numbered circle in the answer card. Work happens only while the shared
 * progress dialog is showing; otherwise the message is ignored without a log. A negative message
 * code, a negative errorcode or any exception shows a toast instead.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.ui.ChoiceItem;
import com.wjl.daoxuewang.R;

import java.util.HashMap;

final class LineWorkHandler extends Handler {

	final LineWorkActivity activity;

	LineWorkHandler(LineWorkActivity lineworkactivity) {
		super();
		activity = lineworkactivity;
	}

	public final void handleMessage(Message message) {
		if (ProgressHelper.progressDialog.isShowing()) {
			ProgressHelper.progressDialog.dismiss();
			if (message.what < 0) {
				Toast.makeText(activity.context,
						"请求失败：" + message.what + message.getData().getString("strRet", ""),
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					String strRet = UnicodeUtils.parseUnicode(message.getData().getString("strRet"));
					activity.json = JSONObject.parseObject(strRet);
					if (activity.json.getInteger("errorcode").intValue() < 0) {
						Toast.makeText(activity.context, "返回异 常:" + activity.json.getString("errormsg"),
								Toast.LENGTH_SHORT).show();
						return;
					}
					activity.kemuId = activity.json.getString("km_id");
					activity.xjId = activity.json.getString("xj_id");
					activity.zhangjieId = activity.json.getString("title");
					activity.kemuIdText.setText(activity.zhangjieId);
					activity.jsonArray = activity.json.getJSONArray("questions");

					ChoiceItem question = new ChoiceItem();
					for (int j = 0; j < activity.jsonArray.size(); j++) {
						question = activity.jsonArray.getObject(j,
								ChoiceItem.class);
						activity.questions.add(question);
					}
					// These lookups run on the activity's own view tree, so its content view must
					// already contain both containers.
					activity.questionListLayout = (LinearLayout) activity
							.findViewById(R.id.ly_testline1);
					// Rows are built for every entry in questions, with index i shared by the row
					// id, the card id, the labels and the listeners. With three questions the rows
					// get ids 0 to 2, labels 第1题 to 第3题, cards 1 to 3, and tArray gains three
					// maps.
					for (int i = 0; i < activity.questions.size(); i++) {
						activity.questionView = View.inflate(activity.context,
								R.layout.do_hw_item, null);
						activity.questionView.setId(i);
						activity.questionListLayout.addView(activity.questionView);
						activity.questionNumberText = (TextView) activity.questionView
								.findViewById(R.id.tv_do_hw_num);
						activity.webView = (WebView) activity.questionView
								.findViewById(R.id.tv_do_hw_timu);
						activity.optionGroup = (RadioGroup) activity.questionView
								.findViewById(R.id.rb_do_hw);
						activity.optionA = (RadioButton) activity.questionView
								.findViewById(R.id.rb_do_hw_A);
						activity.optionB = (RadioButton) activity.questionView
								.findViewById(R.id.rb_do_hw_B);
						activity.optionC = (RadioButton) activity.questionView
								.findViewById(R.id.rb_do_hw_C);
						activity.optionD = (RadioButton) activity.questionView
								.findViewById(R.id.rb_do_hw_D);
						activity.askButton = (Button) activity.questionView
								.findViewById(R.id.btn_do_hw_wen);
						activity.answerButton = (Button) activity.questionView
								.findViewById(R.id.btn_do_hw_xiu);
						// Every row hides its ask and answer buttons.
						activity.askButton.setVisibility(View.GONE);
						activity.answerButton.setVisibility(View.GONE);

						activity.cardListLayout = (LinearLayout) activity
								.findViewById(R.id.ly_zx_datika_liebiao);
						activity.cardCircleView = View.inflate(activity.context,
								R.layout.datika_yuanquan, null);
						activity.cardCircleView.setId(i);
						activity.cardListLayout.addView(activity.cardCircleView);
						activity.cardNumberText = (TextView) activity.cardCircleView
								.findViewById(R.id.tv_tihao);
						activity.cardNumberText.setId(i);
						activity.cardNumberText.setText(new StringBuilder().append(i + 1).toString());
						// Each option listener receives the index i, because activity fields such
						// as optionA are reassigned on every pass and point at the last row once
						// the loop ends.
						activity.optionA.setOnClickListener(new LineWorkOptionAClickListener(this, i));
						activity.optionB.setOnClickListener(new LineWorkOptionBClickListener(this, i));
						activity.optionC.setOnClickListener(new LineWorkOptionCClickListener(this, i));
						activity.optionD.setOnClickListener(new LineWorkOptionDClickListener(this, i));
						activity.questionNumberText.setText((new StringBuilder())
								.append("第").append(i + 1).append("题").toString());
						// The topic is rendered as HTML in a WebView rather than set as plain
						// text, so its markup shows formatted.
						activity.webView.loadDataWithBaseURL(
								null,
								activity.questions.get(i)
										.getTopic(), "text/html", "utf-8",
								null);
						// A fresh map per question holds only its tid, and the maps are appended
						// to tArray in question order alongside the rows.
						activity.answerMap = new HashMap<String, String>();
						activity.answerMap.put("tid", activity.questions.get(i).getId());
						activity.tArray.add(activity.answerMap);
						
					}

				} catch (Exception exception) {
					exception.printStackTrace();
					Toast.makeText(activity.context, "数据返回不正确！", Toast.LENGTH_SHORT).show();
				}
			}
			super.handleMessage(message);
		}
	}

}
