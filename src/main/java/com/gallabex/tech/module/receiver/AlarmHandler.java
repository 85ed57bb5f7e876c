/*
 * Passes heartbeat replies to the AlarmReceiver given at construction: code 110 with a non-null
 * TechOperation reaches onHeartbeat, while other codes, such as the 1999 and 9999 that
 * HeartbeatTask sends on errors, are dropped.
 */
package com.gallabex.tech.module.receiver;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.message.TechOperation;

class AlarmHandler extends Handler {
    final AlarmReceiver receiver;

    AlarmHandler(AlarmReceiver alarmReceiver) {
        receiver = alarmReceiver;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 110://心跳成功

                if (msg.obj != null) {
                    receiver.onHeartbeat((TechOperation) msg.obj);
                }

                break;
            default:
                break;
        }
    }
}
