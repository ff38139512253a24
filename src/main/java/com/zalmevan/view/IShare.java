/*
 * Single no-argument callback that is invoked when sharing is requested.
 */
package com.zalmevan.view;

/**
 * 分享到行业圈
 */
public interface IShare {
    void shareIndustryCircle();
}
