/*
 * Handles each error_book reply for ErrorBookFragment. It first closes the shared progress dialog,
 * and drops the reply if that dialog was no longer showing. A negative msg.what or a negative
 * errorcode ends in a toast; otherwise the reply's list entries become QuestionInfo objects
 * appended to the fragment's items. In loadMode 1 it also takes the first nav entry as the subject
 * and installs a new adapter, then switches to mode 2, where it only notifies the existing
 * adapter.
 */
package com.dalvilix.kuaxuewang.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.ui.QuestionInfo;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.wjl.daoxuewang.R;

import java.util.ArrayList;

final class ErrorBookHandler extends Handler {
	final ErrorBookFragment fragment;

	ErrorBookHandler(ErrorBookFragment errorBookFragment) {
		this.fragment = errorBookFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// A dialog that is no longer showing is logged as a cancel, and nothing on the screen
		// changes.
		if (ProgressHelper.progressDialog.isShowing()) {
			ProgressHelper.progressDialog.dismiss();
		} else {
			Logger.d("SampleListFragment7", "cancel login");
			return;
		}

		// Negative codes are request failures; the toast shows the code followed by any strRet
		// text, or by nothing when strRet is absent.
		if (msg.what < 0) {
			Toast.makeText(fragment.context, "请求失败：" + msg.what + msg.getData().getString("strRet", ""), Toast.LENGTH_SHORT)
					.show();
		} else {
			try {
				// strRet holds the reply body, which passes through UnicodeUtils.parseUnicode
				// before JSON parsing.
				String strMsg = UnicodeUtils.parseUnicode((msg.getData()
						.getString("strRet")));
				Logger.d("SampleListFragment7", strMsg);

				fragment.response = JSONObject.parseObject(strMsg);

				// A missing errorcode unboxes null and throws, so that case ends in the catch
				// toast, not this one.
				if (fragment.response.getInteger("errorcode") < 0) {
					Toast.makeText(
							fragment.context,
							"返回异 常:" + fragment.response.getString("errormsg"),
							Toast.LENGTH_SHORT).show();
					return;
				}

				if (fragment.loadMode == 1) {

					// A null nav array leaves the subject text and subjectId unchanged; an empty
					// one throws at index 0 and ends in the catch toast.
					fragment.navArray = fragment.response.getJSONArray("nav");
					if (fragment.navArray != null) {
						fragment.subjectView.setText("科目|"
								+ fragment.navArray.getJSONObject(0).getString("name"));
						// The first reply picks the first subject, and later requests send that
						// id until another subject is chosen.
						fragment.subjectId = fragment.navArray
								.getJSONObject(0).getString("id");
					}
					fragment.listArray = fragment.response.getJSONArray("list");

					if (fragment.listArray != null) {
						ArrayList<QuestionInfo> tips = new ArrayList<QuestionInfo>();
						QuestionInfo tip = new QuestionInfo();
						// Rows are appended, never replaced, so pages add up: two replies of 10
						// rows leave 20 items.
						for (int i = 0; i < fragment.listArray.size(); i++) {
							tip = fragment.listArray.getObject(i,
									QuestionInfo.class);
							fragment.items.add(tip);
						}
						// An empty list and a missing list both show the no-data toast, but the
						// adapter below is still rebuilt.
						if (fragment.listArray.size() == 0) {
							Toast.makeText(fragment.context, R.string.list_no_data,
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(fragment.context, R.string.list_no_data,
								Toast.LENGTH_SHORT).show();
					}
				
					// A fresh adapter over the same items list replaces the one made in
					// onCreateView and is set on the list view.
					fragment.errorBookAdapter = new ErrorBookAdapter(fragment, fragment.context,
							fragment.items);
					fragment.errorBookAdapter.setData(fragment.items);
					fragment.contentList.setAdapter(fragment.errorBookAdapter);
					// Later replies (refresh, next page, another subject) only append.
					fragment.loadMode = 2;

				} else if (fragment.loadMode == 2) {
					fragment.listArray = fragment.response.getJSONArray("list");

					if (fragment.listArray != null) {
						ArrayList<QuestionInfo> tips = new ArrayList<QuestionInfo>();
						QuestionInfo tip = new QuestionInfo();
						for (int i = 0; i < fragment.listArray.size(); i++) {
							tip = fragment.listArray.getObject(i,
									QuestionInfo.class);
							fragment.items.add(tip);
						}
						if (fragment.listArray.size() == 0) {
							Toast.makeText(fragment.context, R.string.list_no_data,
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(fragment.context, R.string.list_no_data,
								Toast.LENGTH_SHORT).show();
					}
					// Mode 2 reuses the existing adapter and tells it the data changed, which
					// redraws the appended rows.
					fragment.errorBookAdapter.setData(fragment.items);
					fragment.errorBookAdapter.notifyDataSetChanged();
				}

			} catch (Exception e) {
				// Any exception while parsing or updating views, such as a malformed body, ends
				// here with a generic failure toast.
				Toast.makeText(fragment.context, "请求错题本失败,请重新请求！",
						Toast.LENGTH_SHORT).show();
			}
		}
		super.handleMessage(msg);
	}
}
