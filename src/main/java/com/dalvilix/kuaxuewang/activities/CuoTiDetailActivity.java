/*
 * Shows the details of one wrong-answer question. onCreate inflates the screen and reads the
 * question id and the student's answer from the launching intent. It then posts them as a fastjson
 * body with action test_error_see through a PostTask on a background thread, passing
 * CuoTiDetailHandler as that task's handler. The back layout gets its own listener class, and the
 * views, answer strings and jsonObjectDetail are package-visible fields that other classes in this
 * package can reach.
 */
package com.dalvilix.kuaxuewang.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.threadcomm.PostTask;
import com.wjl.daoxuewang.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 查看错题详情的Activity
 *
 */
public class CuoTiDetailActivity extends Activity {
    //返回按钮
    private LinearLayout llBack;
    //文本webview
    WebView webViewText;
    //解析webview
    WebView webViewJiexi;
    //正确答案
    TextView tvZhengQueAnswer;
    //我的答案
    TextView tvMyAnswer;
    //对错
    TextView tvDuiOrCuo;
    //问题的id
    private String question_id;
    //学生答案
    private String stu_answer;
    //问题内容
    String question;
    //问题解析
    String analysis;
    //问题答案
    String answer;
    //我的答案
    String mAnswer;
    //网页内容类型和编码
    final String MIME_TYPE = "text/html";
    final String ENCODING = "utf-8";
    //上下文
    Context context;
    //json object 详细信息
    JSONObject jsonObjectDetail;
    //handler
    private Handler handler = new CuoTiDetailHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_cuoti_detail);
        context = this;
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvZhengQueAnswer = (TextView) findViewById(R.id.tv_zhengque_daan);
        tvMyAnswer= (TextView) findViewById(R.id.tv_wode_daan);
        tvDuiOrCuo= (TextView) findViewById(R.id.tv_dui_cuo);
        webViewText= (WebView) findViewById(R.id.wv_content);
        webViewJiexi= (WebView) findViewById(R.id.wv_jiexi);
        //获取上个intent传递过来的值
        question_id=getIntent().getExtras().getString("id");
        stu_answer=getIntent().getExtras().getString("stu_answer");

        //返回按钮监听器
        llBack.setOnClickListener(new CuoTiDetailBackListener(this));

        //创建请求参数
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", question_id);
        map.put("stu_answer",stu_answer);

        // fastjson's JSONObject wraps the map, and joining it with "" below yields its JSON text,
        // for example {"id":"12","stu_answer":"A"}.
        JSONObject jsonObject = new JSONObject(map);

        Map<String,String> getMap=new HashMap<String,String>();
        getMap.put("act", "test_error_see");
        getMap.put("json", jsonObject + "");

        PostTask postTask=new PostTask(context,handler,getMap,getString(R.string.post_url_ln));
        Thread thread=new Thread(postTask);
        thread.start();
        // The return value is ignored here; cancelling the progress dialog interrupts the request
        // thread.
        ProgressHelper.show(context, "正在网络请求……", thread);
    }
}
