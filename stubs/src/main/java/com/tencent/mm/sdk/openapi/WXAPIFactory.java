// Stand-in for the WeChat SDK (com.tencent.mm.sdk): WeChat pay can't be had here, so every
// handleIntent answers unpaid (ERR_USER_CANCEL) unless a test has set the next answer.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * 创建微信API
 */
public class WXAPIFactory {
    private static int sNextErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    /** 仅供测试：下一次handleIntent回答的errCode（用后恢复为未支付） */
    public static void setNextErrCode(int errCode) {
        sNextErrCode = errCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        // The intent is ignored here, whereas the SDK reads WeChat's result from it.
        return (intent, handler) -> {
            BaseResp resp = new BaseResp();
            resp.errCode = sNextErrCode;
            sNextErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            handler.onResp(resp);
            return true;
        };
    }
}
