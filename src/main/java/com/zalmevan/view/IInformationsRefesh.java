/*
 * Single callback that receives an action type and a row position.
 */
package com.zalmevan.view;

/**
 * 资讯评论点赞后刷新对应行
 */
public interface IInformationsRefesh {
    void onRefeshs(int type, int position);
}
