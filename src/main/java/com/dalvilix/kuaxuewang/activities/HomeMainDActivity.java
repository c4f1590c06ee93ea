/*
 * Builds the home screen: onCreate binds the layouts, routes the four test and profile panels to
 * onClick, gives the three filter rows listeners that open popups, sends the filter-data request,
 * reads the installed version and then starts HomeDVersionCheckThread. requestLineData posts act
 * "line" on a background PostTask, and the reply goes to handler, a HomeDCategoryHandler built
 * with this activity. kemuId, banbenId and nianjiId start empty and are the state shared by the
 * request, the popups and the intents that onClick sends. showUpdateDialog shows whatever
 * updateMessage holds when it is called.
 */
package com.dalvilix.kuaxuewang.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.threadcomm.PostTask;
import com.dalvilix.kuaxuewang.config.PrefsHelper;
import com.wjl.daoxuewang.R;

import java.util.HashMap;
import java.util.Map;

public class HomeMainDActivity extends Activity implements OnClickListener{
	private LinearLayout leftLayout;
	private RelativeLayout kemuLayout,banbenLayout,nianjiLayout;
	private LinearLayout zhangjieTestLayout,zhishidianTestLayout,jixuTestLayout,personCenterLayout;
	private final String TAG="HomeMainDActivity";
	JSONArray kemus,banbens,nianjis;
	Context context;
	VersionListAdapter banbenAdapter;//学习版本适配器
	GradeListAdapter nianjiAdapter;//年级适配器
	SubjectListAdapter kemuAdapter;//科目适配器
	SubjectPopupWindow kemuPopup;//科目Popup
	VersionPopupWindow banbenPopup;//版本Popup
	GradePopupWindow nianjiPopup;//年级Popup
	TextView kemuText,banbenText,nianjiText;//科目，版本，年级数据
	ListView kemuList,banbenList,nianjiList;
	/**
	 * Starting as "" rather than null means the first "line" request and any intent sent before a
	 * selection carry empty strings.
	 */
	String kemuId = "";
	String banbenId = "";
	String nianjiId = "";
	int selectedIndex = 1;
	JSONObject json;
	
	/**
	 * Sends uid, kemu and banben as one JSON string under "json" with act "line" to post_url_ln.
	 * The work runs on its own thread, so nothing is returned here and the reply arrives later
	 * through handler. The progress dialog is given that thread. While the ids are still "", the
	 * request goes out with empty kemu and banben.
	 */
	final void requestLineData(){//请求筛选条件数据
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("uid", PrefsHelper.get(context, "uid"));
		data.put("kemu", kemuId);
		data.put("banben", banbenId);
		JSONObject jsonObject = new JSONObject(data);
		Log.v(TAG, "jsonObjectput"+jsonObject);
		Map<String, String> request = new HashMap<String, String>();
		request.put("act", "line");
		request.put("json", "" + jsonObject);
		// handler is declared further down, but field initializers run when the object is built,
		// before onCreate, so it is already set when onCreate calls this method.
		PostTask getLineData = new PostTask(context, handler, request,getString(R.string.post_url_ln));
		Thread thread = new Thread(getLineData);
		thread.start();
		if(ProgressHelper.show(context, "正在网络请求……", thread) == -1) {  
			 }  
	}
	/**
	 * The dialog text comes from the updateMessage field, so that field must be filled before this
	 * is called or the message is empty. Both buttons get listeners built with this activity.
	 */
	void showUpdateDialog(){//提示软件升级
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("软件升级").setMessage(updateMessage)
				.setPositiveButton("更新", new HomeDUpdateClickListener(this)).setNegativeButton("取消", new HomeDDismissDialogListener(this));
		builder.create().show();
	}
	@Override
	public void onClick(View v){
		// Only the four panels registered in onCreate reach this method, and any other id falls to
		// default and does nothing.
		switch(v.getId()){
		case R.id.ly_zhangjie_ceshi:
			Intent intent1 = new Intent(context,ZhangJieCeShiActivity.class);
			// Adding "" turns a null id into the text "null", while the two cases below pass
			// kemuId unchanged.
			intent1.putExtra("nianji_id", nianjiId+"");
			intent1.putExtra("kemu_id", kemuId+"");
			startActivity(intent1);
			break;
		case R.id.ly_zhishidian_ceshi:
			Intent intent2=new Intent(context,ZhiShiDianCeShiActivity.class);
			intent2.putExtra("kemu_id", kemuId);
			startActivity(intent2);
			break;
		case R.id.ly_jixu_ceshi:
			Intent intent3=new Intent(context,JiXuCeShiActivity.class);
			intent3.putExtra("kemu_id", kemuId);
			startActivity(intent3);
			break;
		case R.id.ly_person_center:
			startActivity(new Intent(context,PersonCenterActivity.class));
			break;
		default:
				break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		setContentView(R.layout.activity_super_main4);
		leftLayout=(LinearLayout) this.findViewById(R.id.ll_left);
		zhangjieTestLayout = (LinearLayout) this.findViewById(R.id.ly_zhangjie_ceshi);
		zhishidianTestLayout = (LinearLayout) this.findViewById(R.id.ly_zhishidian_ceshi);
		jixuTestLayout = (LinearLayout) this.findViewById(R.id.ly_jixu_ceshi);
		personCenterLayout=(LinearLayout) this.findViewById(R.id.ly_person_center);
		kemuLayout=(RelativeLayout) this.findViewById(R.id.rl_kemus);
		banbenLayout=(RelativeLayout) this.findViewById(R.id.rl_banbens);
		nianjiLayout=(RelativeLayout) this.findViewById(R.id.rl_nianjis);
		kemuText=(TextView) this.findViewById(R.id.tv_zx_kemu);
		banbenText=(TextView) this.findViewById(R.id.tv_zx_banben);
		nianjiText=(TextView) this.findViewById(R.id.tv_zx_nianji);
		
		zhangjieTestLayout.setOnClickListener(this);
		zhishidianTestLayout.setOnClickListener(this);
		jixuTestLayout.setOnClickListener(this);
		personCenterLayout.setOnClickListener(this);
		
		// The request is sent before mainHandler is set and before the version is read, because it
		// uses only uid and the two ids.
		requestLineData();//请求筛选条件数据
		kemuLayout.setOnClickListener(new HomeDUploadSubjectClickListener(this));
		banbenLayout.setOnClickListener(new HomeDUploadVersionClickListener(this));
		nianjiLayout.setOnClickListener(new HomeDUploadGradeClickListener(this));
		// mainHandler is static, so each new instance replaces it and any code that reads it
		// reaches the latest activity.
		mainHandler = new HomeDMessageHandler(this);
		PackageManager packageManager = this.getPackageManager();
		try {
			// If the package lookup throws, versionName and versionCode keep their defaults "" and
			// -1.
			PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
			versionName = packageInfo.versionName;
			//普通用户看到的是版本名称，开发者看到的是版本号
			versionCode = packageInfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		// Started last, after the version fields are set, so this thread sees either the installed
		// values or those defaults.
		new HomeDVersionCheckThread(this).start();
		//检测版本更新
	}
	/**
	 * Each call builds a new popup and drops the old reference. The popup gets banbenClickListener
	 * and is shown right below tv_zx_banben with no offset. The two methods below do the same for
	 * kemu and nianji.
	 */
	public void uploadImagebanben(Activity ctx){//选择版本号
		 banbenPopup = new VersionPopupWindow(this, this, banbenClickListener);  
        // 显示窗口  
		banbenPopup.showAsDropDown(findViewById(R.id.tv_zx_banben), 0, 0); // 设置layout在PopupWindow中显示的位置  		
	}
	public void uploadImagekemu(Activity ctx){//选择科目号
		 kemuPopup = new SubjectPopupWindow(this, this, kemuClickListener);  
        // 显示窗口  
		kemuPopup.showAsDropDown(findViewById(R.id.tv_zx_kemu), 0, 0); // 设置layout在PopupWindow中显示的位置  		
	}
	public void uploadImagenianji(Activity ctx){//选择年级号
		 nianjiPopup = new GradePopupWindow(this, this, nianjiClickListener);  
        // 显示窗口  
		 nianjiPopup.showAsDropDown(findViewById(R.id.tv_zx_nianji), 0, 0); // 设置layout在PopupWindow中显示的位置  		
	}
	
	/**
	 * Stays -1 until something assigns it.
	 */
	int latestVersionCode = -1;
	public static Handler mainHandler;
	
	/**
	 * These listeners are created with the object and hold this activity, so the popups made later
	 * all share the same three instances.
	 */
	private OnClickListener kemuClickListener = new HomeDDismissSubjectPopupListener(this);
	private OnClickListener banbenClickListener = new HomeDDismissVersionPopupListener(this);
	private OnClickListener nianjiClickListener = new HomeDDismissGradePopupListener(this);
	
	private Handler handler = new HomeDCategoryHandler(this);
	
	int versionCode = -1;
    private String versionName = "";
    String latestVersionName = "";
    String updateMessage = "";


}
