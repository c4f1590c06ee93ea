/*
 * Runs one homework session. onCreate starts a daemon timer that ticks every second and reads
 * homework_id and condition from the intent. It then posts a get_homework request on a background
 * thread, handing DoHomeWorkLoadHandler to that task. Submitting now and submitting later share
 * one pattern: each objective question in choiceItems that has an entry in mapParams becomes a
 * tid/answer/tAnswer map in answersList. That list is sent with the user, grade, hid, teacher and
 * elapsed time under action commit or later. The handler and listener classes receive this
 * activity and can reach its package-visible fields and static helpers.
 */
package com.dalvilix.kuaxuewang.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.threadcomm.PostTask;
import com.dalvilix.kuaxuewang.ui.ChoiceItem;
import com.dalvilix.kuaxuewang.config.PrefsHelper;
import com.wjl.daoxuewang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 *  做作业的Activity
 *
 */
public class DoHomeWorkActivity extends Activity {
    //主layout
    private RelativeLayout rlParents;
    //答题卡上部
    private LinearLayout llDataTiKaShang;
    //答题卡中部
    private LinearLayout llDataTiKaMiddle;
    //答题卡下部
    private LinearLayout llDataTiKaBottom;
    //答题卡
    private RelativeLayout llDoWorkTiKa;
    //知识点文本
    TextView tvKMID;
    //稍后提交按钮
    private LinearLayout lyDoWorkShaoHou;
    //提交作业按钮
    private LinearLayout lyDoWorkSubmit;

    LinearLayout questionListLayout;

    RadioButton optionAButton;
    RadioButton optionBButton;
    RadioButton optionCButton;
    RadioButton optionDButton;

    RadioGroup optionGroup;

    JSONArray questionsJson;

    WebView contentWebView;

    Map<String, String> nowMapJson;

    Button askButton;
    Button answerButton;

    TextView cardNumberView;

    TextView questionNumberView;

    View questionView;
    View cardCircleView;

    /**
     * Added to pauseTime to form the usetime sent with either submission.
     */
    int time = 0;

    int pauseTime=0;

    private HorizontalScrollView hsDatika;

    private Timer timer;

    //试卷id
    private String homework_id;

    //知识点id
    String km_id;

    //问题选项
    JSONArray optionsJson;
    //作业数据
    JSONObject paramsJson;
    //上下文
    Context context;
    //问题列表
    ArrayList<ChoiceItem> choiceItems;

    //问题名称
    String homeworkTitle;

    //问题年级id
    String grade_id;

    //提交用的作业hid
    String hid;

    //教师id
    String teacherId;

    //科目名称
    String subjectName;

    String km_name;
    //题卡
    LinearLayout answerCardBodyLayout;

    //是否收集客观题答案
    private boolean ifCollect=true;

    //以题目id为键的答案map
    Map<String, String> mapParams;
    //答案集合
    List<Map<String, String>> answersList;
    //保存的MapJson
    List<Map<String, String>> saveMapJson;

    String condition;

    //当前答案及点中的选项
    String currentAnswer;
    RadioButton currentOptionView;

    /**
     * Passed to the get_homework PostTask in onCreate; submitHomework and submitLater pass
     * handlerSubmit and handlerLater to their own tasks.
     */
    private Handler handlerLoadPapper = new DoHomeWorkLoadHandler(this);

    Handler handlerSubmit = new HomeworkSubmitHandler(this);

    Handler handlerLater = new HomeworkSubmitSimpleHandler(this);

    //关闭客观题答案收集
    static void disableCollect(DoHomeWorkActivity activity) {
        // Once this is false, both submit methods skip rebuilding answersList and resend whatever
        // it held from the last pass; nothing shown here sets it back to true.
        activity.ifCollect = false;
    }

    //提交作业
    static void submitHomework(DoHomeWorkActivity activity) {
        // An empty mapParams means no answer has been recorded, so only a toast is shown and
        // nothing is sent.
        if (activity.mapParams.size() != 0) {
            // answersList is rebuilt on each pass while ifCollect is still true.
            if (activity.ifCollect) {
                activity.answersList.clear();
                for (int i = 0; i < activity.choiceItems.size(); i++) {
                    // Only items typed "客观题" that have a recorded answer are included, so
                    // unanswered items and items of other types are left out of questions, while
                    // total below still counts every item.
                    if (activity.choiceItems.get(i).getType().equals("客观题")
                            && activity.mapParams.get(activity.choiceItems.get(i).getId()) != null) {
                        // A fresh map is needed for each entry because each one is added to
                        // answersList; reusing one map would make every entry the same object.
                        activity.nowMapJson = new HashMap<String, String>();
                        activity.nowMapJson.put("tid", activity.choiceItems.get(i).getId());
                        // answer is the item's stored answer with its HTML markup removed and
                        // trimmed, so "<p>B</p>" becomes "B"; tAnswer is the value recorded in
                        // mapParams for that id.
                        activity.nowMapJson.put("answer", Html.fromHtml(activity.choiceItems.get(i).getAnswer()).toString().trim());
                        activity.nowMapJson.put("tAnswer", activity.mapParams.get(activity.choiceItems.get(i).getId()));
                        activity.answersList.add(activity.nowMapJson);
                    }
                }
            }
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("uid", PrefsHelper.get(activity.context, "uid"));
            map.put("gradeid", activity.grade_id);
            map.put("hid", activity.hid);
            map.put("teaid", activity.teacherId);
            map.put("km_id", activity.km_id);
            // total counts all choiceItems, answered or not; submitLater sends neither total nor
            // km_id.
            map.put("total", activity.choiceItems.size());
            // The two counters are summed and sent as a string, so time 95 and pauseTime 30 give
            // "125".
            map.put("usetime", String.valueOf(activity.time + activity.pauseTime));
            map.put("questions", activity.answersList);

            JSONObject jsonObject = new JSONObject(map);

            Map<String,String> getMap=new HashMap<String,String>();
            getMap.put("act", "commit");
            // Joining with "" yields the JSON text of the body, which is sent under act=commit.
            getMap.put("json", "" + jsonObject);

            PostTask postTask=new PostTask(activity.context,activity.handlerSubmit,getMap,activity.getString(R.string.post_url_ln));
            Thread thread=new Thread(postTask);
            thread.start();
            ProgressHelper.show(activity.context, "正在网络请求……", thread);
        } else {
            Toast.makeText(activity, "答案不能为空！", Toast.LENGTH_SHORT).show();
        }
    }

    //稍后提交作业
    static void submitLater(DoHomeWorkActivity activity) {
        // Collects answers the same way as submitHomework, but the request uses act=later, goes to
        // handlerLater and carries no km_id or total.
        if (activity.mapParams.size() != 0) {
            if (activity.ifCollect) {
                activity.answersList.clear();
                for (int i = 0; i < activity.choiceItems.size(); i++) {
                    if (activity.choiceItems.get(i).getType().equals("客观题")
                            && activity.mapParams.get(activity.choiceItems.get(i).getId()) != null) {
                        activity.nowMapJson = new HashMap<String, String>();
                        activity.nowMapJson.put("tid", activity.choiceItems.get(i).getId());
                        activity.nowMapJson.put("answer", Html.fromHtml(activity.choiceItems.get(i).getAnswer()).toString().trim());
                        activity.nowMapJson.put("tAnswer", activity.mapParams.get(activity.choiceItems.get(i).getId()));
                        activity.answersList.add(activity.nowMapJson);
                    }
                }
            }
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("uid", PrefsHelper.get(activity.context, "uid"));
            map.put("gradeid", activity.grade_id);
            map.put("hid", activity.hid);
            map.put("teaid", activity.teacherId);
            map.put("usetime", String.valueOf(activity.time + activity.pauseTime));
            map.put("questions", activity.answersList);

            JSONObject jsonObject = new JSONObject(map);

            Map<String,String> getMap=new HashMap<String,String>();
            getMap.put("act", "later");
            getMap.put("json", "" + jsonObject);

            PostTask postTask=new PostTask(activity.context,activity.handlerLater,getMap,activity.getString(R.string.post_url_ln));
            Thread thread=new Thread(postTask);
            thread.start();
            ProgressHelper.show(activity.context, "正在网络请求……", thread);
        } else {
            Toast.makeText(activity, "答案不能为空！", Toast.LENGTH_SHORT).show();
        }
    }

    //确认后提交作业
    void displaySubmitDialog() {
        // The negative button has a null listener, so cancelling only closes the dialog.
        new AlertDialog.Builder(context).setTitle("提交作业").setMessage("确定提交作业吗？")
                .setPositiveButton("确定", new HomeworkSubmitConfirmListener(this))
                .setNegativeButton("取消", null).create().show();
    }

    //稍后提交
    void onLaterClick() {
        submitLater(this);
    }

    //停止计时
    void stopRecording() {
        // Cancelling stops the scheduled HomeworkTimerTask, and a cancelled Timer cannot be
        // scheduled again.
        timer.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks once the activity is destroyed; the timer's thread is a daemon
        // (Timer(true)) but would otherwise keep firing.
        stopRecording();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_do_home_work);

        context = this;

        TimerTickHandler timerHandler = new TimerTickHandler(this);
        HomeworkTimerTask task = new HomeworkTimerTask(this, timerHandler);
        timer = new Timer(true);
        // The first tick comes one second after onCreate and then every second after that; the
        // task is given timerHandler.
        timer.schedule(task, 1000, 1000);

        llDataTiKaShang = (LinearLayout) findViewById(R.id.ly_datika_shang);
        lyDoWorkShaoHou = (LinearLayout) findViewById(R.id.ly_dowork_shaohou);
        llDoWorkTiKa = (RelativeLayout) findViewById(R.id.ry_dowork_tika);
        lyDoWorkSubmit = (LinearLayout) findViewById(R.id.ly_dowork_sumbit);
        tvKMID= (TextView) findViewById(R.id.tv_km_id);
        llDataTiKaMiddle = (LinearLayout) findViewById(R.id.ly_datika_xiao);
        llDataTiKaBottom = (LinearLayout) findViewById(R.id.ly_datika_xia);
        hsDatika = (HorizontalScrollView) findViewById(R.id.hs_datika);

        //初始化问题list
        choiceItems = new ArrayList<ChoiceItem>();
        //问题报告list
        answersList = new ArrayList<Map<String, String>>();
        //问题报告保存list
        saveMapJson = new ArrayList<Map<String, String>>();
        //初始化答案map
        mapParams = new HashMap<String, String>();

        //获取从上个Activity传来的值
        Intent intent = getIntent();
        // 从intent中获取存储的值
        homework_id = intent.getStringExtra("homework_id");
        condition = intent.getStringExtra("condition");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("homework_id", homework_id);
        // The load request sends the stored uid under u_id, while both submissions send it under
        // uid.
        map.put("u_id", PrefsHelper.get(context,"uid"));

        JSONObject jsonObject = new JSONObject(map);

        Map<String,String> getMap=new HashMap<String,String>();
        getMap.put("act", "get_homework");
        getMap.put("json", jsonObject + "");

        PostTask postTask=new PostTask(context,handlerLoadPapper,getMap,getString(R.string.post_url_ln));
        Thread thread=new Thread(postTask);
        thread.start();
        // As in the submit methods, cancelling the progress dialog interrupts the load thread.
        ProgressHelper.show(context, "正在网络请求……", thread);

        rlParents = (RelativeLayout) findViewById(R.id.rl_layouts);
        rlParents.setOnClickListener(new FinishClickListener(this));

        //设置提交和稍后提交的监听器
        lyDoWorkSubmit.setOnClickListener(new DoHomeWorkSubmitClickListener(this));
        lyDoWorkShaoHou.setOnClickListener(new DoHomeWorkLaterClickListener(this));

    }

}
