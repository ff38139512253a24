// Stand-in for the com.cjj pull-to-refresh library: the listener that MaterialRefreshLayout calls.
package com.cjj;

/**
 * 下拉刷新、上拉加载的回调
 */
public abstract class MaterialRefreshListener {

    /** 下拉松手后调用 */
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    /** 上拉加载更多（开启时）松手后调用 */
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
