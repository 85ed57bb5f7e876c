/*
 * Checks MainActivity's tab host: four labelled tabs with the calendar page first; onNewIntent
 * switching to the tab named by the intent action and creating its fragment under that tag; any
 * other action falling back to tab 0; and the permissions and flags of the broadcast receivers it
 * registers. The second test makes the first push-alias call report code 6002 and checks that the
 * alias becomes the technician id after a delayed retry. Tab switching relies on RealTabHost
 * letting TabHost run its real code.
 */
package com.gallabex.tech.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.gallabex.tech.AppTestBase;
import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.R;
import com.gallabex.tech.config.AppConfig;
import com.gallabex.tech.module.calendar.ui.AppointmentPage;
import com.gallabex.tech.module.customer.ui.CustomerManagerFragment;
import com.gallabex.tech.module.main.ui.MainActivity;
import com.gallabex.tech.module.my.ui.MyCenterFragment;
import com.gallabex.tech.module.mywork.ui.WorkListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

public class MainTabsTest extends AppTestBase {

    @Test
    public void fourTabsOpenTheirFragmentsAndIntentsPickTheTab() {
        login(TECH_PHONE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        TabWidget widget = tabs.getTabWidget();
        // Labels in tab order: the indicator at index i must show names[i] in its tv_desc view.
        String[] names = {"预约日历", "客户管理", "我的作品", "个人中心"};
        assertEquals(4, widget.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((TextView) widget.getChildTabViewAt(i).findViewById(R.id.tv_desc)).getText());
        }
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_APPOINTMENT_CALENDAR)
                instanceof AppointmentPage);

        // Action i selects tab i + 1, because tab 0 is the calendar opened at setup. Each action
        // string also serves as the tag of its fragment.
        String[] actions = {MainActivity.TAG_CUSTOMER_MANAGER, MainActivity.TAG_SERVER_PROJECT, MainActivity.TAG_MY_CENTER};
        Class<?>[] pages = {CustomerManagerFragment.class, WorkListFragment.class, MyCenterFragment.class};
        for (int i = 0; i < 3; i++) {
            controller.newIntent(new Intent(actions[i]));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i + 1, tabs.getCurrentTab());
            assertTrue(widget.getChildTabViewAt(i + 1).isSelected());
            assertTrue(pages[i].isInstance(main.getSupportFragmentManager().findFragmentByTag(actions[i])));
        }
        // An action that names no tab selects tab 0.
        controller.newIntent(new Intent("other"));
        assertEquals(0, tabs.getCurrentTab());

        // the exit, push and logout receivers are not exported and take broadcasts only from senders holding the app's permission
        int own = 0;
        // Picks out the app's own exit, push and logout receivers by the first action of each
        // filter. Each must require AppConfig.broadcastPermission and carry RECEIVER_NOT_EXPORTED,
        // which is checked by masking the flags.
        for (ShadowApplication.Wrapper w : shadowOf(main.getApplication()).getRegisteredReceivers()) {
            if (w.intentFilter.getAction(0).matches("android.intent.action.(MEIMAOTECHEXIT|GALLABEX_PUSH_MSG|LOGOUTFINISH)")) {
                assertEquals(AppConfig.broadcastPermission, w.broadcastPermission);
                assertEquals(Context.RECEIVER_NOT_EXPORTED, w.flags & Context.RECEIVER_NOT_EXPORTED);
                own++;
            }
        }
        assertTrue(own >= 3);
        // Sent with the permission, as the app's own sender would send it, so the registered
        // logout receiver accepts it and finishes MainActivity.
        main.sendBroadcast(new Intent("android.intent.action.LOGOUTFINISH"), AppConfig.broadcastPermission);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aliasIsTheTechIdAndRetriedAfterATimeout() {
        login(TECH_PHONE);
        // Starts with no alias and makes the next alias call return result code 6002, after which
        // MainActivity schedules a retry.
        JPushInterface.alias = null;
        JPushInterface.nextResultCode = 6002;
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, JPushInterface.alias); // the first try timed out
        // Advancing the looper clock by 20 seconds runs the delayed retry. The retry uses the
        // logged-in technician's id, which is 1002 for TECH_PHONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertNotNull(BaseApplication.getInstance().userInfo);
        assertEquals("1002", JPushInterface.alias);
    }
}
