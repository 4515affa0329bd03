/*
 * Callback with one no-argument method, called to request a refresh.
 */
package com.sankuai.meituan.search.result.interfaces;

public interface ResultRefreshListener {

    /**
     * 刷新回调.
     */
    void onRefresh();
}
