/*
 * Startup screen that fetches start-up configuration with a GET to apps/start/index when the
 * device is online. On success it stores selected fields and the raw response in LSharePreference,
 * then opens ActivityAdvertisement with that raw response and closes itself. When offline it shows
 * a DialogTool prompt whose buttons come back through the IDialogTool callbacks below: OK opens
 * wireless settings and cancel finishes. onCreate takes one of these two paths based on
 * NetworkUtils.isConnected.
 */
package com.activity;

import android.os.Bundle;

import com.base.BaseActivity;
import com.base.swipeback.SwipeBackLayout;
import com.blankj.utilcode.utils.NetworkUtils;
import com.common.LSharePreference;
import com.custom.DialogTool;
import com.zalmevan.view.IDialogTool;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.ymfw.R;

/**
 * 启动引导页，从网络获取启动配置数据，保存后携带数据跳转广告页
 */
public class ActivityWelcome extends BaseActivity implements IDialogTool {

    private SwipeBackLayout mSwip;
    private DialogTool mDialogTool = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        //初始化友盟统计功能
        MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);

        mSwip = getSwipeBackLayout();
        // Swipe-back is turned off, so this first screen cannot be dismissed by gesture.
        mSwip.setEnableGesture(false);
        //微信支付请求参数
        LSharePreference.getInstance(context).setString("wxpay", "1");
        // Passing this as the IDialogTool makes onDialogOkClick and onDialogCancelClick below the
        // handlers for the offline dialog's buttons.
        mDialogTool = new DialogTool(context, this);
        if (NetworkUtils.isConnected(context)) {
            initData();
        } else {
            //网络状态不可用
            mDialogTool.dialogShow(getString(R.string.Review_tips), getString(R.string.tips_not_connect));
        }
    }

    /**
     * 初始化
     */
    private void initData() {
        //开始加载动画
        startLoad(1);
        Call call = getHttpCall("apps/start/index");
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Both callbacks call stopLoad before anything else, so the animation started by
                // startLoad(1) ends whichever way the request finishes.
                stopLoad();
                Toast("网络故障");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                //停止动画
                stopLoad();
                // The body is read once into data, and that same string is parsed, saved under
                // homeurl and handed on as stringurl.
                String data = response.body().string();
                try {
                    JSONObject josn = new JSONObject(data);
                    String code = josn.optString("code");
                    // Only a code of exactly 40000 counts as success. Any other value, including a
                    // missing code (optString gives an empty string), shows the server's hint text
                    // and stays on this screen.
                    if (code.equals("40000")) {
                        //获取返回的json数据，
                        JSONObject list = josn.getJSONObject("list");
                        String callphone = list.optString("companphone");
                        String index_template = list.optString("index_template");
                        String alipay_private_key = list.optString("alipay_private_key");
                        String sms_flag = list.optString("sms_flag");
                        String distribution_flag = list.optString("distribution_flag");
                        String android_code = list.optString("android_code");
                        String download_android = list.optString("download_android");
                        //讲数据保存，今后使用
                        LSharePreference.getInstance(context).setString("callphone", callphone);
                        LSharePreference.getInstance(context).setString("index_template", index_template);
                        LSharePreference.getInstance(context).setString("alipay_private_key", alipay_private_key);
                        LSharePreference.getInstance(context).setString("sms_flag", sms_flag);
                        LSharePreference.getInstance(context).setString("distribution_flag", distribution_flag);
                        LSharePreference.getInstance(context).setString("android_code", android_code);
                        LSharePreference.getInstance(context).setString("download_android", download_android);
                        LSharePreference.getInstance(context).setString("homeurl", data);
                        // OkHttp runs enqueue callbacks off the main thread, so this 1.5 second
                        // sleep delays navigation to the advertisement page without freezing the
                        // UI.
                        Thread.sleep(1500);
                        //定义参数
                        Bundle bundle = new Bundle();
                        bundle.putString("stringurl", data);
                        //跳转广告页携带数据
                        StartActivity(ActivityAdvertisement.class, bundle);
                        //结束 该界面
                        finish();
                    } else {
                        Toast(josn.optString("hint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast("网络故障");
                } catch (InterruptedException e) {
                    // On an interrupt nothing is shown and the activity stays open, because
                    // navigation only happens after the sleep returns.
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The page is reported to MobclickAgent under the application package name, paired with
        // onPageEnd in onPause.
        MobclickAgent.onPageStart(getApplicationContext().getPackageName());
        MobclickAgent.onResume(getApplicationContext());//统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getApplicationContext().getPackageName());
        MobclickAgent.onPause(getApplicationContext());
    }


    @Override
    public void onDialogOkClick() {
        // OK on the offline dialog opens the system wireless settings.
        NetworkUtils.openWirelessSettings(context);
    }

    @Override
    public void onDialogCancelClick() {
        // Cancel on the offline dialog closes the startup screen.
        finish();
    }
}
