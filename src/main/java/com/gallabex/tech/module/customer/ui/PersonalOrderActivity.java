/*
 * Shows one customer's orders page by page, with their phone and unused coupon count at the top.
 * initViews reads the CustomerBean extra, requests the unused count and loads the first page;
 * pulling up loads more through PersonalOrderRefreshListener. Replies reach onMessage as 303 for
 * the count, 310 for a page of orders and 307 for coupon types, which opens CouponTypeMenuPopup
 * for this customer. paging holds the page the next request asks for.
 */
package com.gallabex.tech.module.customer.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.model.PageState;
import com.gallabex.tech.model.order.RedbagUser;
import com.gallabex.tech.module.customer.adapter.OrderAdapter;
import com.gallabex.tech.module.customer.task.UnusedRedbagNumTask;
import com.gallabex.tech.module.customer.task.UserOrderListTask;
import com.gallabex.tech.util.FormatUtils;
import com.gallabex.tech.view.ErrorLayout;
import com.gallabex.tech.view.ErrorLayoutConfig;
import com.daldevia.mobile.sdk.util.DensityUtil;
import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class PersonalOrderActivity extends BaseFragmentActivity {

    private ImageView backButton;
    private ImageView dialButton;
    private TextView phoneText;
    /**
     * Filled by the 303 reply.
     */
    TextView unusedCountText;
    private RelativeLayout unusedCouponLayout;
    private PullToRefreshListView orderList;
    private Button sendCouponButton;

    RedbagUser customer;

    /**
     * Page counter sent with each order request; advanced only after a full page arrives.
     */
    private PageState paging;
    /**
     * All orders loaded so far in page order; the adapter reads this list, so it is changed in
     * place and never replaced.
     */
    private List orders;
    private OrderAdapter orderAdapter;
    private ErrorLayout errorLayout;

    private CouponTypeMenuPopup couponPopup;

    View.OnClickListener clickListener = new PersonalOrderClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_order);
    }

    @Override
    protected void initViews() {
        // The extra must be present; its mobile is shown masked, or its userId when the mobile is
        // empty.
        customer = (RedbagUser) getIntent().getSerializableExtra("CustomerBean");
        if (!TextUtils.isEmpty(customer.mobile)) {
            phoneText.setText(FormatUtils.maskMobileNumber(customer.mobile));
        } else {
            phoneText.setText(customer.userId);
        }
        loadUnusedCouponCount(customer.userId);
        ListView listView = orderList.getRefreshableView();
        // Dividers use the background color, 10 dp tall, converted to pixels.
        listView.setDivider(getResources().getDrawable(R.color.color_bg));
        listView.setDividerHeight(DensityUtil.dip2px(this, 10.0F));
        orders = new ArrayList();
        orderAdapter = new OrderAdapter(this, orders);
        listView.setAdapter(orderAdapter);

        orderList.setOnRefreshListener(new PersonalOrderRefreshListener(this));

        // Created before loadOrders, which hands it to the task.
        paging = new PageState();
        loadOrders(customer.userId);
    }

    private void loadUnusedCouponCount(String userId) {
        UnusedRedbagNumTask task = new UnusedRedbagNumTask(messageHandler);
        task.execute(userId);
    }

    void loadOrders(String userId) {
        // Loading is hidden only by the 310 reply.
        showLoading();
        UserOrderListTask task = new UserOrderListTask(messageHandler);
        task.setPageIndex(paging);
        task.execute(userId);
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            // 未使用券数量
            case 303:
                String number = (String) message.obj;
                unusedCountText.setText("未使用优惠券("+ number +")");
                break;

            // 一页订单，每页 10 条
            case 310:
                hideLoading();
                if (message.obj != null) {
                    orderList.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    ArrayList orderList = (ArrayList) message.obj;
                    // Page 1 replaces the list, so loading from the start again does not duplicate
                    // orders.
                    if (paging.pageIndex == 1) {
                        orders.clear();
                    }
                    orders.addAll(orderList);
                    this.orderList.onPullUpRefreshComplete();
                    orderAdapter.notifyDataSetChanged();
                    // A full page of 10 means more may follow, so the counter advances; a shorter
                    // page, say 7 orders, turns off further pull-up loads.
                    if (orderList.size() == 10) {
                        paging.nextPage();
                    } else {
                        this.orderList.setHasMoreData(false);
                    }
                } else {
                    // A null page shows the error layout only when nothing is loaded yet or the
                    // first page failed; a later failed page keeps the orders shown. Either way
                    // further loading stops.
                    if (orders.size() == 0 || paging.pageIndex == 1) {
                        this.orderList.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        orders.clear();
                        orderAdapter.notifyDataSetChanged();
                    }
                    this.orderList.setHasMoreData(false);
                }
                break;

            // 券类型列表
            case 307:
                if (message.obj != null) {
                    ArrayList couponTypes = (ArrayList) message.obj;
                    if (couponTypes != null && couponTypes.size() > 0) {
                        // Built once and reused, shown bottom-centered with an offset of 80 from
                        // the bottom edge.
                        if (couponPopup == null) couponPopup = new CouponTypeMenuPopup(this, couponTypes, customer);
                        couponPopup.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 80);
                    } else {
                        showToast("券类型为空哦~");
                    }
                } else {
                    showToast("未能获取到券类型~");
                }
                break;
        }
    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(clickListener);
        dialButton.setOnClickListener(clickListener);
        unusedCouponLayout.setOnClickListener(clickListener);
        sendCouponButton.setOnClickListener(clickListener);
    }

    @Override
    protected void initEvents() {
        backButton = (ImageView) findViewById(R.id.btn_back);
        dialButton = (ImageView) findViewById(R.id.btn_dial);
        phoneText = (TextView) findViewById(R.id.customer_phone);
        unusedCountText = (TextView) findViewById(R.id.unUseCount);
        unusedCouponLayout = (RelativeLayout) findViewById(R.id.rlUnuseCoupon);
        orderList = (PullToRefreshListView) findViewById(R.id.lvOrder);
        // Only pull-up loading is enabled; there is no pull-down refresh.
        orderList.setPullRefreshEnabled(false);
        orderList.setPullLoadEnabled(true);
        sendCouponButton = (Button) findViewById(R.id.sendCoupon);
        errorLayout = (ErrorLayout) findViewById(R.id.layout_error);
        // Error layout is configured up front and hidden until a page load returns nothing.
        ErrorLayoutConfig errorConfig = new ErrorLayoutConfig();
        errorConfig.errorIcon = R.drawable.mmshop_icon_works;
        errorConfig.errorText = "订单列表为空哦~";
        errorLayout.setConfig(errorConfig);
        errorLayout.setState(1);
        errorLayout.setVisibility(View.GONE);
    }
}
