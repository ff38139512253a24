/*
 * Fragment base for the app's tabs. It keeps the host Activity, a loading dialog built on attach,
 * and one reusable Toast. Its HTTP helpers configure the shared MyApplication.okHttpManage request
 * and then immediately set its listener. An "OK" response goes to the given IHttpRequest; any
 * other result closes the loading dialog and shows a network-failure toast. A startLoad made
 * before attach is stored in pendingLoad and replayed in onAttach.
 */
package com.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.MyApplication;
import com.base.http.IHttpRequest;
import com.base.http.OkHttpManage;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;

import org.obvaren.ymfw.R;

/**
 * 各页签 Fragment 的基类：与 BaseActivity 同名的网络、加载窗口、提示、跳转、图片和日志帮助方法。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * context is null until onAttach, so helpers that use it need the fragment to be attached.
     */
    protected Activity context;
    private Dialog dialog;
    /** 未依附界面前要求的加载窗口，依附后再显示 */
    private int pendingLoad;
    private Toast toast = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity.
        this.context = (Activity) context;
        dialog = new Dialog(context, R.style.dialog_load);
        dialog.setContentView(R.layout.dialog_load);
        dialog.setCanceledOnTouchOutside(false);
        if (pendingLoad != 0) {
            startLoad(pendingLoad);
        }
    }

    protected void httpPostRequset(final IHttpRequest request, String url, FormEncodingBuilder builder, Class<?> mClass, SwipeRefreshLayout swipe, int type) {
        // setHttpRequestParams starts the request and makes its listener slot current.
        // setOnRequestListener must follow directly, and it does so before the main-thread
        // callback can run when called on the main thread.
        MyApplication.okHttpManage.setHttpRequestParams(1, url, builder, mClass, swipe, type);
        MyApplication.okHttpManage.setOnRequestListener(new OkHttpManage.OkHttpRequest() {
            @Override
            public void responseData(int type, String state, String response, Object object) {
                // A non-OK state is either exception text or an HTTP status code. Both are
                // reported the same way, and the body is dropped.
                if (state.equals("OK")) {
                    request.responseSucceed(type, response, object);
                } else {
                    stopLoad();
                    Toast("网络故障");
                }
            }
        });
    }

    protected void httpGetRequset(final IHttpRequest request, String url, Class<?> mClass, SwipeRefreshLayout swipe, int type) {
        // GET uses mode 0 and sends no form body.
        MyApplication.okHttpManage.setHttpRequestParams(0, url, null, mClass, swipe, type);
        MyApplication.okHttpManage.setOnRequestListener(new OkHttpManage.OkHttpRequest() {
            @Override
            public void responseData(int type, String state, String response, Object object) {
                if (state.equals("OK")) {
                    request.responseSucceed(type, response, object);
                } else {
                    stopLoad();
                    Toast("网络故障");
                }
            }
        });
    }

    // 获取okhttp
    protected Call getHttpCall(String url) {
        // Returns a GET call that is not yet started; the caller must execute or enqueue it.
        return MyApplication.okHttpManage.getCall(url, null);
    }

    // 日志
    protected void Log(Object object) {
        if (MyApplication.isLog) {
            // Concatenating with "" makes a null object log as "null".
            Log.e("LOG", object + "");
        }
    }

    // 加载图片
    protected void LoadImage(ImageView imageView, String url) {
        MyApplication.okHttpManage.LoadImage(imageView, url);
    }

    protected void LoadImage(ImageView imageView, String url, int w, int h) {
        MyApplication.okHttpManage.LoadImage(imageView, url, w, h);
    }

    /** 任何线程都可调用，在主线程显示 */
    protected void Toast(final String string) {
        // Posting to the main looper lets this be called from network callbacks on background
        // threads.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                View view = View.inflate(context, R.layout.toast_layout, null);
                ((TextView) view.findViewById(R.id.tv_toast)).setText(string);
                // One Toast object is reused and its view replaced each time. It is built with the
                // application context.
                if (toast == null) {
                    toast = new Toast(context.getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                }
                toast.setView(view);
                toast.show();
            }
        });
    }

    // 跳转Activity
    protected void StartActivity(Class<?> cls) {
        MyApplication.okHttpManage.StartActivity(context, cls);
    }

    protected void StartActivity(Class<?> cls, Bundle extras) {
        MyApplication.okHttpManage.StartActivity(context, cls, extras);
    }

    // 开启加载窗口：1 dialog_load，3 dialog_loadtwo，其余 dialog_loadone
    protected void startLoad(int num) {
        // The dialog only exists after onAttach, so earlier requests are remembered instead.
        if (dialog == null) {
            pendingLoad = num;
            return;
        }
        pendingLoad = 0;
        // For example, startLoad(2) uses dialog_loadone.
        if (num == 1) {
            dialog.setContentView(R.layout.dialog_load);
        } else if (num == 3) {
            dialog.setContentView(R.layout.dialog_loadtwo);
        } else {
            dialog.setContentView(R.layout.dialog_loadone);
        }
        // A second call while the dialog is showing only swaps its layout.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    // 停止加载窗口
    protected void stopLoad() {
        // Clearing pendingLoad here means a stop issued before attach cancels the pending show.
        pendingLoad = 0;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
