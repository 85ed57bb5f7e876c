/*
 * Shows the order history as a ViewPager of order list fragments under two tabs, with a line under
 * the tabs that slides as the pager scrolls. onCreate sets the layout. initEvents must then look
 * up the tabs and indicator line before initViews sizes the line and builds the pager, and
 * initData wires the tab clicks. Pager scrolling reaches moveIndicator through PageChangeListener,
 * which also keeps tab selection in step with the page, and TabClickListener moves the pager when
 * a tab is tapped.
 */
package com.gallabex.tech.module.order.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;

/**
 * 订单中心
 */
public class OrderCenterActivity extends BaseFragmentActivity {

    TextView tabFirst;
    TextView tabSecond;
    View.OnClickListener tabClickListener = new TabClickListener(this);

    /**
     * 指示器
     */
    private TranslateAnimation indicatorAnimation;
    private LinearLayout indicatorLine;
    private int indicatorOffset;

    /**
     * viewPager相关组件
     */
    ViewPager pager;//页面容器

    @Override
    protected void initViews() {
        setTitleText("历史订单");

        // Half the screen width, one half per tab.
        indicatorLine.getLayoutParams().width = BaseApplication.getInstance().screenWidth / 2;
        initPager();
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    protected void initData() {
        tabFirst.setOnClickListener(tabClickListener);
        tabSecond.setOnClickListener(tabClickListener);
    }

    @Override
    protected void initEvents() {
        tabFirst = (TextView) findViewById(R.id.tv_head2);
        tabSecond = (TextView) findViewById(R.id.tv_head3);
        indicatorLine = (LinearLayout) findViewById(R.id.layout_line);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_center);
    }

    /**
     * Slides the indicator to half the pager's scroll offset. For example, scrollX 720 with
     * indicatorOffset 0 gives distance 360, so the line animates from 0 to 360 over 360 ms and
     * indicatorOffset becomes 360.
     */
    final void moveIndicator(int position) {

        int distance = pager.getScrollX() / 2;
        int dif = Math.abs(distance - indicatorOffset);
        if (dif == 0) return;

        if (indicatorAnimation != null) {
            indicatorAnimation.cancel();
        }

        indicatorAnimation = new TranslateAnimation(indicatorOffset, distance, 0, 0);
        indicatorAnimation.setFillAfter(true);
        indicatorAnimation.setDuration(dif);
        indicatorOffset = pager.getScrollX() / 2;
        indicatorLine.startAnimation(indicatorAnimation);
    }

    private void initPager() {
        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(2);//当前页两侧各保留两页
        pager.setOnPageChangeListener(new PageChangeListener(this));
        tabFirst.setSelected(true);//预先选中
    }
}
