/*
 * Handles JPush broadcasts by action. Registration, custom-message, rich-push and
 * connection-change intents are only logged. For a received notification, a non-empty extra JSON
 * becomes a PushMessage tagged with the notification ID and is rebroadcast as
 * android.intent.action.GALLABEX_PUSH_MSG under AppConfig.broadcastPermission. For an opened
 * notification, a PushMessage of type "1" opens MainActivity through openPushMessage, and any
 * other type is rebroadcast the same way.
 */
package com.gallabex.tech.module.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.gallabex.tech.config.AppConfig;
import com.gallabex.tech.module.main.ui.MainActivity;
import com.daldevia.mobile.sdk.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义推送接收器
 */
public class PushReceiver extends BroadcastReceiver {

    /**
     * Puts each bundle entry on its own line for the log. The notification ID is read as an int
     * and the connection flag as a boolean, since those keys are not stored as strings; every
     * other key is read as a string.
     */
    private static String dumpBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    public void openPushMessage(Context context, Bundle bundle) {
        Intent intent = new Intent();
        // MainActivity receives TAG_APPOINTMENT_CALENDAR as its action plus the caller's extras,
        // which for an opened push hold the PushMessage under PushMsgBean.
        intent.setAction(MainActivity.TAG_APPOINTMENT_CALENDAR);
        // NEW_TASK is needed because a receiver's context is not an Activity; CLEAR_TOP closes any
        // activities above an existing MainActivity in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(context, MainActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        Logger.debug("JPush",
                "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + dumpBundle(bundle));

        //注册到服务器成功
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Logger.debug("JPush", "[MyReceiver] 接收Registration Id : " + regId);

        }
        //接收自定义消息
        else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Logger.debug("JPush",
                    "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        }
        //接收到通知栏消息
        else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // Bundle.getInt yields 0 when the key is absent, so a missing ID becomes 0.
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Logger.debug("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

            //如果接受到后台消息，则处理当前消息
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);

            if (!TextUtils.isEmpty(extra)) {
                try {
                    // Text that is not a JSON object throws JSONException, which is caught below,
                    // so the notification is then dropped with no broadcast.
                    JSONObject extraJson = new JSONObject(extra);
                    PushMessage pushMessage = new PushMessage(extraJson);
                    pushMessage.notificationId = notificationId;

                    //通知消息界面刷新
                    Intent pushIntent = new Intent("android.intent.action.GALLABEX_PUSH_MSG");
                    pushIntent.putExtra("PushMsgBean", pushMessage);
                    // Only receivers holding AppConfig.broadcastPermission get this broadcast; the
                    // PushMessage travels as the PushMsgBean extra.
                    context.sendBroadcast(pushIntent, AppConfig.broadcastPermission);
                } catch (JSONException e) {
                    //pass
                }
            }
        }
        //点击通知栏消息
        else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Logger.debug("JPush", "[MyReceiver] 用户点击打开了通知");

            //如果接受到后台消息，则处理当前消息
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            if (!TextUtils.isEmpty(extra)) {
                try {
                    JSONObject extraJson = new JSONObject(extra);
                    // notificationId keeps its default of -1 on this path.
                    PushMessage pushMessage = new PushMessage(extraJson);

                    // A different or missing type, including null, takes the rebroadcast branch.
                    if ("1".equals(pushMessage.type)) {
                        //打开主界面处理
                        Bundle extras = new Bundle();
                        extras.putSerializable("PushMsgBean", pushMessage);
                        openPushMessage(context, extras);

                    } else {
                        //通知消息界面刷新
                        Intent pushIntent = new Intent("android.intent.action.GALLABEX_PUSH_MSG");
                        pushIntent.putExtra("PushMsgBean", pushMessage);
                        context.sendBroadcast(pushIntent, AppConfig.broadcastPermission);
                    }

                } catch (JSONException e) {
                    //pass
                }
            }

        }
        //富文本
        else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Logger.debug("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + extra);
        }
        //连接消息
        else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Read from the intent rather than the bundle, defaulting to false when the extra is
            // absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Logger.warn("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to "
                    + connected);
        }
        //其他
        else {
            Logger.debug("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

}
