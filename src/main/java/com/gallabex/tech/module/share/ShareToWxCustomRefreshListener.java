package com.gallabex.tech.module.share;

import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshBase;

class ShareToWxCustomRefreshListener implements com.daldevia.mobile.sdk.view.pulltorefresh.j {

    final ShareToWxCustomActivity activity;

    ShareToWxCustomRefreshListener(ShareToWxCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase refreshView) {

    }

    @Override
    public void b(PullToRefreshBase refreshView) {
        activity.loadShareList();
    }
}
