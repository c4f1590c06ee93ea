/*
 * Lets the user change the login password. A click on either back control closes the screen. The
 * submit button checks the three inputs in order, builds a JSON body from the stored uid and the
 * old and new passwords, and hands it to a PostTask on its own thread, together with this
 * activity's handler. A cancellable progress dialog is shown meanwhile, and cancelling it
 * interrupts that thread.
 */
package com.dalvilix.kuaxuewang.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.threadcomm.PostTask;
import com.dalvilix.kuaxuewang.config.PrefsHelper;
import com.wjl.daoxuewang.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 *  修改密码
 *
 */
public class ChangePasswordActivity extends Activity implements  View.OnClickListener {

    //返回textview
    private TextView tvTitleBack;
    //返回上层按钮
    private LinearLayout llBack;
    //提交密码按钮
    private Button btnSubmit;
    //当前密码
    private EditText etOldPassword;
    //再次密码
    private EditText etConfirmPassword;
    //新密码
    EditText etNewPassword;
    //上下文
    Context context;

    //处理请求结果的Handler
    private Handler handler = new ChangePasswordHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Android requires window features to be requested before content is set, and the
        // findViewById calls below only find views once this layout is inflated.
        setContentView(R.layout.activity_change_password);
        // Used as the Context for PrefsHelper and PostTask when the form is submitted.
        context = this;
        //初始化控件
        tvTitleBack = (TextView) findViewById(R.id.tv_change_pwd_back);
        btnSubmit= (Button) findViewById(R.id.btn_change_submit);
        etOldPassword= (EditText) findViewById(R.id.et_change_pwd_curr);
        etNewPassword= (EditText) findViewById(R.id.et_change_pwd_new);
        etConfirmPassword= (EditText) findViewById(R.id.et_change_pwd_new2);
        llBack = (LinearLayout) findViewById(R.id.ll_back);

        //设置点击返回按钮设置监听器
        llBack.setOnClickListener(this);
        tvTitleBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The title text and the back layout are handled the same way: both finish the
            // activity.
            case R.id.tv_change_pwd_back:
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_change_submit:
                //获得用户输入内容
                String oldPassword=etOldPassword.getText().toString().trim();
                // All three inputs are trimmed, so spaces at either end neither count toward the
                // length check nor break the match; " 123456" becomes "123456".
                String newPassword= etNewPassword.getText().toString().trim();
                String confirmPassword= etConfirmPassword.getText().toString().trim();


                //对用户输入内容进行判断
                if (("").equals(oldPassword)&&(oldPassword!=null)){
                    Toast.makeText(this,"当前密码不能为空!",Toast.LENGTH_SHORT).show();
                    break;
                }
                else if(("").equals(newPassword)&&(newPassword!=null)){
                    Toast.makeText(this,"新密码不能为空!",Toast.LENGTH_SHORT).show();
                    break;
                }
                else if(("").equals(confirmPassword)&&(confirmPassword!=null)){
                    Toast.makeText(this,"再次输入密码不能为空!",Toast.LENGTH_SHORT).show();
                    break;
                }
                else if (newPassword.length()!=6){
                    Toast.makeText(this,"密码长度不对!",Toast.LENGTH_SHORT).show();
                    break;
                }
                else if (! newPassword.equals(confirmPassword)){
                    Toast.makeText(this,"新密码和再次密码不一致!",Toast.LENGTH_SHORT).show();
                    break;
                }

                Map<String, Object> map = new HashMap<String, Object>();
                map.put("uid", PrefsHelper.get(context,"uid"));
                map.put("password",oldPassword);
                map.put("newpassword",newPassword);

                // org.json builds the body from the map, giving text such as
                // {"uid":...,"password":...,"newpassword":...}; the key order is not guaranteed.
                JSONObject jsonObject = new JSONObject(map);

                Map<String,String> getMap=new HashMap<String,String>();
                // The action name and the JSON text are sent as two separate values, "act" and
                // "json".
                getMap.put("act", "changepwd");
                getMap.put("json", jsonObject.toString());

                PostTask postTask=new PostTask(context,handler,getMap,getString(R.string.post_url_ln));
                Thread thread=new Thread(postTask);
                thread.start();
                // The thread is already running when the dialog opens; returning on -1 ends
                // onClick just as the break below would.
                if(ProgressHelper.show(this, "请稍等！", thread)==-1){
                    return;
                }

                break;
            default:
                break;
        }
    }

}
