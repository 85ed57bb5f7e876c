/*
 * On each alarm broadcast, starts a HeartbeatTask when BaseApplication reports a logged-in user,
 * and otherwise only logs. The task replies through the AlarmHandler held in the handler field,
 * which calls onHeartbeat for a successful reply.
 */
package com.gallabex.tech.module.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.module.receiver.request.HeartbeatTask;
import com.daldevia.mobile.sdk.log.Logger;

import com.gallabex.tech.model.message.TechOperation;

/**  
 * 定时接收
 */
public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Replies from the heartbeat request come back to this handler, which hands a non-null reply to
     * onHeartbeat.
     */
    private Handler handler = new AlarmHandler(this);

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("alarmReceiver", "---------");

        //如果登录了，发送心跳
        if (BaseApplication.getInstance().isLogin()) {
            new HeartbeatTask(handler).execute();
        }

    }

    /**
     * Reached only from AlarmHandler on code 110, where operation has already been checked for
     * null.
     */
    final void onHeartbeat(TechOperation operation) {
        Logger.debug("alarmReceiver", "heartbeat: " + operation.operationTime);

    }

}
