/*
 * Turns the server reply for an exercise load into the DoZxJxceActivity screen. Like the submit
 * handlers, it runs only while the shared ProgressHelper dialog is showing, dismisses it, and
 * treats a negative what or a negative errorcode as failure. On success it copies header fields
 * onto the activity and fills activity.questions from the later array. Then, for each question, it
 * inflates an answer card and a numbered index circle, prechecks any answer found in the questions
 * array, wires the option listeners, loads the topic HTML and adds a tid entry to questionList.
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
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.ui.ChoiceItem;
import com.wjl.daoxuewang.R;

import java.util.HashMap;

final class QuestionLoadHandler extends Handler {
    final DoZxJxceActivity activity;

    QuestionLoadHandler(DoZxJxceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // A late message that arrives after the dialog is gone is ignored entirely.
        if (ProgressHelper.progressDialog.isShowing()) {
            ProgressHelper.progressDialog.dismiss();
            // Unlike the submit handlers, a failed load stops no recording; it only toasts the
            // code and any strRet text.
            if (msg.what < 0) {
                Toast.makeText(activity.context,
                        "请求失败：" + msg.what + msg.getData().getString("strRet", ""),
                        Toast.LENGTH_SHORT).show();
            } else {
                try {
                    String txt_response = msg.getData().getString("strRet");
                    txt_response = UnicodeUtils.parseUnicode(txt_response);
                    activity.resultJson = JSONObject.parseObject(txt_response);

                    if (activity.resultJson.getInteger("errorcode") < 0) {
                        Toast.makeText(activity.context,
                                "返回异 常:"
                                        + activity.resultJson.getString("errormsg"),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Header fields are read as strings, and getString gives null for an absent
                    // key; category holds the title and is also shown in subjectIdView.
                    activity.kmId = activity.resultJson.getString("km_id");
                    activity.sourceName = activity.resultJson.getString("xj_id");
                    activity.category = activity.resultJson.getString("title");
                    activity.testId = activity.resultJson.getString("h_id");
                    activity.subjectIdView.setText(activity.category);

                    // later lists the question bodies. Each element is bound to a ChoiceItem and
                    // appended to questions without clearing it first, so a list index equals a
                    // card index only when questions starts empty.
                    activity.questionArray = activity.resultJson.getJSONArray("later");
                    new ChoiceItem();
                    // 将后台全部习题保存到questions列表
                    for (int i = 0; i < activity.questionArray.size(); i++) {
                        activity.questions.add(activity.questionArray.getObject(i, ChoiceItem.class));
                    }

                    // 答题卡布局
                    activity.answerToggleLayout = (LinearLayout) activity.findViewById(R.id.ly_dojx_testline1);

                    // 一张答题卡
                    for (int i = 0; i < activity.questions.size(); i++) {
                        // Each question gets a card with view id i in the testline layout, so
                        // question 0 gets id 0; the card's own prev and next buttons are hidden
                        // below.
                        activity.answerCardView = View.inflate(activity.context, R.layout.do_hw_item,
                                null);
                        activity.answerCardView.setId(i);
                        activity.answerToggleLayout.addView(activity.answerCardView);

                        activity.questionNumberView = (TextView) activity.answerCardView
                                .findViewById(R.id.tv_do_hw_num);
                        activity.webView = (WebView) activity.answerCardView.findViewById(R.id.tv_do_hw_timu);
                        activity.optionGroup = (RadioGroup) activity.answerCardView.findViewById(R.id.rb_do_hw);
                        activity.optionRadioA = (RadioButton) activity.answerCardView
                                .findViewById(R.id.rb_do_hw_A);
                        activity.optionRadioB = (RadioButton) activity.answerCardView
                                .findViewById(R.id.rb_do_hw_B);
                        activity.optionRadioC = (RadioButton) activity.answerCardView
                                .findViewById(R.id.rb_do_hw_C);
                        activity.optionRadioD = (RadioButton) activity.answerCardView
                                .findViewById(R.id.rb_do_hw_D);

                        activity.prevButton = (Button) activity.answerCardView
                                .findViewById(R.id.btn_do_hw_wen);
                        activity.nextButton = (Button) activity.answerCardView
                                .findViewById(R.id.btn_do_hw_xiu);
                        activity.prevButton.setVisibility(View.GONE);
                        activity.nextButton.setVisibility(View.GONE);

                        // The index strip gets one datika_yuanquan circle per question, labelled i
                        // + 1, so the third question (i = 2) shows 3.
                        activity.contentLayout = (LinearLayout) activity.findViewById(R.id.ly_zxjx_datika_liebiao);
                        // 一张小试卷
                        activity.dividerView = View.inflate(activity.context, R.layout.datika_yuanquan,
                                null);
                        activity.dividerView.setId(i);
                        activity.contentLayout.addView(activity.dividerView);
                        // 试卷1-N
                        activity.timeView = (TextView) activity.dividerView
                                .findViewById(R.id.tv_tihao);
                        activity.timeView.setId(i);
                        activity.timeView.setText(i + 1 + "");

                        // 获取试题
                        activity.optionArray = activity.resultJson.getJSONArray("questions");
                        for (int j = 0; j < activity.questions.size(); j++) {
                            for (int z = 0; z < activity.optionArray.size(); z++) {
                                if (activity.optionArray.getJSONObject(z).getString("tid")
                                        .equals(activity.questions.get(i).getId())) {
                                    if (activity.optionArray.getJSONObject(z).getString("tAnswer")
                                            .equals("A")) {
                                        activity.optionRadioA.setChecked(true);
                                    } else if (activity.optionArray.getJSONObject(z).getString("tAnswer")
                                            .equals("B")) {
                                        activity.optionRadioB.setChecked(true);
                                    } else if (activity.optionArray.getJSONObject(z).getString("tAnswer")
                                            .equals("C")) {
                                        activity.optionRadioC.setChecked(true);
                                    } else if (activity.optionArray.getJSONObject(z).getString("tAnswer")
                                            .equals("D")) {
                                        activity.optionRadioD.setChecked(true);
                                    }
                                    activity.answerMap
                                            .put(activity.optionArray.getJSONObject(z).getString("tid"),
                                                    activity.optionArray.getJSONObject(z).getString("tAnswer"));
                                }
                            }

                        }


                        // ************显示选项答案************
                        // A
                        activity.optionRadioA.setOnClickListener(new DoZxJxceOptionAClickListener(this, i));
                        // B
                        activity.optionRadioB.setOnClickListener(new DoZxJxceOptionBClickListener(this, i));
                        // C
                        activity.optionRadioC.setOnClickListener(new DoZxJxceOptionCClickListener(this, i));
                        // D
                        activity.optionRadioD.setOnClickListener(new DoZxJxceOptionDClickListener(this, i));

                        // The heading reads 第(i+1)题, for example 第1题 for index 0; the option
                        // listeners set just above receive this handler and index i, and the topic
                        // HTML is loaded with no base URL as UTF-8 text/html.
                        activity.questionNumberView.setText("第" + (i + 1) + "题");
                        // 题目内容
                        activity.webView.loadDataWithBaseURL(null, activity.questions.get(i).getTopic(), "text/html", "utf-8",
                                null);
                        // 保存新建HashMap的请求参数
                        activity.requestParams = new HashMap<String, String>();
                        // Each card appends a new map that holds only its question's tid, so
                        // reassigning requestParams never changes earlier entries and questionList
                        // follows questions order, one entry per card.
                        activity.requestParams.put("tid", activity.questions.get(i).getId());
                        activity.questionList.add(activity.requestParams);
                    }
                } catch (Exception e) {
                    // Any exception, such as a missing errorcode or an absent later or questions
                    // array, stops the build part-way, so cards already added stay on screen.
                    e.printStackTrace();
                    Toast.makeText(activity, "数据获取失败！",
                            Toast.LENGTH_SHORT).show();
                }
            }
            // Reached after the failure toast and on success; the errorcode return skips it.
            super.handleMessage(msg);
        }
    }
}
