/*
 * Runs the question screen with three tabs: a form for asking a new question, the user's own
 * questions, and classmates' questions. Each network call builds a form map, starts a PostTask or
 * UploadTask on a new thread and shows a progress dialog tied to that thread. The reply comes back
 * through the Handler given to that task, and each request kind has its own. The two list tabs
 * share pageIndex and the isWodeMode flag, which also steers pull-to-refresh and item clicks. A
 * photo path is recorded in photoPath, kept or cleared in onActivityResult, and read by
 * commitQuestion to choose a plain post or an upload.
 */
package com.dalvilix.kuaxuewang.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.dialog.UploadPart;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.threadcomm.PostTask;
import com.dalvilix.kuaxuewang.threadcomm.UploadTask;
import com.dalvilix.kuaxuewang.ui.OnFooterRefreshListener;
import com.dalvilix.kuaxuewang.ui.OnHeaderRefreshListener;
import com.dalvilix.kuaxuewang.ui.PullToRefreshView;
import com.dalvilix.kuaxuewang.ui.QuestionInfo;
import com.dalvilix.kuaxuewang.config.ImageUtils;
import com.dalvilix.kuaxuewang.config.PrefsHelper;
import com.wjl.daoxuewang.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//我的提问界面(总)
public class MyQuestionActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, OnFooterRefreshListener, OnHeaderRefreshListener {

	private RelativeLayout gradeLayout;
	private LinearLayout backLayout, photoLayout, topicLayout;
	private Button commitButton;
	Button woyaoTiwenButton, wodeTiwenButton, tongxueTiwenButton;
	private ImageView takePhotoButton, photoPreview;
	EditText contentInput;
	private Spinner gradeSpinner;
	ListView gradeListView;
	GradeAdapter gradeListAdapter;
	RelativeLayout woyaoLayout, wodeTiwenLayout, tongxueTiwenLayout;
	TextView gradeText;
	private WebView topicWebView;

	Context context;
	MyQuestionGradePopupWindow gradePopup;
	String subjectId, classId, questionContent;
	private String topicContent;
	/**
	 * An empty string means no photo is attached. commitQuestion builds a File from this value and
	 * compares it with "", so clearing must set "" rather than null.
	 */
	String photoPath = "";
	private File photoFile;
	JSONObject detailJson, dataJson, infoJson;
	JSONArray gradeArray, wodeQuestionArray, tongxueQuestionArray;
	List<String> gradeLabels = new ArrayList<>();
	List<String> gradeIds = new ArrayList<>();
	/**
	 * One page counter serves both list tabs. It starts at 1, and each list tab button resets it
	 * to 1 before reloading its list.
	 */
	int pageIndex = 1;
	private ArrayAdapter<String> spinnerAdapter = null;
	String[] gradeNames = new String[0];
	private String questionType;
	/**
	 * While true, pull-to-refresh and item clicks act on the own-questions list; the classmates
	 * tab sets it to false. It starts true even though the form tab is the one shown first.
	 */
	boolean isWodeMode = true;
	ClassmateViewHolder classmateHolder = null;

	private View.OnClickListener popupClickListener = new MyQuestionDismissListener(
			this);

	/**
	 * Each request kind gets its own Handler, so replies for the grade list, photo upload, plain
	 * commit and the two lists arrive separately.
	 */
	private Handler nianjiHandler = new GradeListHandler(this);
	Handler uploadHandler = new UploadAnswerHandler(this);
	Handler commitHandler = new SubmitQuestionHandler(this);
	private Handler wodeListHandler = new QuestionListPageHandler(this);
	private Handler tongxueListHandler = new AnsweredListPageHandler(this);
	PullToRefreshView wodeRefreshView, tongxueRefreshView;
	String pageTitle;

	ArrayList<QuestionInfo> wodeQuestions;
	MyQuestionAdapter wodeAdapter;
	private ListView wodeListView;

	ArrayList<QuestionInfo> tongxueQuestions;
	ClassmateQuestionAdapter tongxueAdapter;
	private ListView tongxueListView;

	/**
	 * Requests page pageIndex of the user's questions for subjectId, ten per page. The query
	 * fields are packed into one JSON string sent as the "json" form field beside act=wenti. With
	 * pageIndex 3, the json field carries page 3 and num "10" along with uid and kemu. The reply
	 * is delivered to wodeListHandler.
	 */
	final void loadWodeQuestions() {
		Map<String, Object> params = new HashMap<>();
		params.put("uid", PrefsHelper.get(context, "uid"));
		params.put("kemu", subjectId);
		params.put("page", pageIndex);
		params.put("num", "10");
		JSONObject jsonObj = new JSONObject(params);
		Map<String, String> paramMap = new HashMap<>();
		paramMap.put("act", "wenti");
		paramMap.put("json", jsonObj + "");
		Thread thread = new Thread(new PostTask(context, wodeListHandler, paramMap,
				getString(R.string.post_url_ln)));
		thread.start();
		int selectResult = ProgressHelper.show(context, "正在网络请求……", thread);
		if (selectResult == -1) {
		}
	}

	/**
	 * Has the same request shape as loadWodeQuestions but sends act=tongxuetiwen and routes the
	 * reply to tongxueListHandler. It reads the same shared pageIndex.
	 */
	final void loadTongxueQuestions() {
		Map<String, Object> params = new HashMap<>();
		params.put("uid", PrefsHelper.get(context, "uid"));
		params.put("kemu", subjectId);
		params.put("page", pageIndex);
		params.put("num", "10");
		JSONObject jsonObj = new JSONObject(params);
		Map<String, String> paramMap = new HashMap<>();
		paramMap.put("act", "tongxuetiwen");
		paramMap.put("json", jsonObj + "");
		Thread thread = new Thread(new PostTask(context, tongxueListHandler, paramMap,
				getString(R.string.post_url_ln)));
		thread.start();
		int selectResult = ProgressHelper.show(context, "正在网络请求……", thread);
		if (selectResult == -1) {
		}
	}

	/**
	 * Sets only the mode flag; unlike the own-questions tab button, it neither resets pageIndex
	 * nor reloads the list.
	 */
	static void selectWodeMode(MyQuestionActivity activity) {
		activity.isWodeMode = true;
	}

	// 生成拍照图片文件并记录其路径
	static File createImageFile(MyQuestionActivity activity) throws IOException {
		// The name carries a timestamp down to the second, so two calls within one second give the
		// same path in the album directory. Only the path is built and stored in photoPath;
		// nothing is written to disk here.
		String fileName = "kuaxue_"
				+ new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
				+ ".jpg";
		File file = new File(ImageUtils.getAlbumDir(), fileName);
		activity.photoPath = file.getAbsolutePath();
		return file;
	}

	// 提问成功后清空提问表单
	static void resetForm(MyQuestionActivity activity) {
		activity.contentInput.setText("");
		// Clearing photoPath to "" makes the next commitQuestion take the plain-post branch.
		activity.photoPath = "";
		activity.photoFile = null;
		activity.photoPreview.setVisibility(View.GONE);
	}

	// 提交提问，有图片时走上传
	static void commitQuestion(MyQuestionActivity activity) {
		activity.questionContent = activity.contentInput.getText().toString();
		// Only the trimmed text is kept and checked. Input made only of spaces counts as empty and
		// shows the toast without sending any request.
		activity.questionContent = activity.contentInput.getText().toString().trim();
		if (activity.questionContent.isEmpty()) {
			Toast.makeText(activity.context,
					"\u8bf7\u8f93\u5165\u8981\u63d0\u95ee\u7684\u5185\u5bb9\u540e\u518d\u63d0\u4ea4\uff01",
					Toast.LENGTH_SHORT).show();
		} else {
			// These fields are sent as separate form entries, not wrapped in a json field as the
			// list requests are.
			Map<String, String> paramMap = new HashMap<>();
			paramMap.put("act", "tiwen");
			paramMap.put("uid", PrefsHelper.get(activity.context, "uid"));
			paramMap.put("kemu", activity.subjectId);
			paramMap.put("class", activity.classId);
			paramMap.put("content", activity.questionContent);
			ArrayList<UploadPart> files = new ArrayList<>();
			File file = new File(activity.photoPath);
			// An empty path picks a plain PostTask whose reply goes to commitHandler. Any other
			// path is sent as a multipart part named "file" through UploadTask, whose reply goes
			// to uploadHandler instead.
			if (activity.photoPath.equals("")) {
				Thread thread = new Thread(new PostTask(activity.context,
						activity.commitHandler, paramMap,
						activity.getString(R.string.post_url_ln)));
				thread.start();
				int selectResult = ProgressHelper.show(activity.context,
						"正在网络请求……", thread);
				if (selectResult == -1) {
				}
			} else {
				files.add(new UploadPart(file.getName(), file, "file",
						"application/octet-stream"));
				Logger.d("MyQuestionActivity", file.getName() + "_______"
						+ activity.photoPath);
				Thread thread = new Thread(new UploadTask(activity.context,
						activity.uploadHandler, paramMap, files));
				thread.start();
				ProgressHelper.show(activity.context, "\u4e0a\u4f20\u4e2d", thread);
			}
		}
	}

	/**
	 * Only request code 0 is handled. On RESULT_OK, the file at photoPath is added to the gallery,
	 * kept in photoFile and shown in the preview through ImageUtils.getSmallBitmap; other request
	 * codes are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {
				ImageUtils.galleryAddPic(this, photoPath);
				photoFile = new File(photoPath);
				photoPreview.setVisibility(View.VISIBLE);
				photoPreview.setImageBitmap(ImageUtils
						.getSmallBitmap(photoPath));
			} else {
				// On cancel or failure the file at photoPath is deleted, the path cleared and the
				// preview hidden, so the next commit posts plain fields.
				ImageUtils.deleteTempFile(photoPath);
				photoPath = "";
				photoPreview.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Each tab button shows its own layout, hides the other two and gives itself the selected
	 * background. The two list tabs also reset pageIndex to 1, empty their list, and refresh the
	 * adapter so old rows disappear at once, then load page 1. The form tab loads nothing and
	 * leaves isWodeMode unchanged.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			this.finish();
			break;
		case R.id.btn_wode_tiwen:// 我的提问按钮被点击
			woyaoLayout.setVisibility(View.GONE);
			wodeTiwenLayout.setVisibility(View.VISIBLE);
			tongxueTiwenLayout.setVisibility(View.GONE);
			woyaoTiwenButton
					.setBackgroundResource(R.drawable.btn_wode_tiwen);
			wodeTiwenButton
					.setBackgroundResource(R.drawable.btn_wode_tiwen_writ);
			tongxueTiwenButton
					.setBackgroundResource(R.drawable.btn_wode_tiwen);
			isWodeMode = true;
			pageIndex = 1;
			wodeQuestions.clear();
			wodeAdapter.notifyDataSetChanged();
			loadWodeQuestions();
			break;
		case R.id.btn_woyao_tiwen:// 我要提问按钮被点击
			woyaoLayout.setVisibility(View.VISIBLE);
			wodeTiwenLayout.setVisibility(View.GONE);
			tongxueTiwenLayout.setVisibility(View.GONE);
			woyaoTiwenButton
					.setBackgroundResource(R.drawable.btn_wode_tiwen_writ);
			wodeTiwenButton
					.setBackgroundResource(R.drawable.btn_wode_tiwen);
			tongxueTiwenButton
					.setBackgroundResource(R.drawable.btn_wode_tiwen);
			break;
		case R.id.btn_tongxue_tiwen:// 同学提问按钮被点击
			woyaoLayout.setVisibility(View.GONE);
			wodeTiwenLayout.setVisibility(View.GONE);
			tongxueTiwenLayout.setVisibility(View.VISIBLE);
			woyaoTiwenButton
					.setBackgroundResource(R.drawable.btn_wode_tiwen);
			wodeTiwenButton
					.setBackgroundResource(R.drawable.btn_wode_tiwen);
			tongxueTiwenButton
					.setBackgroundResource(R.drawable.btn_wode_tiwen_writ);
			isWodeMode = false;
			pageIndex = 1;
			tongxueQuestions.clear();
			tongxueAdapter.notifyDataSetChanged();
			loadTongxueQuestions();
			break;
		}
	}

	/**
	 * Views must be bound and both question lists created before the adapters are built from them.
	 * The extras id, nianjiId, type and topic are needed, because getExtras and type are used
	 * without a null check.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_question);
		context = this;
		gradeLayout = (RelativeLayout) findViewById(R.id.rl_nianjis);
		gradeSpinner = (Spinner) findViewById(R.id.nianji_spinner);
		backLayout = (LinearLayout) findViewById(R.id.ll_back);
		commitButton = (Button) findViewById(R.id.btn_tiwen_commit);
		takePhotoButton = (ImageView) findViewById(R.id.iv_to_tack_photo);
		photoPreview = (ImageView) findViewById(R.id.iv_tack_photo_img);
		contentInput = (EditText) findViewById(R.id.et_content);

		woyaoLayout = (RelativeLayout) findViewById(R.id.rl_woyao_tiwen);
		wodeTiwenLayout = (RelativeLayout) findViewById(R.id.rl_wode_tiwen);
		tongxueTiwenLayout = (RelativeLayout) findViewById(R.id.rl_tongxue_tiwen);
		woyaoTiwenButton = (Button) findViewById(R.id.btn_woyao_tiwen);
		wodeTiwenButton = (Button) findViewById(R.id.btn_wode_tiwen);
		tongxueTiwenButton = (Button) findViewById(R.id.btn_tongxue_tiwen);

		wodeListView = (ListView) findViewById(R.id.lv_wode_tiwen_list);
		tongxueListView = (ListView) findViewById(R.id.lv_tongxue_tiwen_list);
		photoLayout = (LinearLayout) findViewById(R.id.ll_photo_layout);
		topicLayout = (LinearLayout) findViewById(R.id.ll_photo_layout1);
		gradeText = (TextView) findViewById(R.id.tv_nianji);
		topicWebView = (WebView) this.findViewById(R.id.wv_topic);

		tongxueListView = (ListView) findViewById(R.id.lv_tongxue_tiwen_list);
		wodeRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_wode_tiwen_view);
		tongxueRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_tongxue_tiwen_view);
		woyaoTiwenButton.setOnClickListener(this);
		wodeTiwenButton.setOnClickListener(this);
		tongxueTiwenButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		woyaoLayout.setVisibility(View.VISIBLE);

		wodeRefreshView.setOnHeaderRefreshListener(this);
		wodeRefreshView.setOnFooterRefreshListener(this);
		wodeQuestions = new ArrayList<>();
		wodeListView.setOnItemClickListener(this);
		tongxueRefreshView.setOnHeaderRefreshListener(this);
		tongxueRefreshView.setOnFooterRefreshListener(this);
		tongxueQuestions = new ArrayList<>();
		tongxueListView.setOnItemClickListener(this);
		photoPreview.setVisibility(View.GONE);

		subjectId = this.getIntent().getExtras().getString("id");
		classId = this.getIntent().getExtras().getString("nianjiId");
		questionType = this.getIntent().getExtras().getString("type");
		topicContent = this.getIntent().getExtras().getString("topic");

		// Type "1" shows the topic HTML in the WebView and hides the photo row, and type "2" shows
		// the photo row. Any other type leaves both layouts as the layout file sets them.
		if (questionType.equals("1")) {
			topicLayout.setVisibility(View.VISIBLE);
			photoLayout.setVisibility(View.GONE);

			topicWebView.loadDataWithBaseURL(null, topicContent, "text/html",
					"utf-8", null);
		} else if (questionType.equals("2")) {
			photoLayout.setVisibility(View.VISIBLE);
			topicLayout.setVisibility(View.GONE);
		}
		takePhotoButton.setOnClickListener(new TakePhotoClickListener(this));
		gradeLayout.setOnClickListener(new UploadGradeImageClickListener(this));
		commitButton.setOnClickListener(new CommitClickListener(this));
		photoPreview.setOnClickListener(new MyQuestionPictureListener(this));
		wodeAdapter = new MyQuestionAdapter(this, context, wodeQuestions);
		wodeListView.setAdapter(wodeAdapter);
		tongxueAdapter = new ClassmateQuestionAdapter(this, context,
				tongxueQuestions);
		tongxueListView.setAdapter(tongxueAdapter);
		// Loads the grade choices by sending act=dayi with type nianji; the reply goes to
		// nianjiHandler.
		Map<String, Object> params = new HashMap<>();
		params.put("uid", PrefsHelper.get(context, "uid"));
		params.put("type", "nianji");
		JSONObject jsonObj = new JSONObject(params);
		Map<String, String> paramMap = new HashMap<>();
		paramMap.put("act", "dayi");
		paramMap.put("json", jsonObj + "");
		Thread thread = new Thread(new PostTask(context, nianjiHandler, paramMap,
				getString(R.string.post_url_ln)));
		thread.start();
		ProgressHelper.show(context, "正在网络请求……", thread);

	}

	/**
	 * The list to page is chosen by isWodeMode, not by which refresh view fired. The load task is
	 * posted on that list's view to run after a 1000 ms delay.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if (isWodeMode) {
			wodeRefreshView.postDelayed(new MyQuestionLoadMoreTask(this), 1000);
		} else {
			tongxueRefreshView.postDelayed(new ClassmateQuestionLoadMoreTask(
					this), 1000);
		}
	}

	/**
	 * Uses the same choice as onFooterRefresh: the header task for the current mode is posted with
	 * a 1000 ms delay.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if (isWodeMode) {
			wodeRefreshView.postDelayed(new MyQuestionHeaderRefreshTask(this),
					1000);
		} else {
			tongxueRefreshView.postDelayed(
					new ClassmateQuestionHeaderRefreshTask(this), 1000);
		}
	}

	/**
	 * Only own-question rows open a detail screen. The position indexes wodeQuestions, and the id
	 * is passed as the string extra Strid, which MyQuestionDetailActivity reads. Clicks in the
	 * classmates list do nothing here.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (isWodeMode) {
			Intent questionDetailIntent = new Intent(this,
					MyQuestionDetailActivity.class);
			questionDetailIntent.putExtra("Strid", ""
					+ wodeQuestions.get(position).getId());
			startActivity(questionDetailIntent);
		}
	}

	/**
	 * Opens the grade popup anchored below the grade label, with popupClickListener handling its
	 * clicks.
	 */
	public void uploadImagenianji(Activity ac) {
		gradePopup = new MyQuestionGradePopupWindow(this, this, popupClickListener);
		gradePopup.showAsDropDown(findViewById(R.id.tv_nianji), 0, 0);
	}

}
