/*
 * Callback delivering an unread count as a boxed Integer, which may be null.
 */
package com.zalmevan.view;

/**
 * 融云未读消息条数
 */
public interface IGetRNum {
    void getRongYunNum(Integer num);
}
