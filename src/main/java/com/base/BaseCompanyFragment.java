/*
 * Abstract fragment base for the company home pages. Subclasses report whether their content can
 * scroll in a direction, and take over a fling given y and a duration.
 */
package com.base;

/**
 * 企业主页各页的基类：另需告诉外层的滚动容器能否继续滚动，并接住外层传来的惯性滑动。
 */
public abstract class BaseCompanyFragment extends BaseFragment {

    public abstract boolean canScrollVertically(int direction);

    public abstract void onFlingOver(int y, long duration);
}
