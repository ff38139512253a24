/*
 * Gives list adapters the same helpers as the activity base: requests through the application-wide
 * OkHttpManage, logging, image loading, toasts posted through a Handler, starting activities and a
 * loading dialog. The method named BaseAdapter returns void, so it runs only when a subclass calls
 * it; it stores the context and builds the dialog, and every helper that uses either needs it
 * called first. Unlike the activity version, the request callbacks here pass on only an OK state
 * and drop every other state without a toast.
 */
package com.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.MyApplication;
import com.base.http.IHttpRequest;
import com.base.http.OkHttpManage;
import com.common.ImageLoad;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.obvaren.ymfw.R;

//自定义的 BaseAdapter
public abstract class BaseAdapter extends android.widget.BaseAdapter {

    protected Context context;
    private Dialog dialog;
    private Toast toast = null;

    /**
     * context and dialog stay null until this runs.
     */
    protected void BaseAdapter(Context context) {
        this.context = context;
        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.dialog_load);
        dialog.setContentView(R.layout.dialog_load);
        dialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Returns zero unless overridden, so an adapter that keeps these defaults lists no rows;
     * getItem and getItemId both return the position.
     */
    public int getCount() {
        return 0;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }


    /**
     * Returns the recycled view unchanged, which is null on the first layout; subclasses supply
     * the real rows.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        return convertView;
    }

    // 获取okhttp
    protected Call getHttpCall(String url, FormEncodingBuilder builder) {
        // A new client per call with the OkHttpManage host prefixed; the returned Call has not run
        // yet, and builder must be non-null.
        OkHttpClient okHttpClient = new OkHttpClient();

        final Request request = new Request.Builder()
                .url(OkHttpManage.getHost() + url).post(builder.build()).build();
        return okHttpClient.newCall(request);
    }

    // 获取okhttp
    protected Call getHttpCall(String url) {
        OkHttpClient okHttpClient = new OkHttpClient();

        final Request request = new Request.Builder()
                .url(OkHttpManage.getHost() + url).build();
        return okHttpClient.newCall(request);
    }

    /**
     * Mode 1 POST through the shared manager. Only an OK state reaches the caller; other states
     * are dropped without hiding the dialog.
     */
    protected void httpPostRequset(final IHttpRequest request, String url, FormEncodingBuilder builder, Class<?> mClass, SwipeRefreshLayout swipe, int type) {
        MyApplication.okHttpManage.setHttpRequestParams(1, url, builder, mClass, swipe, type);
        MyApplication.okHttpManage
                .setOnRequestListener(new OkHttpManage.OkHttpRequest() {
                    @Override
                    public void responseData(int type, String state, String response, Object object) {
                        if (state.equals("OK")) {
                            request.responseSucceed(type, response, object);
                        }
                    }
                });
    }

    /**
     * Mode 0 GET with no form body and the same OK-only callback.
     */
    protected void httpGetRequset(final IHttpRequest request, String url, Class<?> mClass, SwipeRefreshLayout swipe, int type) {
        MyApplication.okHttpManage.setHttpRequestParams(0, url, null, mClass,swipe, type);
        MyApplication.okHttpManage .setOnRequestListener(new OkHttpManage.OkHttpRequest() {
            @Override
            public void responseData(int type, String state, String response, Object object) {
                if (state.equals("OK")) {
                    request.responseSucceed(type, response, object);
                }
            }
        });
    }

    // 日志
    protected void Log(Object object) {
        // Logs at error level only while MyApplication.isLog is true.
        if (MyApplication.isLog) {
            Log.e("LOG", object + "");
        }
    }

    protected void Log(String s, Object object) {
        if (MyApplication.isLog) {
            Log.e(s, object + "");
        }
    }

    // 加载图片
    protected void LoadImage(ImageView imageView, String url) {
        // A new ImageLoad is made on each call with the stored context.
        ImageLoad imageLoad = new ImageLoad(context);
        imageLoad.displayImage(imageView, url);
    }

    protected void LoadImage(ImageView imageView, String url, int w, int h) {
        ImageLoad imageLoad = new ImageLoad(context);
        imageLoad.displayImage(imageView, url, w, h);
    }

    @SuppressLint("HandlerLeak")
    private Handler toasthandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 999) {
                // The first message builds a centered short toast shifted by a vertical margin of
                // 0.2 of the container height. Later messages only replace its view, so gravity,
                // margin and duration stay as first set.
                if (toast == null) {
                    View view = View.inflate(context, R.layout.toast_layout, null);
                    TextView title = (TextView) view
                            .findViewById(R.id.tv_toast);
                    title.setText(msg.getData().getString("info"));
                    // The application context is used so the toast does not hold on to the screen.
                    toast = new Toast(context.getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setMargin(0, (float) 0.2);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(view);
                } else {
                    View view = LayoutInflater.from(context).inflate(
                            R.layout.toast_layout, null);
                    TextView title = (TextView) view
                            .findViewById(R.id.tv_toast);
                    title.setText(msg.getData().getString("info"));
                    toast.setView(view);
                }
                toast.show();

            }
        }
    };

    protected void Toast(String string) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("info", string);
        message.setData(bundle);
        message.what = 999;
        toasthandler.sendMessage(message);
    }

    protected void StartActivity(Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Starts through the stored context, because an adapter has no startActivity of its own.
        context.startActivity(intent);
    }

    protected void StartActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    // 开启加载窗口
    protected void startLoad(int num) {
        // Uses the same layout choice as the activity: 1, 2 and 3 pick dialog_load, dialog_loadone
        // and dialog_loadtwo, and other values fall back to dialog_loadone.
        if (num == 1) {
            dialog.setContentView(R.layout.dialog_load);
        } else if (num == 2) {
            dialog.setContentView(R.layout.dialog_loadone);
        } else if (num == 3) {
            dialog.setContentView(R.layout.dialog_loadtwo);
        } else {
            dialog.setContentView(R.layout.dialog_loadone);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    // 停止加载窗口
    protected void stopLoad() {
        // Hides only a dialog that is showing, so repeated calls have no further effect.
        if (dialog.isShowing()) {
            dialog.dismiss();
            dialog.cancel();
        }
    }
}
