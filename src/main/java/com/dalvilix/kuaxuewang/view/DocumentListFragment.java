/*
 * Keeps the screen's selection state in package-private fields, so the handler, popup, adapter and
 * listener classes in this package read and write it directly. These fields are kemuId, banbenId,
 * nianjiId, zhangjieId, typeId, pageIndex, the JSON arrays and contentItems. Each of the three
 * requests builds a map of uid plus ids and wraps it as the json form field next to an act code.
 * It then runs a PostTask on a fresh thread while ProgressHelper shows a wait message. Replies
 * come back only through titleHandler, leftHandler and contentPageHandler, so the request methods
 * start work but never read results. onCreateView must run before any request, since it sets
 * activityContext.
 */
package com.dalvilix.kuaxuewang.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.config.AppConfig;
import com.dalvilix.kuaxuewang.config.PrefsHelper;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.threadcomm.PostTask;
import com.dalvilix.kuaxuewang.ui.OnFooterRefreshListener;
import com.dalvilix.kuaxuewang.ui.OnHeaderRefreshListener;
import com.dalvilix.kuaxuewang.ui.PullToRefreshView;
import com.dalvilix.kuaxuewang.ui.QuestionInfo;
import com.wjl.daoxuewang.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment for the document list. The title request fills the three selectors, a new grade leads
 * to the chapter request, and the type buttons or pull gestures fetch content pages of 10 items.
 */
public final class DocumentListFragment extends android.support.v4.app.Fragment implements OnFooterRefreshListener, OnHeaderRefreshListener, AdapterView.OnItemClickListener {
    
    // constants
    static final String TAG = "SampleListFragment1";


    /**
     * Static, and replaced on every onCreateView, so it always points at the handler of the most
     * recently created view.
     */
    public static Handler dialogHandler;

    // views
    PullToRefreshView pullRefreshView;
    ListView contentListView;
	ListView nianjiListView, kemuListView, banbenListView;
    ExpandableListView expandableList;
	
	Button typeButton0, typeButton1, typeButton2, typeButton3, typeButton4, typeButton5, typeButton6;
    TextView kemuText, banbenText, nianjiText;
    private RelativeLayout kemuLayout, banbenLayout, nianjiLayout;
    private LinearLayout leftLayout;
	SubjectPopupWindow kemuPopup;
    VersionPopupWindow banbenPopup;
    GradePopupWindow nianjiPopup;
	/**
	 * Created lazily by showWaitDialog and then kept, so every later call shows the same dialog.
	 */
	AlertDialog waitDialog;
	   
    // adapter and list
    ArrayList<QuestionInfo> contentItems;
    GradeAdapter nianjiAdapter;
    /**
     * Null until the first chapter reply reaches initRelativeListView, which is why loadContent
     * checks it before notifying.
     */
    FileListAdapter contentAdapter;
    VersionAdapter banbenAdapter;
	SubjectAdapter kemuAdapter;
	// variables
    /**
     * 记录上一次的更新时间
     */
    String refreshTime;
	/**
	 * Parsed reply data shared with the handler and adapter classes. Nothing in this class assigns
	 * these, so they stay null until some reply has been handled.
	 */
	JSONObject responseJson;
	JSONArray kemuArray, banbenArray, nianjiArray, chapterArray, sectionArray, contentArray;
    JSONObject chapterResponse, contentResponse;
    List sectionNames, sectionIds;
    String sectionNamesText, sectionIdsText, docPath, fileExt, downloadUrl;
    /**
     * These start as empty arrays rather than null, so reading their length before any chapter
     * data gives 0.
     */
    String[] chapterNameArray = {};
    String[][] sectionNameMatrix = {}, sectionIdMatrix = {};
    /**
     * Set in onCreateView from getActivity(). PrefsHelper lookups, PostTask, ProgressHelper and
     * the wait dialog all read it, so none of them may run before that.
     */
    Context activityContext = null;

	List chapterNames = new ArrayList();
	List sectionNameLists = new ArrayList();
	List sectionIdLists = new ArrayList();
	
	/**
	 * TitleResponseHandler reads this. Stage 1 rewrites all three selectors, 2 rewrites version
	 * and grade, 3 rewrites grade only, and any other value rewrites nothing.
	 */
	int loadStage = 1;  //下拉菜单选择的层级，1为更改科目2为更改版本3为更改年级
	
	/**
	 * Empty ids are sent as they are. The first type button sets typeId back to "".
	 */
	String kemuId = "", banbenId = "", nianjiId = "", zhangjieId = "", typeId = "";
	/**
	 * Pages start at 1. Header refresh resets this to 1, and footer refresh increments it before
	 * each request.
	 */
	int pageIndex = 1;
	
	String cachePath="/storage/sdcard0/kuaxue/file/";
    File downloadDir = null,downloadFile=null;

    Intent splashIntent = null;
    private PendingIntent sparePendingIntent = null;


    /**
     * Reads the whole response into memory through 2 KB buffers, then decodes it. Returns null on
     * IOException, and also when the bytes cannot be decoded as an image.
     */
    public static Bitmap GetLocalOrNetBitmap(String url) {
        Bitmap bitmap = null;
        InputStream in = null;
        BufferedOutputStream out = null;

        // new URL throws MalformedURLException, which is an IOException, so a malformed address
        // also ends in the null return below.
        try {
            in = new BufferedInputStream(new URL(url).openStream(), 2 * 1024);
            // The bytes are gathered in memory because decodeByteArray needs the whole image at
            // once. The 2 KB buffered stream sits in front of this byte store.
            final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            out = new BufferedOutputStream(dataStream, 2 * 1024);
            copyStream(in, out);
            // The flush pushes the last buffered bytes (up to 2 KB) into dataStream. Without it,
            // toByteArray would miss the tail of the image.
            out.flush();

            byte[] data = dataStream.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The network stream is closed whether the load succeeded or not.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 显示等待对话框，首次调用时创建
     */
    void showWaitDialog() {
        // Built once from activityContext and then reused, so the first call must come after
        // onCreateView has set the context.
        if (waitDialog == null) {
            waitDialog = new AlertDialog.Builder(activityContext).create();
            View view = View.inflate(activityContext, R.layout.view_wait_dialog, null);
            waitDialog.setView(view);
        }
        waitDialog.show();
    }

    /**
     * Copies until read returns -1. It neither flushes nor closes out; the caller must do that.
     */
    private static void copyStream(InputStream in, OutputStream out)
            throws IOException {

        // The chunk is 2 KB, the same as the buffers in GetLocalOrNetBitmap. A last chunk shorter
        // than that is written with its own length, not the whole array.
        byte[] b = new byte[2 * 1024];
        int read;

        while ((read = in.read(b)) != -1) {

            out.write(b, 0, read);
        }
    }

    /**
     * 请求所选年级的章节列表
     */
    void loadChapterList() {
        /********** begin POST请求chapter服务器 *********/
        Map<String, Object> inputMapobjectLeft = new HashMap<String, Object>();
        // The uid is read from preferences on each request, so a change there applies to the next
        // call.
        inputMapobjectLeft.put("uid", PrefsHelper.get(activityContext, "uid"));// 用户id
        // Only uid and nianji are sent; kemu and banben are not part of the chapter request.
        inputMapobjectLeft.put("nianji", nianjiId);// 年级id

        // fastjson builds the object from the map. Appending "" below turns it into its JSON text,
        // which the server receives as the json field, while act names the operation.
        JSONObject jsonObjectputLeft = new JSONObject(inputMapobjectLeft);
        Log.v(TAG, "jsonObjectput" + jsonObjectputLeft);
        Map<String, Object> post_params_dlLeft = new HashMap<String, Object>();
        post_params_dlLeft.put("act", "yuxileft");// 业务标识
        post_params_dlLeft.put("json", jsonObjectputLeft + "");// json序列化数据

        // leftHandler is passed to PostTask to receive the reply. nianjiId must already hold the
        // chosen grade, which TitleResponseHandler stores just before calling this.
        PostTask post_conn_dlLeftMenu = new PostTask(activityContext, leftHandler,
                post_params_dlLeft, getString(R.string.post_url_ln));

        // The POST runs on its own thread. The same Thread object is handed to
        // ProgressHelper.show, so the wait message is tied to it.
        Thread conn_threadLeftMenu = new Thread(post_conn_dlLeftMenu);
        conn_threadLeftMenu.start();

        ProgressHelper.show(activityContext, "正在网络请求……", conn_threadLeftMenu);
    }

    /**
	 * 将所有七个类型按钮置为同样的颜色
	 */
	final void resetTypeButtons() {
		// Callers highlight the chosen button with btn_text_writ_black after this, so this reset
		// must run first or the previous highlight stays.
		typeButton0.setBackgroundResource(R.drawable.btn_text_black_writ);
		typeButton1.setBackgroundResource(R.drawable.btn_text_black_writ);
		typeButton2.setBackgroundResource(R.drawable.btn_text_black_writ);
		typeButton3.setBackgroundResource(R.drawable.btn_text_black_writ);
		typeButton4.setBackgroundResource(R.drawable.btn_text_black_writ);
		typeButton5.setBackgroundResource(R.drawable.btn_text_black_writ);
		typeButton6.setBackgroundResource(R.drawable.btn_text_black_writ);
	}


	/**
	 * Requests selector options for the current kemuId and banbenId (both "" on the first call).
	 * TitleResponseHandler applies the reply according to loadStage.
	 */
	final void loadTitleOptions() {
		
        /********** begin POST请求服务器 *********/
        Map<String, Object> inputMapobject = new HashMap<String, Object>();
        inputMapobject.put("uid", PrefsHelper.get(activityContext, "uid"));// 用户id
        inputMapobject.put("kemu", kemuId);// 科目id
        inputMapobject.put("banben", banbenId);// 版本id

        JSONObject jsonObjectput = new JSONObject(inputMapobject);
        Log.v(TAG, "jsonObjectput" + jsonObjectput);
        Map<String, Object> post_params_dl = new HashMap<String, Object>();
        post_params_dl.put("act", "yuxititle");// 业务标识
        post_params_dl.put("json", jsonObjectput + "");// json序列化数据

        // titleHandler receives the reply. All three requests post to the post_url_ln string
        // resource and differ only in act and json.
        PostTask post_conn_dl = new PostTask(activityContext, titleHandler,
                post_params_dl, this.getString(R.string.post_url_ln));

        Thread conn_thread = new Thread(post_conn_dl);
        conn_thread.start();


        // TitleResponseHandler drops the reply if this progress dialog is no longer showing, so
        // closing the dialog acts as cancelling.
        int checkRetval = ProgressHelper.show(activityContext, "正在网络请求……", conn_thread);
        if (checkRetval == -1) {
        }
		
	}

    /**
     * 按章节、类型和页码请求题目内容
     */
    void loadContent() {
        // Callers clear contentItems first; the list must be told before its next layout.
        if (contentAdapter != null) contentAdapter.notifyDataSetChanged();
        /********** begin POST请求服务器 *********/
        Map<String, Object> inputMapobject = new HashMap<String, Object>();
        // Sends chapter, type, a fixed page size of "10" as a string, and pageIndex as a number.
        inputMapobject.put("uid", PrefsHelper.get(activityContext, "uid"));// 用户id
        // zhangjieId and typeId both start as "". They hold whatever other classes in this package
        // last stored.
        inputMapobject.put("zhangjie", zhangjieId);// 章节id
        inputMapobject.put("type", typeId);// 类型
        inputMapobject.put("num", "10");// 每页数量
        inputMapobject.put("page", pageIndex);// 页码

        JSONObject jsonObjectput = new JSONObject(inputMapobject);
        Log.v(TAG, "jsonObjectput" + jsonObjectput);
        Map<String, Object> post_params_dl = new HashMap<String, Object>();
        post_params_dl.put("act", "yuxicontent");// 业务标识
        post_params_dl.put("json", jsonObjectput + "");// json序列化数据

        // contentPageHandler receives the page. loadContent never clears contentItems itself, so
        // requesting a later page leaves the current rows as they are.
        PostTask post_conn_dl = new PostTask(activityContext, contentPageHandler,
                post_params_dl, getString(R.string.post_url_ln));

        Thread conn_thread = new Thread(post_conn_dl);
        conn_thread.start();

        ProgressHelper.show(activityContext, "正在网络请求……", conn_thread);
    }

    /**
     * 章节列表到达后，为默认章节重新建立内容列表并请求第一页
     */
    void initRelativeListView() {
        // The page is reset before loadContent reads it.
        pageIndex = 1;
        // A new adapter wraps the same contentItems list each time chapters arrive. The list
        // object is kept, not replaced, so the handlers and refresh tasks still hold the one being
        // shown.
        contentAdapter = new FileListAdapter(this, activityContext, contentItems);
        contentListView.setAdapter(contentAdapter);
        loadContent();
    }

    /**
     * 选中章节或类型后从第一页重新请求内容
     */
    static void loadContentList(DocumentListFragment fragment) {
        // Only the page is reset. Callers that want an empty list clear contentItems first, as the
        // type buttons and the refresh task do.
        fragment.pageIndex = 1;
        fragment.loadContent();
    }

    /**
     * 年级改变后重新请求章节列表，章节到达后内容随之重新加载
     */
    static void reloadContent(DocumentListFragment fragment) {
        // Nothing is cleared or reset here. Content reloads only after leftHandler receives the
        // chapters and initRelativeListView runs.
        fragment.loadChapterList();
    }
	


	/**
	 * These listeners read the popup fields only at click time, so each popup must be created by
	 * its uploadImage method before its listener can fire.
	 */
	private View.OnClickListener kemuDismissListener = new KemuPopupDismissListener(this);
	
	private View.OnClickListener banbenDismissListener = new BanbenPopupDismissListener(this);
	
	private View.OnClickListener nianjiDismissListener = new NianjiPopupDismissListener(this);

	/**
	 * deal with the response from server for a kemu
	 */
	private Handler titleHandler = new TitleResponseHandler(this);
	
	/**
	 * deal with chapter list response from server
	 */
	Handler leftHandler = new ChapterListHandler(this);
	
	/**
	 * deal with content response from server
	 */
	Handler contentPageHandler = new ContentResponseHandler(this);
	
	/**
	 * Pull up refresh for the list
	 */
	@Override
    public final void onFooterRefresh(PullToRefreshView view) {
        // User reached the bottom of the list, load more data
        pullRefreshView.postDelayed(new DocumentFooterRefreshTask(this), 1000);
    }

	/**
	 * pull down fresh for the list 
	 */
	@Override
    public final void onHeaderRefresh(PullToRefreshView view) {
        // Pull down refresh for the list
        pullRefreshView.postDelayed(new DocumentHeaderRefreshTask(this), 1000);
    }

	@Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		}
	
	
	/**
	 * Builds a new popup on every call and anchors it under tv_banben in the activity, so the
	 * fragment must be attached.
	 */
	public final void uploadImagebanben(Activity context) {
		// Each call replaces banbenPopup with a new window. banbenDismissListener reads the field
		// at click time, so it acts on the latest popup.
		banbenPopup = new VersionPopupWindow(this, getActivity(), banbenDismissListener);
		 // Offsets 0,0 place the popup's top-left corner at the anchor's bottom-left corner.
		 banbenPopup.showAsDropDown(getActivity().findViewById(R.id.tv_banben),0,0);
		}
	
	/**
	 * Builds a new popup on every call and anchors it under tv_kemu in the activity.
	 */
	public final void uploadImagekemu(Activity context) {
		// kemuPopup is replaced on every call in the same way as banbenPopup.
		kemuPopup = new SubjectPopupWindow(this, getActivity(), kemuDismissListener);
		 kemuPopup.showAsDropDown(getActivity().findViewById(R.id.tv_kemu), 0, 0);
		}
	
	/**
	 * Builds a new popup on every call and anchors it under tv_nianji in the activity.
	 */
	public final void uploadImagenianji(Activity context) {
		// nianjiPopup is likewise replaced on every call.
		nianjiPopup = new GradePopupWindow(this, getActivity(), nianjiDismissListener);
		 nianjiPopup.showAsDropDown(getActivity().findViewById(R.id.tv_nianji),0,0);
		}

    /**
     * 初次加载生成视图 ：下一步是loadTitleOptions()
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// Must be set first: every request, toast and dialog below uses activityContext.
    	activityContext=getActivity();
        // Inflated with a null parent, so the root's layout_ attributes are not applied and the
        // container decides the size.
        View rootView = inflater.inflate(R.layout.activity_super_main1, null);
        
        pullRefreshView = (PullToRefreshView) rootView.findViewById(R.id.main_pull_refresh_view);
        contentListView = (ListView) rootView.findViewById(R.id.lv_all_content_list);
        
    	// The seven type buttons are bound together. resetTypeButtons below dereferences all of
    	// them, so each id must exist in this layout.
    	typeButton0 = (Button) rootView.findViewById(R.id.btn_type0);
    	typeButton1 = (Button) rootView.findViewById(R.id.btn_type1);
    	typeButton2 = (Button) rootView.findViewById(R.id.btn_type2);
    	typeButton3 = (Button) rootView.findViewById(R.id.btn_type3);
    	typeButton4 = (Button) rootView.findViewById(R.id.btn_type4);
    	typeButton5 = (Button) rootView.findViewById(R.id.btn_type5);
    	typeButton6 = (Button) rootView.findViewById(R.id.btn_type6);
        
        kemuText = (TextView) rootView.findViewById(R.id.tv_kemu);
        banbenText = (TextView) rootView.findViewById(R.id.tv_banben);
        nianjiText = (TextView) rootView.findViewById(R.id.tv_nianji);
        kemuLayout = (RelativeLayout)rootView.findViewById(R.id.rl_kemus);
        banbenLayout = (RelativeLayout)rootView.findViewById(R.id.rl_banbens);
        nianjiLayout = (RelativeLayout)rootView.findViewById(R.id.rl_nianjis);
        expandableList = (ExpandableListView)rootView.findViewById(R.id.elv_list_open);
        
        // This fragment is the listener for both header and footer refresh. Each callback posts a
        // task that runs one second later against this instance.
        pullRefreshView.setOnHeaderRefreshListener(this);
        pullRefreshView.setOnFooterRefreshListener(this);
        
        // Must exist before any type button or refresh task clears it.
        contentItems = new ArrayList<QuestionInfo>();

        
        contentListView.setOnItemClickListener(this);
        
        // The title reply writes kemuText, banbenText and nianjiText, so those views are bound
        // above, before this request starts.
        loadTitleOptions();
        
        
    	resetTypeButtons();
    	
    	kemuLayout.setOnClickListener(new UploadKemuClickListener(this));
    	banbenLayout.setOnClickListener(new UploadBanbenClickListener(this));
    	nianjiLayout.setOnClickListener(new UploadNianjiClickListener(this));
    	
    	// Highlights the first button to match the initial empty typeId.
    	typeButton0.setBackgroundResource(R.drawable.btn_text_writ_black);
    	typeButton0.setOnClickListener(new KemuTypeAllListener(this));
    	typeButton1.setOnClickListener(new KemuTypeListener1(this));
    	typeButton2.setOnClickListener(new KemuTypeListener2(this));
    	typeButton3.setOnClickListener(new KemuTypeListener3(this));
        typeButton4.setOnClickListener(new KemuTypeListener4(this));
    	typeButton5.setOnClickListener(new KemuTypeListener5(this));
    	typeButton6.setOnClickListener(new KemuTypeListener6(this));
    	
        // Rebinds the static handler to this instance.
        dialogHandler = new DialogDismissHandler(this);
        
        // Only stored here; its click listener is attached in onActivityCreated, once the activity
        // exists.
        leftLayout = (LinearLayout) rootView.findViewById(R.id.ll_left);
        
    	return rootView;
    }
    
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	// leftLayout was found in onCreateView, which runs before this.
    	leftLayout.setOnClickListener(new DocumentLeftMenuClickListener(this));
    }

    /**
     * 发起http请求，将返回内容下载到目标文件
     */
    public final long downloadUpdateFile(String urlString, File targetFile)
            throws Exception {
        long downloadSize = 0;
        URL url = null;
        HttpURLConnection con = null;
        InputStream is = null;
        FileOutputStream fs = null;
        // A 4 KB read buffer.
        int buffsize = 1024 * 4;
        try {
            url = new URL(urlString);// 构造URL
            con = (HttpURLConnection) url.openConnection();// 打开连接
            // Every download sends the same fixed User-Agent header.
            con.setRequestProperty("User-Agent", "PacificHttpClient");
            // Allows 10 s to connect and 20 s for each read.
            con.setConnectTimeout(10 * 1000);// 设置超时间为10秒
            // A read that stalls for 20 s throws SocketTimeoutException, an IOException. That ends
            // the download, leaving in the file whatever was already written.
            con.setReadTimeout(20 * 1000);// 设置读取数据超时
            con.getContentLength();
            // 判断网络状态，404等情况
            int status = con.getResponseCode();
            // Only 404 is rejected here. For other error codes, getInputStream throws IOException.
            if (status == 404) {
                throw new Exception("fail!");
            }
            is = con.getInputStream();// 输入流
            fs = new FileOutputStream(targetFile, false);// 参数false=覆盖原文件
            byte[] buffer = new byte[buffsize]; // 缓冲区大小
            long count = 0;
            int tmpSize = 0;
            // Stops when read returns -1 at end of stream.
            while ((tmpSize = is.read(buffer)) > 0) {
                fs.write(buffer, 0, tmpSize);
                // For example, if the reads return two 4096-byte chunks and one of 1808 bytes,
                // count ends at 10000.
                count += tmpSize;
            }
            downloadSize = count;
            // Stores the byte count, not a time, in AppConfig.lastUpdateTime.
            AppConfig.lastUpdateTime = downloadSize;
        } finally {
            // There is no catch, so this cleanup runs and any exception, including the 404 one,
            // still reaches the caller.
            if (con != null) {
                con.disconnect();
            }
            if (is != null) {
                is.close();
            }
            if (fs != null) {
                fs.close();
            }

        }
        return downloadSize;
    }

}
