/*
 * Subject selection screen. onCreateView inflates the layout and posts a request with act "dayi"
 * and the saved uid. The request runs as a PostTask on a new thread, and a progress dialog tied to
 * that thread is shown. SubjectResponseHandler receives the result through this fragment's
 * handler, fills response and subjects, and appends one row per subject to mainLayout. The fields
 * itemView, itemLayout, iconView and itemNameView are working slots that the handler overwrites
 * for each row, so after loading they refer to the last row only.
 */
package com.dalvilix.kuaxuewang.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.config.PrefsHelper;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.threadcomm.PostTask;
import com.wjl.daoxuewang.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择科目页面
 * 
 */
public final class SubjectListFragment extends android.support.v4.app.Fragment {
	Context context; // 上下文对象
	/** 左侧面板 */
	private LinearLayout leftPanel;

	LinearLayout mainLayout;
	LinearLayout itemLayout;
	ImageView iconView;
	TextView itemNameView;
	JSONObject response;
	View itemView;

	JSONArray subjects;

	/** 科目请求结果处理句柄 */
	private Handler handler = new SubjectResponseHandler(this);

	@Override
	public final void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		// leftPanel is assigned at the end of onCreateView, which the fragment lifecycle runs
		// before onActivityCreated.
		leftPanel.setOnClickListener(new FragmentShowLeftClickListener(this));
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		View rootView = inflater.inflate(
				R.layout.activity_super_main5, null);
		mainLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_mainline);

		/** 获取科目列表 */
		HashMap<String, Object> tempMap = new HashMap<String, Object>();
		// The uid comes from saved preferences and type is sent empty; both are wrapped into a
		// JSON string under the "json" parameter.
		tempMap.put("uid", PrefsHelper.get(context, "uid"));
		tempMap.put("type", "");

		JSONObject jsonObjectput = new JSONObject(tempMap);
		Log.v("SampleListFragment", "jsonObjectput" + jsonObjectput);
		Map<String, String> params = new HashMap<String, String>();
		params.put("act", "dayi");
		params.put("json", jsonObjectput + "");
		// PostTask gets the handler, so its result message reaches SubjectResponseHandler.
		PostTask task = new PostTask(context, handler, params,
				getString(R.string.post_url_ln));
		Thread thread = new Thread(task);
		thread.start();
		// The dialog must be showing before the reply arrives, because the handler ignores any
		// result that comes in while the dialog is hidden.
		ProgressHelper.show(context, "正在网络请求……", thread);

		leftPanel = ((LinearLayout) rootView.findViewById(R.id.ll_left));
		return rootView;
	}
}
