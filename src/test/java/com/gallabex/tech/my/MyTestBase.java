/*
 * Helpers for the personal-centre tests, built on AppTestBase. They open MainActivity on the
 * centre tab, start the activity a click asked for, read text views, press dialog buttons and read
 * the latest toast. All of them work through Robolectric shadows, so each one reads what the
 * activity under test queued or showed last.
 */
package com.gallabex.tech.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.gallabex.tech.AppTestBase;
import com.gallabex.tech.module.main.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers shared by the personal-centre tests. */
public abstract class MyTestBase extends AppTestBase {

    /** Starts the screen that the given activity asked for, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the next queued start, so each call consumes one launch; a click that launched two
        // screens needs two calls.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails when nothing was launched or another class was launched. The null check comes
        // first so getComponent is never called on null.
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + next);
        }
        // Builds the target with the same intent that requested it, so its action and extras reach
        // the new screen.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Opens MainActivity on its "个人中心" tab the way the app does it (onNewIntent with the tab action). */
    static MainActivity openCentreTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.newIntent(new Intent(MainActivity.TAG_MY_CENTER));
        // Gives the centre fragment 300 ms to load its data before the caller reads its views.
        settle(300);
        return main.get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a button of the dialog on top, by its id. */
    static void clickDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
