// Stand-in for the com.youth.banner library: the tap listener of Banner.
package com.youth.banner.listener;

/**
 * 轮播图点击，position从1开始
 */
public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
