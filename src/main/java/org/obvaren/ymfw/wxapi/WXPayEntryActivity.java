/*
 * Receives WeChat payment results: onCreate and onNewIntent hand the intent to the WeChat API,
 * which calls back onReq or onResp. onResp handles success, communication error and user cancel by
 * showing a success or failure toast. It then either broadcasts an ORDER event with flag "true" or
 * opens the order screen, depending on the stored "wxpay" preference, and closes. Other error
 * codes leave the activity open with nothing shown.
 */
package org.obvaren.ymfw.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.activity.ActivityOrder;
import com.base.BaseActivity;
import com.common.LSharePreference;
import com.common.broadcast.BroadcastManager;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.obvaren.ymfw.R;

public class WXPayEntryActivity extends BaseActivity implements
        IWXAPIEventHandler {

    /**
     * Created in onCreate, so onNewIntent depends on onCreate having run first.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_succeed);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Dispatches the intent's content to onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the intent just handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    public void onReq(BaseReq req) {
        Toast.makeText(getApplicationContext(), "onReq", Toast.LENGTH_SHORT).show();
        Log.e("xxx", req.toString() + 1);
    }

    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The appended digit (1 in onReq, 2 here, 3 and 4 below) tells these log lines apart
            // under the shared "xxx" tag.
            Log.e("xxx", resp.toString() + 2);
            Toast(context
                    .getString(R.string.pay_success));
            // A stored "wxpay" value of "wxorder" notifies "ORDER" listeners with flag "true"
            // instead of opening ActivityOrder.
            if (LSharePreference.getInstance(context).getString("wxpay")
                    .equals("wxorder")) {
                Intent intent = new Intent();
                intent.putExtra("flag", "true");
                BroadcastManager.getInstance(context).sendBroadcast(
                        "ORDER", intent);
            } else {
                StartActivity(ActivityOrder.class);
            }
            // Closes the result screen once the follow-up has been started.
            finish();
        }else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
            // A communication error shows the same failure text as a cancel.
            Toast(context
                    .getString(R.string.pay_fail));
            Log.e("xxx", resp.toString() + 3);
            if (LSharePreference.getInstance(context).getString("wxpay")
                    .equals("wxorder")) {
                Intent intent = new Intent();
                intent.putExtra("flag", "true");
                BroadcastManager.getInstance(context).sendBroadcast(
                        "ORDER", intent);
            } else {
                StartActivity(ActivityOrder.class);
            }
            finish();
        }else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            Log.e("xxx", resp.toString() + 4);

            // A cancel takes the same path as a communication error and differs only in the log
            // suffix.
            Toast(context
                    .getString(R.string.pay_fail));
            if (LSharePreference.getInstance(context).getString("wxpay")
                    .equals("wxorder")) {
                Intent intent = new Intent();
                intent.putExtra("flag", "true");
                BroadcastManager.getInstance(context).sendBroadcast(
                        "ORDER", intent);
            } else {
                StartActivity(ActivityOrder.class);
            }

            finish();

        }
    }
}
