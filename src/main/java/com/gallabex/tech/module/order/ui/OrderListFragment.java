/*
 * Shows one pull-to-refresh list of orders for the query flag held in orderType. Setup runs in
 * three steps: initView finds the list, initData attaches the refresh listener and creates the
 * retry listener, and initListener builds the adapter and error layout. initListener needs that
 * retry listener for the error layout and also starts the first load. Each load sends the helper's
 * page index and orderType through TechOrderLoader, whose Handler messages come back to onMessage
 * and are passed to the ListPageHelper.
 */
package com.gallabex.tech.module.order.ui;

import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.gallabex.tech.BaseFragment;
import com.gallabex.tech.R;
import com.gallabex.tech.module.order.request.TechOrderLoader;
import com.gallabex.tech.view.ErrorLayout;
import com.gallabex.tech.view.ErrorLayoutConfig;
import com.gallabex.tech.view.ListPageHelper;
import com.daldevia.mobile.sdk.util.DensityUtil;
import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class OrderListFragment extends BaseFragment {

    public PullToRefreshListView listView;
    /**
     * 订单查询标识
     */
    public String orderType;
    ListPageHelper listController;

    private View.OnClickListener retryListener;//错误页面重试点击事件

    private OrderListAdapter adapter;
    private ArrayList orders;

    /**
     * orderType is set on the field directly, not saved in the fragment arguments.
     */
    public static OrderListFragment newInstance(String orderType) {
        OrderListFragment fragment = new OrderListFragment();
        fragment.orderType = orderType;
        return fragment;
    }

    /**
     * 加载订单列表
     */
    final void loadOrders() {
        // A new loader is made for each call, so each request carries the page index the helper
        // reports at that moment.
        new TechOrderLoader(handler).execute(listController.getPageIndex(), orderType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_comment;
    }

    @Override
    public void showErrorMessage(Message msg) {
        // Error messages also count as a failed load for the helper.
        super.showErrorMessage(msg);
        listController.onLoadFailed();
    }

    @Override
    public void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.list);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // 210 carries the parsed order list as msg.obj, and 211 is the loader's failure
            // message.
            case 210:
                listController.onDataLoaded(msg.obj);
                break;

            case 211:
                listController.onLoadFailed();
                break;

            default:
                break;
        }
    }

    @Override
    public void initData(View view) {
        listView.setOnRefreshListener(new RefreshListener(this));
        retryListener = new RetryListener(this);
    }

    @Override
    public void initListener(View view) {
        orders = new ArrayList();
        adapter = new OrderListAdapter(activity, orders);

        listView.setPullRefreshEnabled(true);
        listView.setScrollLoadEnabled(true);
        ListView list = listView.getRefreshableView();
        list.setAdapter(adapter);
        list.setDivider(getResources().getDrawable(R.drawable.transparent));
        list.setDividerHeight(DensityUtil.dip2px(activity, 10.0F));
        list.setOnItemClickListener(new OrderItemClickListener(this));//订单条目点击事件


        ErrorLayoutConfig errorLayoutConfig = new ErrorLayoutConfig();
        errorLayoutConfig.errorIcon = R.drawable.gallabex_icon_no_order;
        errorLayoutConfig.errorText = "暂无订单哦~";
        errorLayoutConfig.primaryClickListener = retryListener;
        errorLayoutConfig.secondaryClickListener = retryListener;

        ErrorLayout errorLayout = (ErrorLayout) rootView.findViewById(R.id.layout_error);
        errorLayout.setConfig(errorLayoutConfig);

        // Created last, after the adapter and error layout exist, and before loadOrders, which
        // reads its page index.
        listController = new ListPageHelper(activity, listView, adapter, orders, errorLayout);
        loadOrders();
    }
}
