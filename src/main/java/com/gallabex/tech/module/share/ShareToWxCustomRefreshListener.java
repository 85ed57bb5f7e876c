/*
 * Pages the customer list: pulling up calls ShareToWxCustomActivity's loadShareList, and pulling
 * down does nothing.
 */
package com.gallabex.tech.module.share;

import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshBase;

class ShareToWxCustomRefreshListener implements com.daldevia.mobile.sdk.view.pulltorefresh.OnRefreshListener {

    final ShareToWxCustomActivity activity;

    ShareToWxCustomRefreshListener(ShareToWxCustomActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty, so a pull-down gesture triggers no request.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        activity.loadShareList();
    }
}
