/*
 * Gives every screen subclass a shared base: onCreate registers the activity with the application,
 * tints the status bar on API 19 and later, builds a reusable loading dialog, and builds a
 * drop-down popup with message, home and call-support entries. Subclasses then use the helpers to
 * send requests through the application-wide OkHttpManage, show centered custom toasts posted
 * through a Handler, set up toolbars, load images and start activities. The loading dialog links
 * these parts: startLoad shows it, stopLoad hides it, and a failed request callback hides it and
 * shows an error toast. Helpers that use context, dialog or the popup need onCreate to have run
 * first.
 */
package com.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.MyApplication;
import com.activity.ActivityMainHome;
import com.activity.ActivityMyMessage;
import com.base.http.IHttpRequest;
import com.base.http.OkHttpManage;
import com.common.ImageLoad;
import com.common.LSharePreference;
import com.common.StatusBarCompat2;
import com.common.SystemBarTintManager;
import com.common.UserUntil;
import com.custom.CustomDialog;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.obvaren.ymfw.R;

public abstract class BaseActivity extends BaseBackActiviy {

    /**
     * Set to this activity in onCreate and null before then, so no helper may run earlier.
     */
    protected Activity context;
    /**
     * Loading dialog built once in onCreate and reused by startLoad and stopLoad, which only swap
     * its layout or visibility.
     */
    protected Dialog dialog;
    private TextView title;
    /**
     * A single toast reused for every message; the handler below creates it on first use.
     */
    private Toast toast = null;

    /**
     * Drop-down menu built in initViews; only the three-argument initToolBar shows it.
     */
    private PopupWindow mPopupWindow;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is registered with the application first. context is assigned before the
        // init steps because each of them inflates views or builds dialogs with it.
        MyApplication.getInstance().addActivity(this);
        context = this;
        initTop();
        initDialog();
        initViews();
    }

    private void initViews() {
        // Inflated with a null parent, so with WRAP_CONTENT the popup sizes itself to its content.
        View view = View.inflate(context, R.layout.popupwindow_home, null);
        mPopupWindow = new PopupWindow(view,
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is set so that setOutsideTouchable takes effect and a touch
        // outside dismisses the popup.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout llmessage = (LinearLayout) view.findViewById(R.id.ll_message);
        LinearLayout llhome = (LinearLayout) view.findViewById(R.id.ll_home);
        LinearLayout llkefu = (LinearLayout) view.findViewById(R.id.ll_kefu);
        llmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login the tap returns early: the popup stays open and the message
                // screen is not opened.
                if (!UserUntil.isLogin(context)) {
                    return;
                }
                StartActivity(ActivityMyMessage.class);
                mPopupWindow.dismiss();
            }
        });
        llhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going home also finishes this screen, so pressing back does not return to it.
                StartActivity(ActivityMainHome.class);
                mPopupWindow.dismiss();
                finish();
            }
        });
        llkefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.Builder builder = new CustomDialog.Builder(
                        context);
                // The confirm action is in the negative slot and cancel is in the positive slot.
                // Confirm dials the number stored under the callphone preference key with
                // ACTION_CALL, which places the call directly instead of opening the dialer.
                builder.setMessage(context.getString(R.string.tips_callphone))
                        .setNegativeButton(context.getString(R.string.confirm),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int which) {
                                        startActivity(new Intent(
                                                        Intent.ACTION_CALL,
                                                        Uri.parse("tel:"
                                                                + LSharePreference.getInstance(context).getString("callphone"))
                                                )
                                        );
                                        dialog.dismiss();
                                    }
                                })
                        .setPositiveButton(context.getString(R.string.cancle),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int which) {
                                        dialog.dismiss();
                                    }
                                }).create();
                builder.create().show();
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Mode 1 sends a POST with the form builder. Only responses whose state equals "OK" reach the
     * caller; any other state ends a started screen's loading dialog and shows the failure.
     */
    protected void httpPostRequset(final IHttpRequest request, String url, FormEncodingBuilder builder, Class<?> mClass, SwipeRefreshLayout swipe, int type) {
        // Mode 1 and the form builder go to the shared manager first, then the listener; both
        // calls act on one application-wide instance.
        MyApplication.okHttpManage.setHttpRequestParams(1, url, builder, mClass, swipe, type);
        MyApplication.okHttpManage
                .setOnRequestListener(new OkHttpManage.OkHttpRequest() {
                    @Override
                    public void responseData(int type, String state, String response, Object object) {
                        if (state.equals("OK")) {
                            request.responseSucceed(type, response, object);
                        } else if (dialog != null) {
                            stopLoad();
                            Toast("网络故障");
                        }
                    }
                });
    }

    /**
     * Works like the POST helper but with mode 0 and no form body. An OK state goes to the caller;
     * any other state hides the loading dialog and shows a network-fault toast.
     */
    protected void httpGetRequset(final IHttpRequest request, String url, Class<?> mClass, SwipeRefreshLayout swipe, int type) {
        MyApplication.okHttpManage.setHttpRequestParams(0, url, null, mClass,swipe, type);
        MyApplication.okHttpManage .setOnRequestListener(new OkHttpManage.OkHttpRequest() {
                    @Override
                    public void responseData(int type, String state, String response, Object object) {
                        if (state.equals("OK")) {
                            Log("111111111111111111");
                            request.responseSucceed(type, response, object);
                        } else if (dialog != null) {
                            stopLoad();
                            Toast("网络故障");
                        }
                    }
                });
    }

    private void initDialog() {
        // Starts with the dialog_load layout in the dialog_load style. Outside taps do not close
        // it, so only stopLoad or the back key dismisses it.
        dialog = new Dialog(context, R.style.dialog_load);
        dialog.setContentView(R.layout.dialog_load);
        dialog.setCanceledOnTouchOutside(false);
    }

    private void initTop() {
        // API 19 is the first level with the translucent-status flag, so older devices keep the
        // default status bar.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.app_toolbar);
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the translucent-status bit changes and other window flags are kept; for example,
        // on=false clears just that bit with AND NOT.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @SuppressLint("HandlerLeak")
    private Handler toasthandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 999) {
                // The first message creates a centered short toast; later messages only swap in a
                // new view. Gravity and duration therefore stay as first set, and the previous
                // text is replaced.
                if (toast == null) {
                    View view = LayoutInflater.from(context).inflate(
                            R.layout.toast_layout, null);
                    TextView title = (TextView) view
                            .findViewById(R.id.tv_toast);
                    title.setText(msg.getData().getString("info"));
                    // The application context is used so the toast does not hold on to this
                    // activity.
                    toast = new Toast(context.getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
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

            // Mirrors the 999 branch with the toast layout. Because the toast field is shared, a
            // later 999 message reuses a toast created here, and the reverse.
            if (msg.what == 888) {
                if (toast == null) {
                    View view = LayoutInflater.from(context).inflate(
                            R.layout.toast, null);
                    TextView title = (TextView) view
                            .findViewById(R.id.tv_toast);
                    title.setText(msg.getData().getString("info"));
                    toast = new Toast(context.getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(view);
                } else {
                    View view = LayoutInflater.from(context).inflate(
                            R.layout.toast, null);
                    TextView title = (TextView) view
                            .findViewById(R.id.tv_toast);
                    title.setText(msg.getData().getString("info"));
                    toast.setView(view);
                }
                toast.show();

            }
        }
    };

    // 获取okhttp
    protected Call getHttpCall(String url, FormEncodingBuilder builder) {
        // A new client per call: the OkHttpManage host is prefixed to url and the builder becomes
        // the POST body. The returned Call has not run yet, so the caller must execute or enqueue
        // it; builder must be non-null.
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(OkHttpManage.getHost() + url).post(builder.build()).build();
        return okHttpClient.newCall(request);
    }

    // 获取okhttp
    protected Call getHttpCall(String url) {
        // GET variant of the above, with no body.
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(OkHttpManage.getHost() + url).build();
        return okHttpClient.newCall(request);
    }

    // 日志
    protected void Log(Object object) {
        // Logs at error level only while MyApplication.isLog is true; object + "" turns a null
        // into the text null.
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
        // A new ImageLoad is made on each call, bound to this activity.
        ImageLoad imageLoad = new ImageLoad(context);
        imageLoad.displayImage(imageView, url);
    }

    protected void LoadImage(ImageView imageView, String url, int w, int h) {
        ImageLoad imageLoad = new ImageLoad(context);
        imageLoad.displayImage(imageView, url, w, h);
    }

    // 导航栏
    protected void initBar(String string) {
        // Finds the toolbar in the current layout, so setContentView must have run first; its
        // navigation click finishes this screen.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(string);
        toolbar.inflateMenu(R.menu.menu_menu);// 添加右侧菜单的文件
        toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.app_bar));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void Toast(String string) {
        // The text is posted through the handler instead of shown directly, so the toast is always
        // shown on the main thread.
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("info", string);
        message.setData(bundle);
        // 999 selects the toast_layout branch of the handler; ToastComment uses 888 to get the
        // toast layout.
        message.what = 999;
        toasthandler.sendMessage(message);
    }

    protected void ToastComment(String string) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("info", string);
        message.setData(bundle);
        message.what = 888;
        toasthandler.sendMessage(message);
    }

    protected void initToolBar(Toolbar toolbar) {
        // Colors the status bar and the toolbar, then sets a back icon that finishes this screen;
        // no title is set in this variant.
        StatusBarCompat2.setStatusBarColor(context);

        toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.app_bar));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    protected void initToolBar(Toolbar toolbar,String name) {
        StatusBarCompat2.setStatusBarColor(context);

        toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.app_bar));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setTitle(name);
        toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.app_text_bar));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    protected void initToolBar(Toolbar toolbar,String name,ImageView imageView) {
        StatusBarCompat2.setStatusBarColor(context);

        toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.app_bar));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setTitle(name);
        toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.app_text_bar));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The image becomes the anchor for the popup from initViews, which drops down below the
        // tapped view.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.showAsDropDown(v);
            }
        });
    }

    // 跳转Activity
    protected void StartActivity(Class<?> cls) {
        Intent intent = new Intent(context, cls);
        startActivity(intent);
    }

    protected void StartActivityForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent(context, cls);
        startActivityForResult(intent, requestCode);
    }

    protected void StartActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(extras);
        startActivityForResult(intent, requestCode);
    }

    protected void StartActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(extras);
        startActivity(intent);
    }

    // 返回bundle
    protected void SetResult(int resultcode, Bundle extras) {
        // The extras return to the calling screen through its onActivityResult once this screen
        // finishes.
        Intent intent = new Intent();
        intent.putExtras(extras);
        setResult(resultcode, intent);
    }

    // 开启加载窗口
    protected void startLoad(int num) {
        // Chooses the layout: 1 gives dialog_load, 2 dialog_loadone, 3 dialog_loadtwo, and any
        // other value dialog_loadone; for example, startLoad(7) shows dialog_loadone. The layout
        // is replaced even while the dialog is showing, and show runs only when it is hidden, so
        // repeated calls do not stack.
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
        // Does nothing when the dialog is already hidden, so calling it twice has no further
        // effect.
        if (dialog.isShowing()) {
            dialog.dismiss();
            dialog.cancel();
        }
    }


}
