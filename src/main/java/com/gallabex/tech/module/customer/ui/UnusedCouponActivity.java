/*
 * Lists a user's unused coupons page by page, with ListPageHelper holding the page index, the list
 * contents and the error layout. initViews builds the adapter and helper, then requests the first
 * page for the user_id extra; pull-up loads call loadCoupons again. A 304 reply hands its data to
 * the helper, while a 305 reply or an error passed to showErrorMessage reports a failed load to
 * it.
 */
package com.gallabex.tech.module.customer.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ListView;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.module.customer.adapter.CouponAdapter;
import com.gallabex.tech.module.customer.task.UnusedRedbagListTask;
import com.gallabex.tech.view.ErrorLayout;
import com.gallabex.tech.view.ErrorLayoutConfig;
import com.gallabex.tech.view.ListPageHelper;
import com.daldevia.mobile.sdk.util.DensityUtil;
import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class UnusedCouponActivity extends BaseFragmentActivity {

    private PullToRefreshListView couponList;
    private CouponAdapter couponAdapter;
    private ArrayList coupons;

    private String userId;
    private ListPageHelper listHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unused_coupon);

        String title = getIntent().getStringExtra("title");
        // The title is empty when the extra is missing or empty.
        setTitleText(!TextUtils.isEmpty(title) ? title : "");
    }

    @Override
    protected void initViews() {
        ListView listView = couponList.getRefreshableView();
        listView.setDivider(getResources().getDrawable(R.color.color_bg));
        listView.setDividerHeight(DensityUtil.dip2px(this, 10.0F));
        coupons = new ArrayList();
        couponAdapter = new CouponAdapter(this, coupons);
        listView.setAdapter(couponAdapter);

        userId = getIntent().getStringExtra("user_id");
        ErrorLayout errorLayout = (ErrorLayout) findViewById(R.id.layout_error);
        ErrorLayoutConfig errorConfig = new ErrorLayoutConfig();
        errorConfig.errorIcon = R.drawable.mmshop_icon_works;
        errorConfig.errorText = "暂无未使用券哦~";
        errorLayout.setConfig(errorConfig);
        // Must be created before loadCoupons, which asks it for the page index.
        listHelper = new ListPageHelper(this, couponList, couponAdapter, coupons, errorLayout);
        loadCoupons();
    }

    final void loadCoupons() {
        UnusedRedbagListTask task = new UnusedRedbagListTask(messageHandler);
        // The page to fetch comes from the helper, not from this class.
        task.setPageIndex(listHelper.getPageIndex());
        task.execute(userId);
    }

    @Override
    public void onLoginExpired() {
        // Ends the pull-up indicator; the null check covers a call before the list view has been
        // found.
        if (couponList != null) couponList.onPullUpRefreshComplete();
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            case 304:
                listHelper.onDataLoaded(message.obj);
                break;

            case 305:
                listHelper.onLoadFailed();
                break;
        }
    }

    @Override
    protected void initData() {
        couponList.setOnRefreshListener(new UnusedCouponRefreshListener(this));
    }

    @Override
    public void showErrorMessage(Message message) {
        super.showErrorMessage(message);
        // Besides the base class's handling, the failure is reported to the helper.
        listHelper.onLoadFailed();
    }

    @Override
    protected void initEvents() {
        couponList = (PullToRefreshListView) findViewById(R.id.lvCoupon);
        // Pull-down is off; only pull-up loads further pages.
        couponList.setPullRefreshEnabled(false);
        couponList.setPullLoadEnabled(true);
    }
}
