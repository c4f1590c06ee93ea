/*
 * Practice home page with subject, version and grade selectors and four entry buttons.
 * onCreateView builds and wires the page only when AppConfig.userName is "4"; otherwise no view is
 * set up. Building the page sends the category request, and CategoryHandler uses the reply to set
 * the first subject, version and grade as defaults. A selector tap opens its popup under the
 * label, and an entry tap starts an activity with the current ids.
 */
package com.dalvilix.kuaxuewang.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.activities.JiXuCeShiActivity;
import com.dalvilix.kuaxuewang.activities.ZaiXianCuoTiBenActivity;
import com.dalvilix.kuaxuewang.activities.ZhangJieCeShiActivity;
import com.dalvilix.kuaxuewang.activities.ZhiShiDianCeShiActivity;
import com.dalvilix.kuaxuewang.config.AppConfig;
import com.dalvilix.kuaxuewang.config.PrefsHelper;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.threadcomm.PostTask;
import com.wjl.daoxuewang.R;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("InflateParams") public final class PracticeFragment extends
		Fragment implements View.OnClickListener {
	
	
	
	/**
	 * Current selections used in requests and intents; they stay empty until a category reply
	 * fills them, so the first request sends empty kemu and banben.
	 */
	String subjectId ="";
	String versionId = "";
	String gradeId="";
	
	Context context;
	
	JSONObject response = null;
	
	JSONArray subjectArray=null;
	JSONArray versionArray=null;
	JSONArray gradeArray=null;
	
	
	private LinearLayout leftLayout;
	private View rootView;
	
	/**
	 * Tells CategoryHandler which selectors to refresh; it starts at 1, meaning all three.
	 */
	int pageType = 1;
	
	private LinearLayout chapterTestLayout;
	private LinearLayout knowledgeTestLayout;
	private LinearLayout continueTestLayout;
	private LinearLayout personCenterLayout;
	
	private RelativeLayout subjectsLayout;
	private RelativeLayout versionsLayout;
	private RelativeLayout gradesLayout;
	
	
	/**
	 * Each dismiss listener is made once and handed to every new popup; it closes whichever popup
	 * its field holds when tapped.
	 */
	private View.OnClickListener subjectDismissListener = new SubjectDismissListener(this);

	  PracticeKemuPopupWindow subjectPopup;
		PracticeKemuAdapter subjectAdapter;
		TextView subjectText;
		
		PracticeBanbenPopupWindow versionPopup;
		PracticeBanbenAdapter versionAdapter;
		TextView  versionText;
	    private View.OnClickListener versionDismissListener =new VersionDismissListener(this);

	    PracticeNianjiPopupWindow gradePopup;
		PracticeNianjiAdapter gradeAdapter;
		TextView gradeText;
	   private View.OnClickListener gradeDismissListener =new GradeDismissListener(this);

	   ListView versionListView;
	   ListView subjectListView;
	   ListView gradeListView;
		
	
	
	 /**
	  * Field initialisers run before onCreateView, so the handler exists when loadCategories first
	  * uses it.
	  */
	 private Handler handler = new CategoryHandler(this);

	  /**
	   * Posts act=line with uid, kemu and banben on a new thread and shows the progress dialog;
	   * CategoryHandler applies the reply. context must already be set.
	   */
	  void loadCategories() {
		

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("uid", PrefsHelper.get(this.context, "uid"));
			map.put("kemu", subjectId);
			map.put("banben", versionId);
			
			JSONObject jsonObjectput = new JSONObject(map);
			Log.v("SampleListFragment4", "jsonObjectput" + jsonObjectput);

		
			Map<String, String> parameters = new HashMap<String, String>();
			parameters.put("act", "line");
			parameters.put("json", jsonObjectput+"");
			
			
			

			
			Thread t = new Thread(new PostTask(this.context, this.handler, parameters, this.getString(R.string.post_url_ln)));
			t.start();
			if(ProgressHelper.show(this.context, "正在网络请求……", t)==-1){
				
			}

		}

		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// leftLayout exists only when onCreateView built the view (userName "4").
			if (leftLayout != null) {
				leftLayout.setOnClickListener(new ActivityShowLeftClickListener(this));
			}
			
		}

		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			
			context = this.getActivity();
			
			// userName is compared with equals, so it must not be null.
			if (AppConfig.userName.equals("4")) {
				rootView = inflater.inflate(R.layout.activity_super_main4, null);
				leftLayout=(LinearLayout) rootView.findViewById(R.id.ll_left);

				chapterTestLayout = (LinearLayout) rootView.findViewById(R.id.ly_zhangjie_ceshi);
				knowledgeTestLayout = (LinearLayout) rootView.findViewById(R.id.ly_zhishidian_ceshi);
				continueTestLayout = (LinearLayout) rootView.findViewById(R.id.ly_jixu_ceshi);
				personCenterLayout = (LinearLayout) rootView.findViewById(R.id.ly_person_center);

				subjectsLayout =(RelativeLayout) rootView.findViewById(R.id.rl_kemus);
				versionsLayout =(RelativeLayout) rootView.findViewById(R.id.rl_banbens);
				gradesLayout =(RelativeLayout) rootView.findViewById(R.id.rl_nianjis);
				
				subjectText=(TextView) rootView.findViewById(R.id.tv_zx_kemu);
				versionText=(TextView) rootView.findViewById(R.id.tv_zx_banben);
				gradeText=(TextView) rootView.findViewById(R.id.tv_zx_nianji);
				
				chapterTestLayout.setOnClickListener(this);
				knowledgeTestLayout.setOnClickListener(this);
				continueTestLayout.setOnClickListener(this);
				personCenterLayout.setOnClickListener(this);
				
				// Runs after the label views are found, because the reply writes into subjectText,
				// versionText and gradeText.
				loadCategories();	
				
				subjectsLayout.setOnClickListener(new KemuUploadClickListener(this));
				versionsLayout.setOnClickListener(new BanbenUploadClickListener(this));
				gradesLayout.setOnClickListener(new NianjiUploadClickListener(this));
						}
		return rootView;
			
		}


		/**
		 * Each call builds a new popup and replaces the field. The anchor is looked up on the
		 * activity, so this fragment's view must already be attached.
		 */
		public void uploadImagebanben(Activity context) {

			versionPopup = new PracticeBanbenPopupWindow(this, getActivity(), versionDismissListener);

			versionPopup.showAsDropDown(getActivity().findViewById(R.id.tv_zx_banben), 0, 0);
			//离父控件的偏移量
		}
		
		public void uploadImagekemu(Activity context) {

			subjectPopup = new PracticeKemuPopupWindow(this, getActivity(), subjectDismissListener);

			subjectPopup.showAsDropDown(getActivity().findViewById(R.id.tv_zx_kemu), 0, 0);
			//离父控件的偏移量
		}
		
		public void uploadImagenianji(Activity context) {

			gradePopup = new PracticeNianjiPopupWindow(this, getActivity(), gradeDismissListener);
			gradePopup.showAsDropDown(getActivity().findViewById(R.id.tv_zx_nianji), 0, 0);
			//离父控件的偏移量
		}
		
		
		
		@Override
		public void onClick(View view) {
			// Only the chapter test also gets gradeId; the others pass just subjectId, which is
			// empty until a category reply arrives.
			switch (view.getId()) {
			case R.id.ly_zhangjie_ceshi:
				final Intent zhangjieIntent = new Intent(context, ZhangJieCeShiActivity.class);
				zhangjieIntent.putExtra("nianji_id", gradeId+"");
				zhangjieIntent.putExtra("kemu_id", subjectId+"");
				
				startActivity(zhangjieIntent);
				break;
			case R.id.ly_zhishidian_ceshi:
				final Intent zhishiIntent = new Intent(context, ZhiShiDianCeShiActivity.class);
				zhishiIntent.putExtra("kemu_id", subjectId);
				startActivity(zhishiIntent);
				break;
			case R.id.ly_jixu_ceshi:
				final Intent jixuIntent = new Intent(context, JiXuCeShiActivity.class);
				jixuIntent.putExtra("kemu_id", subjectId);
				startActivity(jixuIntent);
				break;
			case R.id.ly_person_center:
				
				final Intent cuotiIntent = new Intent(context, ZaiXianCuoTiBenActivity.class);
				cuotiIntent.putExtra("kemu_id", subjectId);
				startActivity(cuotiIntent);
				break;

			default:
				break;
			}
		}
		
		
		
		
	}
