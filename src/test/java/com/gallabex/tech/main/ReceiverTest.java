/*
 * Sends JPush broadcasts with the SDK's actions and extras, addressed to the app's package, and
 * checks what the receivers do. A received notification shows a confirm dialog whose button
 * reopens MainActivity on the calendar at the pushed day. An opened notification starts
 * MainActivity with the parsed message. A heartbeat alarm leads to a server call whose answer is
 * logged. EXTRA is built from tomorrow's date, so the pushed appointment always falls on the
 * calendar's second day.
 */
package com.gallabex.tech.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.daldevia.mobile.sdk.log.Logger;
import com.gallabex.tech.AppTestBase;
import com.gallabex.tech.R;
import com.gallabex.tech.module.main.ui.MainActivity;
import com.gallabex.tech.module.receiver.PushMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** JPush broadcasts as the SDK sends them, and the heartbeat alarm. */
public class ReceiverTest extends AppTestBase {
    /**
     * Tomorrow as yyyyMMdd, taken from now plus 86,400,000 ms, which is one day.
     */
    private static final String TOMORROW = new java.text.SimpleDateFormat("yyyyMMdd")
            .format(new java.util.Date(System.currentTimeMillis() + 86400000L));
    /**
     * The extra field holds '#'-separated parts: a date-time (tomorrow followed by 1000), a title
     * and a content line. The dialog shows parts 1 and 2, and PushMessage exposes them as
     * extraParts.
     */
    private static final String EXTRA = "{\"type\":\"1\",\"extra\":\"" + TOMORROW + "1000#新的预约#客户预约了明天10:00\"}";

    /**
     * setPackage makes each broadcast explicit to this app, so only its receivers get it.
     */
    private static Intent jpush(String action) {
        return new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, EXTRA);
    }

    @Test
    public void receivedPushShowsADialogThatOpensTheCalendar() {
        login(TECH_PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Moves to the centre tab first, so that landing back on tab 0 later proves the dialog's
        // intent switched tabs.
        controller.newIntent(new Intent(MainActivity.TAG_MY_CENTER));
        RuntimeEnvironment.getApplication().sendBroadcast(
                jpush(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("新的预约", ((TextView) dialog.findViewById(R.id.tv_confirm_title)).getText().toString());
        assertEquals("客户预约了明天10:00", ((TextView) dialog.findViewById(R.id.tv_confirm_content)).getText().toString());
        // Confirming makes MainActivity start itself with the calendar action. The test delivers
        // that intent through newIntent, as the system would for the running activity.
        dialog.findViewById(R.id.btn_confirm).performClick();
        Intent toMain = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.TAG_APPOINTMENT_CALENDAR, toMain.getAction());
        controller.newIntent(toMain);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
        assertTrue(main.findViewById(R.id.layout_two).isSelected()); // the pushed day: tomorrow
    }

    @Test
    public void openedPushStartsMainOnTheCalendar() {
        // No activity is running and nobody is logged in here; the receiver alone starts
        // MainActivity.
        RuntimeEnvironment.getApplication().sendBroadcast(jpush(JPushInterface.ACTION_NOTIFICATION_OPENED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(MainActivity.TAG_APPOINTMENT_CALENDAR, started.getAction());
        // extraParts[1] is the title part of the '#'-separated extra.
        assertEquals("新的预约", ((PushMessage) started.getSerializableExtra("PushMsgBean")).extraParts[1]);
    }

    @Test
    public void heartbeatAlarmReachesTheServerAndItsAnswerTheReceiver() {
        // Turned on so that the receiver's debug line reaches ShadowLog, and turned off again at
        // the end.
        Logger.enabled = true;
        Intent alarm = new Intent("com.gallabex.tech.HEARTBEAT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        login(TECH_PHONE);
        RuntimeEnvironment.getApplication().sendBroadcast(alarm);
        // Waits for a DEBUG line under the alarmReceiver tag that starts with "heartbeat: 20",
        // which needs the server's answer to have come back.
        waitFor(() -> ShadowLog.getLogsForTag("alarmReceiver").stream()
                .anyMatch(l -> l.type == Log.DEBUG && l.msg.startsWith("heartbeat: 20")));
        Logger.enabled = false;
    }
}
