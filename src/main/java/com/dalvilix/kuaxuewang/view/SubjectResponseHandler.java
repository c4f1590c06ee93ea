/*
 * Handles the subject list response for SubjectListFragment. It acts only while the shared
 * progress dialog is still showing, and treats a hidden dialog as a cancelled request. It
 * dismisses the dialog, reports a negative msg.what or a negative errorcode with a toast, and
 * otherwise unescapes and parses the strRet string as JSON. It then builds one clickable row per
 * entry of infomsg. Each row gets the subject name, an icon chosen by that name, and an
 * OpenQuestionClickListener that holds the row index.
 */
package com.dalvilix.kuaxuewang.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.wjl.daoxuewang.R;

/**
 * 科目请求结果处理类
 * 
 */
final class SubjectResponseHandler extends Handler {
	final SubjectListFragment fragment;

	SubjectResponseHandler(SubjectListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		// 如果在请求过程中，未取消显示，则作结果处理，否则什么也不做
		if (ProgressHelper.progressDialog.isShowing()) {
			// 先取消显示
			ProgressHelper.progressDialog.dismiss();
			// 如果返回值小于0，则表示出错
			if (msg.what < 0) {
				// For example, what -1 shows "请求失败：-1" followed by the strRet text, or nothing
				// after the code if strRet is absent.
				Toast.makeText(
						fragment.context,
						"请求失败：" + msg.what
								+ msg.getData().getString("strRet", ""),
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					// 显示请求返回结果，调试使用
					String str = UnicodeUtils.parseUnicode(msg
							.getData().getString("strRet"));
					Logger.v("SampleListFragment", str);
					// 解析JSON数据
					fragment.response = JSONObject.parseObject(str);
					// If errorcode is absent, getInteger returns null and unboxing throws, so that
					// case also ends in the catch toast.
					if (fragment.response.getInteger("errorcode") < 0) {
						Toast.makeText(
								fragment.context,
								"返回异 常:"
										+ fragment.response.getString("errormsg"),
								Toast.LENGTH_SHORT).show();
						// This return skips super.handleMessage; the dialog has already been
						// dismissed.
						return;
					} else {

						fragment.subjects = fragment.response
								.getJSONArray("infomsg");
						// Rows are appended and mainLayout is not cleared first, so a later
						// response adds its rows after the existing ones.
						for (int i = 0; i < fragment.subjects.size(); i++) {
							fragment.itemView = View.inflate(fragment.context,
									R.layout.item_kemu, null);
							// Each row view's id is its index in subjects, 0 for the first row.
							fragment.itemView.setId(i);
							fragment.mainLayout.addView(fragment.itemView);
							fragment.itemLayout = (LinearLayout) fragment.itemView
									.findViewById(R.id.ll_item_layout);
							fragment.iconView = (ImageView) fragment.itemView
									.findViewById(R.id.iv_kemu_img);
							fragment.itemNameView = ((TextView) fragment.itemView
									.findViewById(R.id.tv_kemu_name));
							fragment.itemNameView.setText(fragment.subjects
									.getJSONObject(i).getString("name"));
							// The icon is chosen by exact name match; a name with no match keeps
							// the layout's default background, and 思想品德 reuses the 语文 icon.
							if (fragment.subjects.getJSONObject(i)
									.getString("name").equals("语文"))
								fragment.iconView
										.setBackgroundResource(R.drawable.work_yuwen);
							else if (fragment.subjects.getJSONObject(i)
									.getString("name").equals("数学"))
								fragment.iconView
										.setBackgroundResource(R.drawable.work_shuxue);
							else if (fragment.subjects.getJSONObject(i)
									.getString("name").equals("英语"))
								fragment.iconView
										.setBackgroundResource(R.drawable.work_yingyu);
							else if (fragment.subjects.getJSONObject(i)
									.getString("name").equals("物理"))
								fragment.iconView
										.setBackgroundResource(R.drawable.work_wuli);
							else if (fragment.subjects.getJSONObject(i)
									.getString("name").equals("化学"))
								fragment.iconView
										.setBackgroundResource(R.drawable.work_huaxue);
							else if (fragment.subjects.getJSONObject(i)
									.getString("name").equals("生物"))
								fragment.iconView
										.setBackgroundResource(R.drawable.work_shengwu);
							else if (fragment.subjects.getJSONObject(i)
									.getString("name").equals("政治"))
								fragment.iconView
										.setBackgroundResource(R.drawable.work_zhengzhi);
							else if (fragment.subjects.getJSONObject(i)
									.getString("name").equals("地理"))
								fragment.iconView
										.setBackgroundResource(R.drawable.work_dili);
							else if (fragment.subjects.getJSONObject(i)
									.getString("name").equals("历史"))
								fragment.iconView
										.setBackgroundResource(R.drawable.work_lishi);
							else if (fragment.subjects.getJSONObject(i)
									.getString("name").equals("思想品德"))
								fragment.iconView
										.setBackgroundResource(R.drawable.work_yuwen);

							// The listener keeps only the index i and this handler, and reads the
							// subject object again from fragment.subjects when clicked.
							fragment.itemLayout
									.setOnClickListener(new OpenQuestionClickListener(
											this, i));
						}
					}
				} catch (Exception e) {
					// Any exception during parsing or row building shows this single toast, and
					// rows added before the failure remain in mainLayout.
					Toast.makeText(fragment.context, "科目获取失败,请重新请求!",
							Toast.LENGTH_SHORT).show();
				}

			}
			super.handleMessage(msg);
			// 如果不在显示进度时，则表示已取消，则什么也不做
		} else {
			// This path runs when the dialog was already hidden, so the result is dropped without
			// touching the views.
			Logger.d("SampleListFragment", "cancel login");
		}
	}
}
