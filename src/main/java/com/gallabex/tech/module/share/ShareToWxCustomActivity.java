/*
 * Second step of sending a coupon built in CreateRedBagActivity, which arrives as the
 * CreateWeixinRedBean ShareParams. ShareType 1 opens the Wx tab and any other value opens the
 * customer tab; both load a customer page through CustomerInfoTask, whose 301 and 302 replies
 * drive ListPageHelper. The customer tab sends the params with the joined IDs of the selected
 * customers via SendCustomRedBagTask. The Wx tab sends a count and channel via SendWxRedBagTask,
 * and its 317 reply carries a RedBagInfo that ShareHelper shares to friends or moments.
 */
package com.gallabex.tech.module.share;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.model.order.RedbagUser;
import com.gallabex.tech.module.share.model.RedBagInfo;
import com.gallabex.tech.module.share.model.ShareParams;
import com.gallabex.tech.module.share.net.CustomerInfoTask;
import com.gallabex.tech.module.share.net.SendCustomRedBagTask;
import com.gallabex.tech.module.share.net.SendWxRedBagTask;
import com.gallabex.tech.module.share.util.ShareHelper;
import com.gallabex.tech.view.ErrorLayout;
import com.gallabex.tech.view.ErrorLayoutConfig;
import com.gallabex.tech.view.ListPageHelper;
import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.ListIterator;

public class ShareToWxCustomActivity extends BaseFragmentActivity {
    private RelativeLayout wxLayout;

    private LinearLayout customLayout;

    /**
     * Package-visible, like pyqCheck, for the click listener; initData makes both unclickable.
     */
    CheckBox friendsCheck;

    CheckBox pyqCheck;

    private EditText numInput;

    private PullToRefreshListView customerList;

    private Button sendCustomButton;

    /**
     * The same list object is given to customerAdapter and listController, so rows show whatever
     * that shared list holds.
     */
    private ArrayList customers;

    private CustomerListAdapter customerAdapter;

    private ListPageHelper listController;

    //分享类型，1为微信红包
    private int shareType;

    //生成的红包参数
    private ShareParams redBag;

    View.OnClickListener clickListener = new ShareToWxCustomClickListener(this);

    /**
     * Joins the selected customers' IDs with commas in selection order. For example, IDs 12, 7 and
     * 30 give "12,7,30". redBag is reused, so userId is overwritten on each send.
     */
    final void sendToCustomers() {
        //获取已选择的用户
        ArrayList selected = customerAdapter.selected;
        // With no selection, nothing is sent and only a toast is shown.
        if (selected.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            int i = 0;
            RedbagUser customer;
            for (ListIterator it = selected.listIterator(); it.hasNext(); i++) {
                customer = (RedbagUser)it.next();
                if (i != 0) {
                    buffer.append(",");
                }
                buffer.append(customer.userId);
            }
            redBag.userId = buffer.toString();
            SendCustomRedBagTask customTask = new SendCustomRedBagTask(messageHandler);
            customTask.setShareParams(redBag);
            customTask.execute();
            showLoading();

        } else {
            showToast("请选择要发券的客户");
        }
    }

    final void sendToWx() {
        String numStr = numInput.getText().toString();
        // Empty or non-digit text, a value beyond int range, zero and negative counts are asked
        // for again.
        int num = 0;
        try {
            num = Integer.parseInt(numStr);
        } catch (NumberFormatException e) {
        }
        if (num <= 0) {
            showToast("请输入要分享的红包数量");
        } else if (!friendsCheck.isChecked() && !pyqCheck.isChecked()) {
            showToast("请选择要分享的方式");
            
        } else {
            // Friends takes precedence when both boxes are checked, giving weixinType "2"; moments
            // alone gives "1".
            if (friendsCheck.isChecked()) {
                redBag.weixinType = "2";
            } else if (pyqCheck.isChecked()) {
                redBag.weixinType = "1";
            }
            // The raw text is sent, not the parsed int, so input "05" passes the check as 5 but is
            // sent as "05".
            redBag.number = numStr;
            SendWxRedBagTask wxTask = new SendWxRedBagTask(messageHandler);
            wxTask.setShareParams(redBag);
            wxTask.execute();
            showLoading();
            
        }
    }

    final void showCustomerTab() {
        wxLayout.setVisibility(View.GONE);
        // Only one layout is visible at a time, and the title follows the tab.
        customLayout.setVisibility(View.VISIBLE);
        setTitleText("发我的客户");
    }

    final void showWxTab() {
        wxLayout.setVisibility(View.VISIBLE);
        customLayout.setVisibility(View.GONE);
        setTitleText("发微信好友");
    }

    final void loadShareList() {
        final CustomerInfoTask infoTask = new CustomerInfoTask(messageHandler);
        // Requests the page that listController currently points to.
        infoTask.execute(listController.getPageIndex());
    }

    @Override
    protected void initViews() {
        shareType = getIntent().getIntExtra("ShareType", -1);
        // Reused for every send from this screen; each send overwrites userId, or weixinType and
        // number, on it.
        redBag = (ShareParams) getIntent().getExtras().get("CreateWeixinRedBean");

        customers = new ArrayList();
        customerAdapter = new CustomerListAdapter(this, customers);

        // customerList is assigned in initEvents, so initEvents must have run before initViews.
        customerList.setPullRefreshEnabled(false);
        // Pull-to-refresh is off and scroll loading is on, so more pages come only by scrolling to
        // the end.
        customerList.setScrollLoadEnabled(true);
        ListView listView = customerList.getRefreshableView();
        listView.setAdapter(customerAdapter);
        listView.setDivider(getResources().getDrawable(R.drawable.transparent));
        listView.setDividerHeight(0);

        ErrorLayoutConfig config = new ErrorLayoutConfig();

        config.errorIcon = R.drawable.gallabex_icon_no_comment;
        config.errorText = "暂无客户哦~";
        ErrorLayout errorLayout = (ErrorLayout) findViewById(R.id.layout_error);
        errorLayout.setConfig(config);

        listController =
            new ListPageHelper(this, customerList, customerAdapter, customers, errorLayout);

        // Any value but 1, including the -1 default, selects the customer tab.
        if (shareType == 1) {//微信红包

            showWxTab();

        } else {//包含客户

            showCustomerTab();

        }

        // The customer list loads on both tabs.
        loadShareList();
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 301://客户分享列表获取成功

                // The reply object is handed unchecked to ListPageHelper.
                listController.onDataLoaded(msg.obj);

                break;
            case 302://失败

                listController.onLoadFailed();

                break;
            case 317://获取成功
                
                if (msg.obj != null) {
                    RedBagInfo info = (RedBagInfo)msg.obj;
                    ShareHelper shareHelper = new ShareHelper(this);
                    // The channel follows friendsCheck when the reply arrives, not when sendToWx
                    // ran. Friends gets the title, description, image URL and link; moments gets
                    // all but the description.
                    if (friendsCheck.isChecked()) {
                        shareHelper.shareToWxFriends(info.redTitle, info.redDesc, info.redImageUrl, info.redUrl);
                    } else {
                        shareHelper.shareToWxMoments(info.redTitle, info.redImageUrl, info.redUrl);
                    }
                }
                
                break;
            case 337://发券成功

                // Unlike CreateRedBagActivity, this screen stays open after a successful send.
                showToast("发券成功");
                break;
        }
    }

    @Override
    protected void initData() {
        findViewById(R.id.btn_send_wx).setOnClickListener(clickListener);
        findViewById(R.id.layout_wx_friends).setOnClickListener(clickListener);
        findViewById(R.id.layout_wx_pyq).setOnClickListener(clickListener);
        findViewById(R.id.tv_send_wx).setOnClickListener(clickListener);
        findViewById(R.id.tv_send_custom).setOnClickListener(clickListener);
        // sendCustomButton is assigned in initEvents, so that must run before initData.
        sendCustomButton.setOnClickListener(clickListener);

        // Taps on the boxes themselves don't toggle them.
        pyqCheck.setClickable(false);
        friendsCheck.setClickable(false);

        customerList.setOnRefreshListener(new ShareToWxCustomRefreshListener(this));

    }

    @Override
    public void showErrorMessage(Message msg) {
        super.showErrorMessage(msg);

        // Every error routed here is also reported to listController as a failed load, the same as
        // a 302 reply.
        listController.onLoadFailed();
    }

    @Override
    protected void initEvents() {
        wxLayout = (RelativeLayout) findViewById(R.id.layout_wx);
        customLayout = (LinearLayout) findViewById(R.id.layout_custom);
        friendsCheck = (CheckBox) findViewById(R.id.cb_friends);
        pyqCheck = (CheckBox) findViewById(R.id.cb_pyq);
        sendCustomButton = (Button) findViewById(R.id.btn_send_custom);
        customerList = (PullToRefreshListView) findViewById(R.id.list);
        numInput = (EditText) findViewById(R.id.et_num);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_to_wx_custom);

    }
}
