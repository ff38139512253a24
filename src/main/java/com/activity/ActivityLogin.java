/*
 * Signs a user in with a phone number and password. The login button checks both fields, then
 * posts them as a form through the base class's getHttpCall. On code 40000 the response's tokens
 * and chat id are stored through UserUntil, message 1 goes to mHandler so the chat connection is
 * opened from the stored chat token, and the screen closes. The other two links open the
 * forgot-password and register screens and pass the stored "sms_flag" value as "type".
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.base.BaseActivity;
import com.common.CommonUntil;
import com.common.LSharePreference;
import com.common.StatusBarCompat2;
import com.common.UserUntil;
import com.rongyun.RongYun;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.ymfw.R;
import org.obvaren.ymfw.databinding.ActivityLoginBinding;

/**
 * 登录页
 */

public class ActivityLogin extends BaseActivity {
    private ActivityLoginBinding binding;
    /**
     * This Handler is created with the activity on the main thread, so message 1 sent from the
     * network callback is handled there rather than on the OkHttp worker thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 opens the chat connection; any other message is ignored.
            if (msg.what == 1) {
                RongYun mManger = new RongYun(context);
                // getRToken reads the value setRToken stored in onResponse, so the message has to
                // be sent after those setters run, as it is.
                mManger.connect(UserUntil.getRToken(context));
                mManger.setReceive();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding has to be assigned before initToolBar and initClick, because both read its
        // views.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        initToolBar();
        initClick();
    }


    /**
     * 初始化toolBar
     */
    private void initToolBar() {
        StatusBarCompat2.setStatusBarColor(context);
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.app_bar));
        binding.toolbar.setNavigationIcon(R.mipmap.ic_back);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 事件监听
     */
    private void initClick() {
        //登录事件
        binding.loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String loginpwd = binding.loginPwd.getText().toString();
                Log("判断是否是电话号码：---" + CommonUntil.isPhone(binding.loginPhone.getText().toString()));
                // The phone check runs first, so with a bad phone number and an empty password
                // only the phone error is shown.
                if (!CommonUntil.isPhone(binding.loginPhone.getText().toString())) {
                    Toast(getString(R.string.tips_input_phone_tips_error));
                } else if (CommonUntil.isEmpty(loginpwd)) {
                    Toast(getString(R.string.tips_input_password_empty));
                } else {
                    loginRequest();
                }
            }
        });
        //忘记密码
        binding.loginForgetpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The flag is read from preferences on each click, so a value stored after
                // onCreate is still passed on.
                bundle.putString("type", LSharePreference.getInstance(context).getString("sms_flag"));
                StartActivity(ActivityForgetPassword.class, bundle);
            }
        });
        binding.registerActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", LSharePreference.getInstance(context).getString("sms_flag"));
                StartActivity(ActivityRegister.class, bundle);
            }
        });
    }


    /**
     * 用户登录网络请求
     */
    private void loginRequest() {
        // Every callback that runs calls stopLoad before doing anything else, so the loader is
        // dismissed on a network failure as well as on any server reply.
        startLoad(1);
        String url = "apps/login/login";
        //登录请求
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // Both fields are trimmed before sending; the empty-password check above (isEmpty) trims
        // too, so a password of only spaces never gets here.
        builder.add("mphone", binding.loginPhone.getText().toString().trim());
        builder.add("password", binding.loginPwd.getText().toString().trim());

        // enqueue returns at once; OkHttp runs the request on its own thread and calls back there,
        // which is why the chat connection is handed to mHandler.
        Call call = getHttpCall(url, builder);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
                Toast("网络故障");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                stopLoad();        //STOP
                // string() reads the whole body, and it can only be read once.
                String json = response.body().string();
                try {
                    JSONObject object = new JSONObject(json);
                    // optInt gives 0 when "code" is missing or not numeric, so such a reply takes
                    // the else branch and shows the hint, or "" if there is no hint.
                    if (object.optInt("code") == 40000) {
                        Toast(object.optString("hint"));
                        // getJSONObject and getString throw when "list", "rtoken" or "ruid" is
                        // missing, which jumps to the catch and skips the later setters, the
                        // handler message and finish(). The token uses optString and is stored as
                        // "" when absent.
                        JSONObject list = object.getJSONObject("list");
                        //东西保存到共享参数中
                        UserUntil.Login(context);
                        UserUntil.setToken(context, list.optString("token"));
                        UserUntil.setRToken(context, list.getString("rtoken"));
                        UserUntil.setRid(context, list.getString("ruid"));
                        //融云登录操作
                        mHandler.sendEmptyMessage(1);
                        // The message is already queued on the main looper, so finishing here does
                        // not stop the chat connection.
                        finish();
                    } else {
                        Toast(object.optString("hint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
