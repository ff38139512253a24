// Stand-in for the WeChat SDK (com.tencent.mm.sdk): a request from WeChat; none arrives here.
package com.tencent.mm.sdk.modelbase;

/**
 * 微信发来的请求
 */
public abstract class BaseReq {
}
