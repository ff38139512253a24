/*
 * Loads the member's data with a GET request that carries the token in the query string. OkHttp
 * runs the request off the main thread, and a Handler carries the outcome to the thread that
 * created the model. The raw body is kept in field s: code 40000 sends message 1, 40004 sends
 * message 2, and any other code sends message 3 with the hint. A network failure sends message 4.
 * A body that is not valid JSON is only printed, and the listener hears nothing.
 */
package com.zalmevan.model;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.activity.ActivityLogin;
import com.base.BaseActivity;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.zalmevan.OnLoadCompleteListener;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberModel extends BaseActivity implements BaseModel {

	private Context context;
	private String url;
	/**
	 * Holds the last response body, because message 1 carries no payload and the handler reads the
	 * body from here.
	 */
	private String s;
	OnLoadCompleteListener onListener;


	/** get请求用到的Handler */
	private Handler mHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// what 1 means success, with s passed to the listener; what 2 logs the user out and
			// opens the login page; what 3 shows the hint; what 4 reports a failed request.
			if (msg.what == 1) {
				onListener.onLoadRequest(s); // 调用OnLoadCompleteListener接口的onLoadRequest()方法，并将s作为参数
			}
			if (msg.what == 2) { // OutLogin
				UserUntil.OutLogin(context);
				context.startActivity(new Intent(context, ActivityLogin.class));
			}
			if (msg.what == 3) {
				CommonUntil.Toast(context, (String) msg.obj);
			}
			if (msg.what == 4) {
				onListener.onLoadError((String) msg.obj);
			}
		}
	};

	/**
	 * MemberModel的构造函数
	 * @param context 上下文对象
	 */
	public MemberModel(Context context) {
		this.context = context;
	}

	@Override
	public void LoadAllOrder(OnLoadCompleteListener onListener) {
	}

	@Override
	public void loadData(OnLoadCompleteListener onListener) {
		// Stored so the handler can reach the listener once the callback has returned.
		this.onListener = onListener;

		url = "apps/member/index?token=" + UserUntil.getToken(context);
		Call call = getHttpCall(url);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
				// Only this failure path reaches onLoadError, and it passes this fixed message.
				mHander.obtainMessage(4, "网络故障").sendToTarget();
			}

			@Override
			public void onResponse(final Response response) throws IOException {
				// The body is saved before any message is sent, so the handler sees it when it
				// handles message 1.
				s = response.body().string();
				try {
					JSONObject json = new JSONObject(s);
					if (json.optString("code").equals("40000")) {
						mHander.sendEmptyMessage(1);
					} else if (json.optString("code").equals("40004")) {
						mHander.sendEmptyMessage(2);
					} else {
						// getString throws JSONException when "hint" is missing; the catch below
						// then only prints, and no message is sent.
						mHander.obtainMessage(3, json.getString("hint")).sendToTarget();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		});

	}
}
