// Stand-in for the RongCloud IM client (io.rong.imlib): there is no chat server here, so it holds
// no messages and its unread count is 0.
package io.rong.imlib;

/**
 * 融云通讯客户端
 */
public class RongIMClient {

    /** 异步结果回调 */
    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /** 连接回调 */
    public static abstract class ConnectCallback extends ResultCallback<String> {
        /** token无效 */
        public abstract void onTokenIncorrect();
    }

    public enum ErrorCode {
    }

    /** 未读消息总数：所持消息中的未读数，没有消息即为0 */
    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        callback.onSuccess(0);
    }
}
