/*
 * Builds the homework screen from the server reply on the main thread, but only while the shared
 * progress dialog is showing. It copies the homework ids and subject into the activity and turns
 * questions into activity.choiceItems. For each question it then adds a row to testline1 and a
 * numbered circle to the answer card. When activity.condition matches the label checked below,
 * saved answers under previous are applied to each row's radio buttons and recorded in mapParams.
 * The activity's row-view fields are overwritten on each pass, so after the loop they refer to the
 * last row. For that reason each listener is given its own index j.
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
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.ui.ChoiceItem;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.wjl.daoxuewang.R;

/**
 *获取作业详情的
 *
 */
final class DoHomeWorkLoadHandler extends Handler {
	final DoHomeWorkActivity activity;

	DoHomeWorkLoadHandler(DoHomeWorkActivity paramDoHomeWorkActivity) {
		this.activity = paramDoHomeWorkActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		// If the dialog is no longer showing, the reply is ignored without any log.
		if (ProgressHelper.progressDialog.isShowing()) {
			ProgressHelper.progressDialog.dismiss();
			// A negative what marks a failed request, and strRet defaults to an empty string in
			// the toast.
			if (message.what < 0) {
				Toast.makeText(this.activity.context,
						"请求失败：" + message.what
								+ message.getData().getString("strRet", ""), Toast.LENGTH_SHORT).show();
			} else {
				try {
					String strRet = UnicodeUtils.parseUnicode(message.getData()
							.getString("strRet"));
					// There is no null check here. A null parse result or a missing errorcode
					// throws on the next line and ends in the catch toast.
					this.activity.paramsJson = JSONObject.parseObject(strRet);
					if (this.activity.paramsJson.getInteger("errorcode")
							.intValue() < 0) {
						Toast.makeText(this.activity.context,"返回异 常:" + this.activity.paramsJson.getString("errormsg"), Toast.LENGTH_SHORT).show();
						return;
					}
					// These values come from the top level of the reply and are stored on the
					// activity.
					this.activity.km_id = this.activity.paramsJson.getString("km_id");
					this.activity.hid = this.activity.paramsJson.getString("hid");
					this.activity.grade_id = this.activity.paramsJson.getString("gradeid");
					this.activity.teacherId = this.activity.paramsJson.getString("teaid");
					this.activity.subjectName = this.activity.paramsJson.getString("km");
					this.activity.tvKMID.setText(this.activity.subjectName);
					this.activity.questionsJson = this.activity.paramsJson.getJSONArray("questions");
					new ChoiceItem();
					// choiceItems is not cleared first, so items from this reply are added after
					// any already present.
					for (int i = 0; i < this.activity.questionsJson.size(); i++) {
						this.activity.choiceItems.add(this.activity.questionsJson.getObject(i, ChoiceItem.class));
					}
					// The question container is looked up once and then receives one row for each
					// question.
					this.activity.questionListLayout = ((LinearLayout) this.activity.findViewById(R.id.testline1));
					int j = 0;
					while (j < this.activity.choiceItems.size()) {
						// Each row is inflated without a parent and given id j, so the first row
						// has id 0.
						this.activity.questionView = View.inflate(this.activity.context, R.layout.do_hw_item, null);
						this.activity.questionView.setId(j);
						this.activity.questionListLayout.addView(this.activity.questionView);
						this.activity.questionNumberView = ((TextView) this.activity.questionView.findViewById(R.id.tv_do_hw_num));
						this.activity.contentWebView = ((WebView) this.activity.questionView.findViewById(R.id.tv_do_hw_timu));
						this.activity.optionGroup = ((RadioGroup) this.activity.questionView.findViewById(R.id.rb_do_hw));
						this.activity.optionAButton = ((RadioButton) this.activity.questionView.findViewById(R.id.rb_do_hw_A));
						this.activity.optionBButton = ((RadioButton) this.activity.questionView.findViewById(R.id.rb_do_hw_B));
						this.activity.optionCButton = ((RadioButton) this.activity.questionView.findViewById(R.id.rb_do_hw_C));
						this.activity.optionDButton = ((RadioButton) this.activity.questionView.findViewById(R.id.rb_do_hw_D));
						this.activity.askButton = ((Button) this.activity.questionView.findViewById(R.id.btn_do_hw_wen));
						this.activity.answerButton = ((Button) this.activity.questionView.findViewById(R.id.btn_do_hw_xiu));
						// The answer-card container is looked up on every pass and each circle is
						// appended to it.
						this.activity.answerCardBodyLayout = ((LinearLayout) this.activity.findViewById(R.id.ly_datika_liebiao));
						this.activity.cardCircleView = View.inflate(this.activity.context, R.layout.datika_yuanquan, null);
						this.activity.cardCircleView.setId(j);
						this.activity.answerCardBodyLayout.addView(this.activity.cardCircleView);
						this.activity.cardNumberView = ((TextView) this.activity.cardCircleView.findViewById(R.id.tv_tihao));
						this.activity.cardNumberView.setId(j);
						// Question numbers start at 1: j = 0 shows 1.
						this.activity.cardNumberView.setText(j + 1 + "");
						// Saved answers are restored only in this mode, and a null condition would
						// throw here.
						if (this.activity.condition.equals("继续做作业")) {
							// prev_time must be a decimal integer string. Otherwise parseInt
							// throws, the load stops in the catch, and rows already added stay on
							// screen.
							this.activity.optionsJson = this.activity.paramsJson.getJSONObject("previous").getJSONArray("prev_answer");
							this.activity.pauseTime = Integer.parseInt(this.activity.paramsJson.getJSONObject("previous").getString("prev_time"));
							for(int k = 0; k < this.activity.choiceItems.size(); k++){
								// Saved answers are matched to question j by tid. A to D check the
								// matching radio, and any other value goes to homeworkTitle. Every
								// match is stored in mapParams under its tid.
								for (int m = 0; m < this.activity.optionsJson.size(); m++) {
									if (this.activity.optionsJson.getJSONObject(m).getString("tid").equals(
											this.activity.choiceItems.get(j).getId())) {
										if (this.activity.optionsJson.getJSONObject(m).getString("tAnswer").equals("A")) {
											this.activity.optionAButton.setChecked(true);
										} else if (this.activity.optionsJson.getJSONObject(m).getString("tAnswer").equals("B")) {
											this.activity.optionBButton.setChecked(true);
										} else if (this.activity.optionsJson.getJSONObject(m).getString("tAnswer").equals("C")) {
											this.activity.optionCButton.setChecked(true);
										} else if (this.activity.optionsJson.getJSONObject(m).getString("tAnswer").equals("D")) {
											this.activity.optionDButton.setChecked(true);
										} else{
											this.activity.homeworkTitle = this.activity.optionsJson.getJSONObject(m).getString("tAnswer");
										}
										// The saved answer is stored under its tid, so matching
										// the same tid again overwrites the same entry.
										this.activity.mapParams.put(this.activity.optionsJson.getJSONObject(m).getString("tid"),this.activity.optionsJson.getJSONObject(m).getString("tAnswer"));
									}
								}
							}
						}
						// Listeners receive the handler and j rather than the current view fields,
						// which later rows overwrite.
						this.activity.askButton.setOnClickListener(new AskTopicClickListener(this, j));
						this.activity.answerButton.setOnClickListener(new SubjectiveClickListener(this, j));
						this.activity.optionAButton.setOnClickListener(new DoHomeWorkOptionAClickListener(this, j));
						this.activity.optionBButton.setOnClickListener(new DoHomeWorkOptionBClickListener(this, j));
						this.activity.optionCButton.setOnClickListener(new DoHomeWorkOptionCClickListener(this, j));
						this.activity.optionDButton.setOnClickListener(new DoHomeWorkOptionDClickListener(this, j));

						new HtmlImageGetter(this);
						this.activity.questionNumberView.setText("第" + (j + 1) + "题");
						// The topic is loaded as UTF-8 HTML with no base URL.
						this.activity.contentWebView.loadDataWithBaseURL(null, this.activity.choiceItems.get(j).getTopic(), "text/html", "utf-8", null);
						// Objective questions keep the button's space, and any other type keeps the
						// layout defaults.
						if (this.activity.choiceItems.get(j).getType()
								.equals("主观题")) {
							this.activity.optionGroup.setVisibility(View.GONE);
							this.activity.answerButton.setVisibility(View.VISIBLE);
						} else if (this.activity.choiceItems.get(j).getType()
								.equals("客观题")) {
							this.activity.answerButton.setVisibility(View.INVISIBLE);
							this.activity.optionGroup.setVisibility(View.VISIBLE);
						}
						// The same mapParams map is added once per question.
						this.activity.saveMapJson.add(this.activity.mapParams);
						j++;

					}



				} catch (Exception e) {
					// Any failure stops the row loop partway, and the rows built so far remain in
					// both layouts.
					e.printStackTrace();
					Toast.makeText(this.activity.context, "数据解析异常！", Toast.LENGTH_SHORT).show();
				}
			}
			super.handleMessage(message);
		}

	}

}
