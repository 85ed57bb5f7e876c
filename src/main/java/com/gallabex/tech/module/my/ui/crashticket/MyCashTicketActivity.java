/*
 * Shows cash tickets in a list and lets the user add one. initEvents finds the ListView and
 * initData wires the title-bar add button. Only when logged in, initViews builds the adapter and a
 * ListPageHelper over one shared list and starts a RedEnvelopeTplTask. onMessage passes results to
 * the helper, showErrorMessage marks the load failed, and a successful return from the create
 * screen triggers a fresh load.
 */
package com.gallabex.tech.module.my.ui.crashticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.module.my.request.RedEnvelopeTplTask;
import com.gallabex.tech.view.ErrorLayout;
import com.gallabex.tech.view.ListPageHelper;

import java.util.ArrayList;

/**
 * 我的现金券
 */
public class MyCashTicketActivity extends BaseFragmentActivity {
    private ListView listView;

    private ListPageHelper listHelper;
    private ArrayList ticketList;

    private View.OnClickListener createClickListener = new CreateTicketClickListener(this);
    private View.OnClickListener reloadClickListener = new ReloadClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cash_ticket);
    }

    @Override
    protected void initViews() {
        setTitleText("现金券管理");
        if (isLogin()) {
            ErrorLayout errorLayout = (ErrorLayout) findViewById(R.id.layout_error);
            ticketList = new ArrayList();
            CashTicketAdapter adapter = new CashTicketAdapter(this, ticketList);
            // Needs listView already assigned by initEvents, or setAdapter is called on null.
            listView.setAdapter(adapter);

            // The helper gets the same ticketList and adapter, so both work on one list.
            listHelper = new ListPageHelper(this, listView, adapter, ticketList, errorLayout);

            loadTickets();
        }
    }

    private void loadTickets() {
        new RedEnvelopeTplTask(messageHandler).execute();
        showLoading();
    }

    @Override
    public void showErrorMessage(Message msg) {
        super.showErrorMessage(msg);
        listHelper.onLoadFailed();
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // 110 hands the message payload to the helper, while 111 passes null in its place.
            case 110:
                listHelper.onDataLoaded(msg.obj);
                break;
            case 111:
                listHelper.onDataLoaded(null);
                break;
        }
    }

    @Override
    protected void initData() {
        findViewById(R.id.tv_head_right).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_head_right).setBackgroundResource(R.drawable.btn_addnew_title);
        findViewById(R.id.tv_head_right).setOnClickListener(createClickListener);
    }

    @Override
    protected void initEvents() {
        listView = (ListView) findViewById(R.id.list);
    }

    @Override
    public void onLoggedIn(int retMsgId) {
        super.onLoggedIn(retMsgId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request 101, the code CreateTicketClickListener uses,
        // reloads; any other return leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                    loadTickets();
                    break;
            }
        }
    }


}
