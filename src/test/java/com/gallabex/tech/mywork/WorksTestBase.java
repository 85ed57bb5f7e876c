/*
 * Shared setup for the works tests: it opens MainActivity's works tab as the logged-in technician
 * and plays the system's part in start-for-result flows. follow and returnTo work as a pair:
 * follow builds the activity the caller started, and returnTo hands that activity's result back,
 * both through Robolectric shadows. pickWithCamera chains the add slot, the camera option, the
 * camera answer and the crop answer. It writes PICTURE to each output URI before delivering the
 * result, so the app finds a real file there. main is set only by openWorksTab.
 */
package com.gallabex.tech.mywork;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTabHost;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshGridView;
import com.gallabex.tech.AppTestBase;
import com.gallabex.tech.R;
import com.gallabex.tech.module.main.ui.MainActivity;
import com.gallabex.tech.module.mywork.ui.CreateMyWorkActivity;
import com.gallabex.tech.module.mywork.ui.WorkListFragment;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Opens the works tab as a logged-in technician and answers the camera and crop as the host does. */
abstract class WorksTestBase extends AppTestBase {
    /**
     * A path relative to the test run's working directory; hostWrites copies this file, so it must
     * exist there.
     */
    static final File PICTURE = new File("stubs/server/files/work1.png");
    MainActivity main;

    @After
    public void letRequestsInFlightEnd() {
        // Gives requests a test started up to a second to end, so a late reply does not land in
        // the next test.
        settle(1000);
    }

    /** Logs in, starts the main screen and opens the 我的作品 tab; waits for its first page. */
    GridView openWorksTab() {
        login(TECH_PHONE);
        // setup() takes the activity through create, start and resume.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2); // as a tap on the tab
        // Lets the tab's fragment attach before it is looked up by its tag.
        settle(200);
        WorkListFragment works = (WorkListFragment) main.getSupportFragmentManager()
                .findFragmentByTag(MainActivity.TAG_SERVER_PROJECT);
        GridView grid = ((PullToRefreshGridView) works.rootView.findViewById(R.id.myGrid)).getRefreshableView();
        // A count above one means the first page arrived, since the create cell alone already
        // counts as one.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 1);
        return grid;
    }

    static void tapItem(AdapterView<?> view, int position) {
        // Passes the position as the id as well, and uses the laid-out child, so the position must
        // be on screen.
        view.performItemClick(view.getChildAt(position), position, position);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Builds the screen the caller started for a result, as the system does. */
    static <T extends Activity> T follow(Activity caller, Class<T> cls) {
        // Takes the caller's next recorded start-for-result, so each follow matches one start, in
        // order.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Hands the finished screen's result back to its caller. */
    static void returnTo(Activity caller, Activity finished) {
        // receiveResult matches the request by this intent; follow passed it unchanged to the
        // built activity, so it finds the caller's request.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** Taps the add slot, picks 拍照, and answers the camera and then the crop with a picture file. */
    static String pickWithCamera(CreateMyWorkActivity activity) throws Exception {
        // Set before the tap, so the camera flow sees mounted external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Position 0 of the picture grid is the add slot.
        tapItem((AdapterView<?>) activity.findViewById(R.id.grid), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The file exists before RESULT_OK is delivered, so anything that reads the output on that
        // result finds PICTURE's bytes; the null data intent matches a capture made with
        // EXTRA_OUTPUT.
        hostWrites((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The camera result must be followed at once by a started crop, or the assertion below
        // fails.
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri output = crop.intent.getParcelableExtra("output");
        hostWrites(output);
        // An empty but non-null data intent: the cropped picture is read back from the output URI,
        // whose path is returned to the test.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        return output.getPath();
    }

    static void hostWrites(Uri uri) throws Exception {
        // REPLACE_EXISTING lets the same URI be written again on a later call.
        Files.copy(PICTURE.toPath(), new File(uri.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
