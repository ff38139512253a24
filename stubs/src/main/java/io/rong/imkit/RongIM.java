// Stand-in for the RongCloud IM kit (io.rong.imkit): no chat server here, so connect and the
// conversation calls only keep what they were asked (public statics a test can read) and show nothing.
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.RongIMClient;
import io.rong.message.LocationMessage;

/**
 * 融云IM入口
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static final RongIMClient CLIENT = new RongIMClient();

    /** 最近一次connect的token */
    public static String token;
    /** 最近一次单聊请求的对方id与标题 */
    public static String privateChatTargetId, privateChatTitle;
    /** 打开会话列表的次数 */
    public static int conversationListCount;
    public static LocationProvider locationProvider;

    /** 位置消息提供者：发送位置时被调用 */
    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
            void onSuccess(LocationMessage message);

            void onFailure(String msg);
        }
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** 记下token；没有服务器，不回调 */
    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        RongIM.token = token;
        return CLIENT;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public RongIMClient getRongIMClient() {
        return CLIENT;
    }

    public void startConversationList(Context context) {
        conversationListCount++;
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        privateChatTargetId = targetId;
        privateChatTitle = title;
    }
}
