/*
 * Shows customer lists in a pager whose pages depend on the logged-in user's level. Level "1" gets
 * two CustomerListFragment pages, made with "1" and "2", under the two-tab title; any other level
 * gets one page made with "2" under a plain title. Tab taps and the share icon go through
 * CustomerManagerClickListener, and page changes through TabPageChangeListener.
 */
package com.gallabex.tech.module.customer.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.BaseFragment;
import com.gallabex.tech.R;
import com.gallabex.tech.view.ScrollControlViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户管理列表
 * 包含全部客户、我的客户
 */

public class CustomerManagerFragment extends BaseFragment {

    /**
     * Shared with the click listener, which moves it to page 0 or 1.
     */
    ScrollControlViewPager viewPager;

    private LinearLayout titleLayout;
    private TextView secondTitle;
    TextView allCustomerTab;
    TextView myCustomerTab;

    private CustomerListFragment firstTabFragment;
    private CustomerListFragment secondTabFragment;

    private List fragments = new ArrayList();

    View.OnClickListener clickListener = new CustomerManagerClickListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.layout_custom_manger;
    }

    @Override
    public void initView(View view) {
        allCustomerTab = (TextView) view.findViewById(R.id.allCustomer);
        myCustomerTab = (TextView) view.findViewById(R.id.myCustomer);

        viewPager = (ScrollControlViewPager) view.findViewById(R.id.manager_viewpage);

        secondTitle = (TextView) view.findViewById(R.id.titleLevel2);
        titleLayout = (LinearLayout) view.findViewById(R.id.titleLevel1);
        fragments = new ArrayList();
        // When not logged in, no adapter is set and the pager stays empty.
        if (activity.isLogin()) {
            if (BaseApplication.getInstance().userInfo.level.equals("1")) {
                // Page order follows add order, so the "1" list is page 0 and the "2" list page 1.
                firstTabFragment = CustomerListFragment.newInstance("1");
                fragments.add(firstTabFragment);

                secondTabFragment = CustomerListFragment.newInstance("2");
                fragments.add(secondTabFragment);

                titleLayout.setVisibility(View.VISIBLE);
                secondTitle.setVisibility(View.GONE);
            } else {
                secondTabFragment = CustomerListFragment.newInstance("2");
                fragments.add(secondTabFragment);

                titleLayout.setVisibility(View.GONE);
                secondTitle.setVisibility(View.VISIBLE);
            }

            // The child fragment manager keeps the page fragments scoped to this fragment.
            FragmentListAdapter adapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(0);
            viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
        }
    }

    @Override
    public void onMessage(Message message) {

    }

    /**
     * The tab views come from initView, which must run before this.
     */
    @Override
    public void initData(View view) {
        allCustomerTab.setOnClickListener(clickListener);
        myCustomerTab.setOnClickListener(clickListener);
        view.findViewById(R.id.iv_share).setOnClickListener(clickListener);
    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
