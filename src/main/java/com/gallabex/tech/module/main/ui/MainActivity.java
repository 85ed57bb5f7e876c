/*
 * Home screen with four tabs in a FragmentTabHost: appointment calendar, customer management,
 * works list and personal center. tabHost is assigned in initEvents and used in initViews, so
 * initEvents has to run first. initViews builds the tabs, registers the logout receiver, queues
 * the push alias as message 1001 and forwards any push extra in the launch intent to the calendar
 * fragment. Later intents pick a tab by their action in onNewIntent. Two back presses within two
 * seconds send an app-wide exit broadcast.
 */
package com.gallabex.tech.module.main.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.module.calendar.ui.AppointmentPage;
import com.gallabex.tech.module.customer.ui.CustomerManagerFragment;
import com.gallabex.tech.module.my.ui.MyCenterFragment;
import com.gallabex.tech.module.mywork.ui.WorkListFragment;
import com.gallabex.tech.module.receiver.PushMessage;
import com.daldevia.mobile.sdk.log.Logger;
import android.support.v4.app.FragmentTabHost;

public class MainActivity extends BaseFragmentActivity {

    private FragmentTabHost tabHost;

    /**
     * Each tag names its tab's fragment in the fragment manager and is also matched against intent
     * actions in onNewIntent.
     */
    public static String TAG_APPOINTMENT_CALENDAR = "appointment_calendar";

    public static String TAG_CUSTOMER_MANAGER = "customer_manager";

    public static String TAG_SERVER_PROJECT = "server_project";

    public static String TAG_MY_CENTER = "mycenter";

    /**
     * Starts at 0, so the first back press always gives now - 0 > 2000 and shows the toast instead
     * of exiting.
     */
    private long lastBackPressTime;

    /**
     * 登出广播接收器
     */
    private BroadcastReceiver logoutReceiver = new LogoutReceiver(this);

    /**
     * One instance serves the first alias attempt and every retry it schedules.
     */
    private final TagAliasCallback aliasCallback = new AliasResultCallback(this);

    /**
     * Builds a tab indicator with an icon and a label. It is inflated without a parent because the
     * view goes to setIndicator rather than being attached here.
     */
    private View createTabView(int tabImageId, String desc) {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.view_tab_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_tab_item);
        imageView.setImageResource(tabImageId);

        TextView descView = (TextView) view.findViewById(R.id.tv_desc);
        descView.setText(desc);

        return view;
    }

    /**
     * Passes the PushMessage stored under the extra "PushMsgBean" to the calendar fragment's
     * handleDateEvent. If the extra is missing, or no fragment exists under the calendar tag yet,
     * the message is dropped.
     */
    private void dispatchPushMessage(Intent intent) {
        if (intent.getExtras() != null
                && intent.getExtras().containsKey("PushMsgBean")) {
            if (getSupportFragmentManager().findFragmentByTag(TAG_APPOINTMENT_CALENDAR) != null) {
                AppointmentPage page = (AppointmentPage) getSupportFragmentManager().findFragmentByTag(
                        TAG_APPOINTMENT_CALENDAR);
                page.handleDateEvent(
                        (PushMessage) intent.getExtras().get("PushMsgBean"));
            }
        }
    }

    /**
     * Returns false when there is no active network, because getActiveNetworkInfo then gives null.
     * Otherwise it returns that network's isConnected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 已登录时设置推送别名
     */
    private void setPushAlias() {

        // The alias is techId, sent as message 1001 and not passed to the SDK directly, so this
        // call and AliasResultCallback's retries share one path. The registration id is read only
        // for the log line.
        if (isLogin()) { // 已登录
            String registrationId = JPushInterface.getRegistrationID(this);
            messageHandler.sendMessage(messageHandler.obtainMessage(1001, BaseApplication
                    .getInstance().userInfo.techId));

            Logger.debug("dev=initPush", registrationId + " tech_id=" + BaseApplication.getInstance().userInfo.techId);

        }
    }

    @Override
    protected void initViews() {
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

        // The order of addTab calls sets indices 0 to 3, and onNewIntent's setCurrentTab relies on
        // them. Reordering the tabs means changing those indices too.
        tabHost.addTab(tabHost.newTabSpec(TAG_APPOINTMENT_CALENDAR).setIndicator(
                        createTabView(R.drawable.tab_appointtime, "预约日历")),
                AppointmentPage.class,
                null);
        tabHost.addTab(tabHost.newTabSpec(TAG_CUSTOMER_MANAGER).setIndicator(
                        createTabView(R.drawable.tab_timeshare, "客户管理")),
                CustomerManagerFragment.class,
                null);
        tabHost.addTab(tabHost.newTabSpec(TAG_SERVER_PROJECT).setIndicator(
                        createTabView(R.drawable.tab_my_work, "我的作品")),
                WorkListFragment.class,
                null);
        tabHost.addTab(
                tabHost.newTabSpec(TAG_MY_CENTER).setIndicator(
                        createTabView(R.drawable.tab_my, "个人中心")),
                MyCenterFragment.class, null);

        // Paired with unregisterReceiver in onDestroy.
        registerAppReceiver(logoutReceiver, "android.intent.action.LOGOUTFINISH");

        setPushAlias();

        // Only the launch intent is handled here. Intents that arrive later go through
        // onNewIntent.
        dispatchPushMessage(getIntent());
    }

    @Override
    protected void initEvents() {
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                Logger.debug("dev", "Set alias in handler.");
                // msg.obj must be a String alias. Tags are passed as null, and the result arrives
                // asynchronously in aliasCallback.
                JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, aliasCallback);
                break;

            default:
                break;
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(logoutReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with last = 0, a press at 10000 gives 10000 > 2000, so the toast shows and
            // last becomes 10000. A press at 11500 gives 1500, which is not > 2000, so the exit
            // broadcast goes out. A gap of exactly 2000 also exits. Either way result is true, so
            // default back handling never finishes the activity.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                BaseApplication.getInstance().sendExitBroadcast();
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any action that matches none of the three tags, including a null action, falls through
        // to the calendar tab.
        if (TAG_CUSTOMER_MANAGER.equals(intent.getAction())) {
            // 客户管理
            tabHost.setCurrentTab(1);
        } else if (TAG_SERVER_PROJECT.equals(intent.getAction())) {
            // 我的作品
            tabHost.setCurrentTab(2);
        } else if (TAG_MY_CENTER.equals(intent.getAction())) {
            // 个人中心
            tabHost.setCurrentTab(3);
        } else {
            // 预约日历
            tabHost.setCurrentTab(0);
            getSupportFragmentManager().executePendingTransactions(); // 日历页先重新显示,否则选中的日期随页面重建丢失
            // Push extras are forwarded only on this calendar branch. Intents whose action selects
            // another tab have their extras ignored.
            dispatchPushMessage(intent);
        }
    }
}
