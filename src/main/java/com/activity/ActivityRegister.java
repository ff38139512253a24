/*
 * Registers a user by phone number and password, with an SMS code only when the launching intent's
 * "type" extra is "1" and an invite code only when the "distribution_flag" preference is "1".
 * onCreate hides the code views for other types, and then initClick wires the validation that must
 * pass before registerRequest posts the form. A successful send-code request starts getTime's
 * background loop, which posts ticks to handler on the main thread. The two share the volatile
 * flag and time fields. A successful registration marks the user logged in, stores the returned
 * token and closes the screen.
 */
package com.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.base.BaseActivity;
import com.common.CommonUntil;
import com.common.LSharePreference;
import com.common.StatusBarCompat2;
import com.common.UserUntil;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.ymfw.R;
import org.obvaren.ymfw.databinding.ActivityRegisterBinding;

/**
 * 描述: 注册
 */
public class ActivityRegister extends BaseActivity {

    /**
     * Assigned in onCreate before any other method runs; every view access goes through it.
     */
    private ActivityRegisterBinding binding;
    /**
     * Password field state: 1 means masked with the openeyes icon, 0 means shown with the closeeye
     * icon; see1's click flips it.
     */
    private int isEye1 = 1;
    /**
     * Same state as isEye1, kept separately for the repeat-password field and flipped by see2.
     */
    private int isEye2 = 1;
    /**
     * Copied from the intent; "1" decides code visibility here, the code check on submit and
     * whether captcha is posted.
     */
    private String type = "";
    /**
     * Keeps the countdown loop running; volatile because the background thread, the handler and
     * the send-code click all write it.
     */
    private volatile boolean flag = true;
    /**
     * Seconds left in the countdown, written on the background thread and read by the handler on
     * the main thread.
     */
    private volatile int time = 60;
    /**
     * Filled from the code field on each register click, so registerRequest posts exactly the
     * value that was checked.
     */
    private String captcha = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil
                .setContentView(this, R.layout.activity_register);
        initToolBar();
        // The caller must pass a "type" extra, since equals is called on it below and in the
        // listeners.
        type = getIntent().getStringExtra("type");

        if (!type.equals("1")) {
            // 不需要验证码时隐藏验证码相关控件
            binding.registerCodeview.setVisibility(View.GONE);
            binding.registerCodeline.setVisibility(View.GONE);
            binding.registerSendcode.setVisibility(View.GONE);
        }

        // The listeners read type again at click time, so the visibility set above and the
        // validation agree.
        initClick();
    }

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

        // registerRequest tests the same preference before adding invite_code, so the invite row
        // is only shown when its value is sent.
        if (LSharePreference.getInstance(context).getString("distribution_flag").equals("1")) {
            //分销申请
            binding.registerRepeatInvite.setVisibility(View.VISIBLE);

        }
    }

    private void initClick() {
        binding.registerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.registerView.setFocusable(true);
                binding.registerView.setFocusableInTouchMode(true);
                //请求获得焦点
                binding.registerView.requestFocus();
                //触发键盘事件
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Returning false lets the touch go on to the normal view handling after focus
                // moves off the input fields and the soft keyboard is hidden.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                return false;
            }
        });

        binding.registerSendcode.setOnClickListener(new View.OnClickListener() {//获取验证码
            @Override
            public void onClick(View v) {
                // An empty phone and a malformed phone get different toasts; only a valid phone
                // re-arms the countdown and sends the request.
                if (!CommonUntil.isEmpty(binding.registerPhone.getText().toString())) {
                    if (CommonUntil.isPhone(binding.registerPhone.getText().toString())) {
                        // Resetting time and flag first lets a new countdown start from 60 even
                        // after an earlier one ended with flag false at 1.
                        time = 60;
                        flag = true;
                        getCode();
                    } else {
                        Toast(getString(R.string.tips_input_phone_tips_error));
                    }
                } else {
                    Toast(getString(R.string.tips_input_phone_tips));
                }
            }
        });

        binding.registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captcha = binding.registerCode.getText().toString();
                String registerpwd = binding.registerPwd.getText().toString();
                String registerrepeatpwd = binding.registerRepeatPwd.getText().toString();

                // The checks stop at the first failure: phone format, code (only for type "1"),
                // empty password, length under 6, then mismatch. A 5-character password gets the
                // length toast even if the repeat differs.
                if (!CommonUntil.isPhone(binding.registerPhone.getText().toString())) {
                    Toast(getString(R.string.tips_input_phone_tips_error));
                } else if (type.equals("1") && CommonUntil.isEmpty(captcha)) {
                    Toast(getString(R.string.tips_input_code_empty));
                } else if (CommonUntil.isEmpty(registerpwd)) {
                    Toast(getString(R.string.tips_input_password_empty));
                } else if (registerpwd.length() < 6) {
                    Toast(getString(R.string.tips_input_password_length));
                } else {
                    if (registerpwd.equals(registerrepeatpwd)) {
                        registerRequest();
                    } else {
                        Toast(getString(R.string.tips_password_nosame));
                    }
                }
            }
        });

        binding.registerAgreement.setOnClickListener(new View.OnClickListener() {//协议
            @Override
            public void onClick(View v) {
                StartActivity(ActivityUserAgreement.class);
            }
        });

        binding.see1.setOnClickListener(new View.OnClickListener() {//密码是否可见
            @Override
            public void onClick(View v) {

                // isEye1 starts at 1, so the first tap reveals the text and the second restores
                // the password input type.
                if (isEye1 == 1) {
                    binding.registerPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.see1.setBackgroundResource(R.mipmap.closeeye);
                    isEye1 = 0;
                } else if (isEye1 == 0) {
                    binding.registerPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.see1.setBackgroundResource(R.mipmap.openeyes);
                    isEye1 = 1;
                }
            }
        });

        binding.see2.setOnClickListener(new View.OnClickListener() {//密码是否可见
            @Override
            public void onClick(View v) {

                // Works like see1 but uses isEye2, so each field toggles on its own.
                if (isEye2 == 1) {
                    binding.registerRepeatPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.see2.setBackgroundResource(R.mipmap.closeeye);
                    isEye2 = 0;
                } else if (isEye2 == 0) {
                    binding.registerRepeatPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.see2.setBackgroundResource(R.mipmap.openeyes);
                    isEye2 = 1;
                }

            }
        });
    }

    private void registerRequest() {
        String url = "apps/register/register";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // Values are trimmed here, while the submit checks ran on the untrimmed text.
        builder.add("mphone", binding.registerPhone.getText().toString().trim());
        builder.add("password", binding.registerPwd.getText().toString().trim());
        builder.add("repassword", binding.registerRepeatPwd.getText().toString().trim());
        if (LSharePreference.getInstance(context).getString("distribution_flag").equals("1")) {
            //分销申请
            binding.registerRepeatInvite.setVisibility(View.VISIBLE);
            builder.add("invite_code", binding.registerInvite.getText().toString().trim());
        }
        if (type.equals("1")) {
            builder.add("captcha", captcha);
        }
        // enqueue returns at once, and the result arrives in the callback.
        Call call = getHttpCall(url, builder);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // The fields keep their input, so the user can submit again.
                Toast("网络故障");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject object = new JSONObject(result);
                    // Only code 40000 counts as success: the hint is shown, the user is marked
                    // logged in, the token from "list" is stored and the screen closes. Any other
                    // code shows only the hint.
                    if (object.optInt("code") == 40000) {
                        Toast(object.optString("hint"));
                        // A missing "list" throws here after the hint toast has shown, so no token
                        // is stored and the activity stays open.
                        JSONObject list = object.getJSONObject("list");
                        UserUntil.Login(context);
                        UserUntil.setToken(context, list.optString("token"));
                        finish();
                    } else {
                        Toast(object.optString("hint"));
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only printed, with no message to the user.
                    e.printStackTrace();
                }
            }
        });
    }

    private void getCode() {

        // stopLoad runs on both failure and response, so the indicator started here always ends.
        startLoad(1);
        String url = "apps/register/smsVerify";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("mphone", binding.registerPhone.getText().toString().trim());
        Call call = getHttpCall(url, builder);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(final Request request, final IOException e) {
                // Failure shows no message and starts no countdown, so the send button stays
                // clickable.
                stopLoad();
            }

            @Override
            public void onResponse(final Response response) throws IOException {
                stopLoad();
                String result = response.body().string();
                Log(result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optInt("code") == 40000) {
                        Toast(getString(R.string.tips_code_send_success));
                        // The button is locked only after the server accepts the number.
                        getTime();
                    } else {
                        // Unlike the optString used in registerRequest, getString throws when
                        // "hint" is missing, landing in the catch.
                        Toast(object.getString("hint"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Built by the no-argument constructor while the activity is being created on the main thread,
     * so messages run there. Message 1 shows the seconds and disables the button; message 2
     * restores the label and re-enables it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                binding.registerSendcode.setText(time + " s");
                binding.registerSendcode.setClickable(false);

            }
            if (msg.what == 2) {
                binding.registerSendcode.setText(getString(R.string.tips_get_code));
                binding.registerSendcode.setClickable(true);
                flag = false;
            }
        }
    };


    public void getTime() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass posts a tick, sleeps one second, then counts down. At time 1 it ends
                // the loop and posts message 2 instead of decrementing. Starting from 60, the
                // label shows 60 s down to 1 s over about a minute. time is changed on this thread
                // and shown by the handler on the main thread.
                while (flag) {
                    // The handler reads time when it runs, so the label shows the value at that
                    // moment.
                    handler.sendEmptyMessage(1);
                    try {
                        Thread.sleep(1000);
                        if (time > 1) {
                            time--;
                        } else {
                            flag = false;
                            handler.sendEmptyMessage(2);
                        }
                    } catch (InterruptedException e) {
                        // An interrupted sleep skips the decrement for that pass, and the loop
                        // continues, so the countdown takes one extra tick.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
