/*
 * Builds the fixtures the customer tests need on top of the app test base. It logs in and reaches
 * the customer tab of MainActivity, and finds a pager page's pull list through the
 * android:switcher tag that ViewPager fragment adapters give their pages. It also fakes a pull-up
 * gesture, turns a seeded stub-server customer into the CustomerBean extra, and turns a recorded
 * launch into a real activity. Every method is static and works on Robolectric-built activities,
 * so a test usually calls login or openTab first and then open or follow.
 */
package com.gallabex.tech.customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshListView;
import com.gallabex.tech.AppTestBase;
import com.gallabex.tech.R;
import com.gallabex.tech.model.order.RedbagUser;
import com.gallabex.tech.module.customer.ui.CustomerManagerFragment;
import com.gallabex.tech.module.main.ui.MainActivity;

import org.robolectric.Robolectric;

import stubserver.StubServer;

/** Helpers shared by the customer-management tests. */
public abstract class CustomerTestBase extends AppTestBase {

    /** Logs in, opens MainActivity and its customer tab, and returns that tab's fragment. */
    static CustomerManagerFragment openTab(String phone) {
        login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(MainActivity.TAG_CUSTOMER_MANAGER);
        // Gives the tab switch time to attach the fragment before it is looked up by tag.
        settle(200);
        return (CustomerManagerFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_CUSTOMER_MANAGER);
    }

    /** The pull list of the manager tab's page i. */
    static PullToRefreshListView page(CustomerManagerFragment tab, int i) {
        // For page 1 the tag is android:switcher:<pager id>:1. If that page fragment does not
        // exist, findFragmentByTag returns null and the getView call throws.
        return (PullToRefreshListView) tab.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.manager_viewpage + ":" + i)
                .getView().findViewById(R.id.lvAllCustomer);
    }

    /** Scrolls the list to its end and drags it up, as a user asks for the next page. */
    static void pullUp(PullToRefreshListView pull) {
        ListView list = pull.getRefreshableView();
        // Selecting the last row first puts the list at its end, where an upward drag asks for
        // more rows instead of scrolling.
        list.setSelection(list.getCount() - 1);
        settle(100);
        long t = SystemClock.uptimeMillis();
        // The drag starts 10 px above the bottom edge and moves up 300 px in two steps over 150
        // ms.
        float y = pull.getHeight() - 10;
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y - 150, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, y - 300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, y - 300, 0));
    }

    /** A seeded customer as the lists hand it on. */
    static RedbagUser customer(String userId) {
        return new RedbagUser(StubServer.get().state().find("customers", "user_id", userId));
    }

    static <T extends Activity> T open(Class<T> type, RedbagUser customer) {
        return Robolectric.buildActivity(type, new Intent().putExtra("CustomerBean", customer)).setup().get();
    }

    /** Starts the screen that the given activity asked for, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // next is null when nothing was started; the error message then prints null in place of an
        // intent.
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + next);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
