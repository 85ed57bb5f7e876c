/*
 * Base activity that provides a full-screen loading overlay, title and back-button helpers,
 * toasts, navigation and a message handler. onCreate inflates the overlay and registers the exit
 * and push receivers, and onDestroy unregisters them. A subclass's setContentView inflates its
 * layout, lays the overlay on top, and runs initEvents, initData and initViews in that order
 * before wiring the back button. Login state lives in BaseApplication; a flag saved in
 * onSaveInstanceState makes a recreated activity reload the user from preferences. gotoLogin makes
 * a handler LoginActivity's callback, and 3011 and 3012 messages on it reach onLoggedIn and
 * onLoginCancelled.
 */
package com.gallabex.tech;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.gallabex.tech.config.AppConfig;
import com.gallabex.tech.module.login.ui.LoginActivity;
import com.gallabex.tech.module.main.ui.MainActivity;
import com.gallabex.tech.module.receiver.PushMessage;
import com.gallabex.tech.module.webview.WebViewActivity;
import com.gallabex.tech.view.ConfirmDialog;
import com.gallabex.tech.view.CustomDialog;
import com.gallabex.tech.view.DialogClickListener;
import com.daldevia.mobile.sdk.log.Logger;
import com.daldevia.mobile.sdk.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    public View loadingView;

    /**
     * Makes addLoadingView add the overlay only once per activity, even if setContentView is
     * called again.
     */
    private boolean loadingAdded = false;

    /***********************************************************************************************
     * Activity使用的消息处理器
     **********************************************************************************************/
    final class ActivityHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Every message, whatever its code, hides the loading overlay first.
            hideLoading();
            switch (msg.what) {
                case 1999://登录失效
                    BaseApplication.getInstance().clearUserInfo();
                    onLoginExpired();
                    break;
                case 3011:
                    // msg.obj must be an Integer or null; null becomes -1 before it is handed to
                    // the callback.
                    int retMsgId = msg.obj == null ? -1 : (Integer)msg.obj;
                    onLoggedIn(retMsgId);
                    break;
                case 3012:
                    int cancelledMsgId = msg.obj == null ? -1 : (Integer)msg.obj;
                    onLoginCancelled(cancelledMsgId);
                    break;
                case 9999:
                    showErrorMessage(msg);
                    break;
                default:
                    onMessage(msg);
            }
        }
    }

    /***********************************************************************************************
     * 退出广播
     **********************************************************************************************/
    private BroadcastReceiver exitReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exit broadcast closes this activity; sendExitBroadcast therefore finishes every
            // live activity that registered this receiver.
            finish();
        }
    };

    /***********************************************************************************************
     * loading显示时拦截触摸事件
     **********************************************************************************************/
    final class NoTouchListener implements View.OnTouchListener{

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes every touch, so taps don't reach the views under the overlay
            // while it is showing.
            return true;
        }
    }

    private void showPushDialog(final PushMessage mBean) {
        ConfirmDialog confirmDialog = new ConfirmDialog(BaseFragmentActivity.this);
        // Reads elements 1 and 2 of extraParts; the receiver calls this only when there are at
        // least three parts.
        confirmDialog.setContent(mBean.extraParts[1] ,mBean.extraParts[2]);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setPositiveButton("知道了，马上处理", new DialogClickListener() {

            @Override
            public void onClick(View v, CustomDialog dialog) {
                Bundle extras = new Bundle();
                extras.putSerializable("PushMsgBean", mBean);
                // Confirming opens MainActivity on the appointment calendar with the push message
                // attached under "PushMsgBean".
                gotoMain(MainActivity.TAG_APPOINTMENT_CALENDAR, extras);
            }
        });
        confirmDialog.show();
    }

    /***********************************************************************************************
     * 推送消息广播
     **********************************************************************************************/
    private BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getExtras() != null && intent.getExtras().containsKey("PushMsgBean"))
            {
                PushMessage mBean = (PushMessage) intent.getExtras().get("PushMsgBean");
                Logger.debug("mMsgPushReceiver" , "收到广播 :mBean.notifactionId=" + mBean.notificationId);
                // Only type "1" is handled. An id of -1 goes straight to the main screen.
                // Otherwise, if the network is up, a dialog may be shown, the system notification
                // is cancelled and the sticky broadcast is removed; without a network nothing
                // happens.
                if("1".equals(mBean.type)) {
                    if (mBean.notificationId == -1) {
                        Bundle extras = new Bundle();
                        extras.putSerializable("PushMsgBean", mBean);
                        gotoMain(MainActivity.TAG_APPOINTMENT_CALENDAR, extras);
                    } else if (NetworkUtils.isNetworkAvailable(BaseFragmentActivity.this) && NetworkUtils.isNetworkConnected(BaseFragmentActivity.this)) {
                        if (mBean.extraParts != null && mBean.extraParts.length >= 3) {
                            showPushDialog(mBean);
                        }
                        if (mBean.notificationId != -1) {
                            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            manager.cancel(mBean.notificationId);
                        }
                        // Removing the sticky broadcast stops it from being delivered again to
                        // receivers registered later, such as the next activity's.
                        removeStickyBroadcast(intent);
                    }
                }
            }
        }
    };


    public Handler messageHandler = new ActivityHandler();

    /**
     * Passes messageHandler as the login callback, so this activity's onLoggedIn or
     * onLoginCancelled hears the result.
     */
    public void onLoginExpired(){
        gotoLogin(messageHandler);
    }

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initEvents();

    public abstract void onMessage(Message message);

    /**
     * Empty by default; the int is the message id from msg.obj, or -1 when none was sent.
     */
    public void onLoginCancelled(int retMsgId) {
    }

    public void onLoggedIn(int retMsgId) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** Called when the activity is first created. **/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After the process is recreated, userInfo can be null even though the saved flag says
        // logged in, so it is reloaded from preferences.
        if(savedInstanceState != null && savedInstanceState.getBoolean("is_login")){
            if(!isLogin()) {
                BaseApplication.getInstance().restoreUserInfo();
            }
        }

        // Inflated without a parent; addLoadingView attaches it later, and NoTouchListener makes
        // it block touches while visible.
        loadingView = getLayoutInflater().inflate(R.layout.innerloading, null);
        loadingView.setOnTouchListener(new NoTouchListener());
        // Both receivers require AppConfig.broadcastPermission from the sender, matching
        // sendExitBroadcast.
        registerAppReceiver(exitReceiver, "android.intent.action.MEIMAOTECHEXIT");

        registerAppReceiver(pushReceiver, "android.intent.action.GALLABEX_PUSH_MSG");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registrations in onCreate; Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered.
        unregisterReceiver(exitReceiver);
        unregisterReceiver(pushReceiver);
    }

    @Override
    protected void onPause() {
    	super.onPause();
        JPushInterface.onPause(this);
        //mob统计分析
        MobclickAgent.onPause(this);
    }
    
    @Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Same recovery as in onCreate, for state restored after onStart.
		if(!isLogin()){
			BaseApplication.getInstance().restoreUserInfo();
		}
	}

    @Override
    protected void onResume() {
    	super.onResume();
        JPushInterface.onResume(this);
        //mob统计分析
        MobclickAgent.onResume(this);
    }

    @Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
        if(outState != null){
            // The flag written here is what onCreate checks to decide whether to restore the user.
            outState.putBoolean("is_login", isLogin());
        }
	}

	@Override
    public void setContentView(int layoutResID) {
        // Overlay is added after the content so that it draws above it; the hooks then run in the
        // order events, data, views.
        super.setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
        addLoadingView();
        initEvents();
        initData();
        initViews();
        View backBtn = findViewById(R.id.btn_back);
        if(backBtn != null){
            // A null listener means the back button calls onBackPressed.
            setBackListener(null);
        }
    }

    private synchronized void addLoadingView(){
        if(!loadingAdded){
            RelativeLayout relativeLayout = new RelativeLayout(this);
            // Container fills the content area and centers the loading view within it.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            relativeLayout.addView(loadingView, params);
            LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            relativeLayout.setLayoutParams(fillParams);
            addContentView(relativeLayout, fillParams);
            // Starts hidden; showLoading and hideLoading toggle it.
            loadingView.setVisibility(View.GONE);
            loadingAdded = true;
        }
    }

    public void setTitleText(int title_id) {
        setTitleText(getResources().getString(title_id));
    }

    public void setTitleText(String title) {
        TextView tv = (TextView) findViewById(R.id.title);
        if (tv != null)
            tv.setText(title);
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        TextView tv_head_right = (TextView) findViewById(R.id.tv_head_right);
        // Needs a tv_head_right view in the current layout, because the result of findViewById is
        // used without a null check.
        tv_head_right.setText(text);
        tv_head_right.setVisibility(View.VISIBLE);
        if (listener != null)
            tv_head_right.setOnClickListener(listener);
    }

    final class BackClickListener implements View.OnClickListener {
        private final View.OnClickListener listener;

        BackClickListener(View.OnClickListener listener){
            this.listener = listener;
        }

        public void onClick(View v) {
            if (listener != null) {
                listener.onClick(v);
            } else {
                onBackPressed();
            }
        }
    }

    public void setBackListener(View.OnClickListener listener) {
        View backBtn = findViewById(R.id.btn_back);
        if (backBtn != null)
            backBtn.setOnClickListener(new BackClickListener(listener));
    }

    public void setBackIcon(int resId){
        View backBtn = findViewById(R.id.btn_back);
        if (backBtn != null)
            backBtn.setBackgroundResource(resId);
    }

    /**
     * Receives the app's own broadcasts only: senders must hold its permission, and from Android 13
     * the receiver is not exported.
     */
    protected void registerAppReceiver(BroadcastReceiver receiver, String action) {
        // The overload that takes the export flag exists only from API 33, hence the split; both
        // branches require the same sender permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter(action), AppConfig.broadcastPermission, null, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter(action), AppConfig.broadcastPermission, null);
        }
    }

    /**
     * 显示错误信息
     * @param msg
     */
    public void showErrorMessage(Message msg) {
        if (msg.obj != null && !TextUtils.isEmpty((String)msg.obj))
            showToast((String)msg.obj);
        else
            showToast("请求失败");
    }

    public boolean isLogin(){
        return BaseApplication.getInstance().isLogin();
    }

    public String getTechId(){
        // Returns an empty string when logged out rather than touching a null userInfo.
        return isLogin() ? BaseApplication.getInstance().userInfo.techId : "";
    }

    public synchronized void showToast(final int resId) {
        Toast.makeText(BaseFragmentActivity.this, resId, Toast.LENGTH_SHORT)
                .show();
    }

    public synchronized void showToast(final CharSequence msg) {
        Toast.makeText(BaseFragmentActivity.this, msg, Toast.LENGTH_SHORT)
                .show();
    }

    public void showLoading() {
        // isShown is also false while a parent is hidden, so show only sets VISIBLE and hide acts
        // only when the overlay is actually on screen.
        if(loadingView != null && !loadingView.isShown()){
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if(loadingView != null && loadingView.isShown()){
            loadingView.setVisibility(View.GONE);
        }
    }

    public void gotoLogin(Handler handler){
        gotoLogin(handler, null);
    }

    /**
     * 跳转到登录页面
     * @param handler
     */
    public void gotoLogin(Handler handler, Bundle bundle){
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        if(bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);

        // Static and replaced on each call, so only the most recent gotoLogin caller receives the
        // login result.
        LoginActivity.callbackHandler = handler;
    }

    /**
     * 跳转到主页面
     * @param action
     * @param data
     */
    public void gotoMain(String action, Bundle data) {
        Intent intent = new Intent();
        // A null or empty action falls back to the appointment calendar tab.
        if(TextUtils.isEmpty(action))
            intent.setAction(MainActivity.TAG_APPOINTMENT_CALENDAR);
        else
            intent.setAction(action);
        intent.putExtras(data);
        // CLEAR_TOP reuses an existing MainActivity and closes activities above it; NEW_TASK lets
        // this also start from a receiver callback.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
    }

    public void gotoWebView(String url, String title, Bundle bundle) {
        Intent in = new Intent(this, WebViewActivity.class);
        if (!TextUtils.isEmpty(title)) {
            in.putExtra("title", title);
        }
        in.putExtra("url", url);
        // bundle extras are added after title and url, so a "title" or "url" key in bundle
        // overrides the arguments.
        in.putExtras(bundle);
        startActivity(in);
    }

    public void recordEvent(String event_id) {
        // Sends the event id to Umeng analytics for this activity context.
        MobclickAgent.onEvent(this, event_id);
    }
}
