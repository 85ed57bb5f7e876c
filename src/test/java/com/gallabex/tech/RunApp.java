/*
 * Drives the whole app inside one Robolectric test. It keeps its own back stack of activity
 * controllers, opens whatever the app starts, closes what finishes and feeds results back, while
 * perform turns each text step into a tap, key, intent or server change. After every step, settle
 * runs the looper and the request threads for a while and follows activity changes; print then
 * writes the visible view tree and a PNG. Lookups go through roots(), so a popup or dialog is
 * searched before the screen below it. A step that fails is printed and the run goes on.
 */
package com.gallabex.tech;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The start command: plays the device. It starts the backend stand-in, launches the launcher
 * activity as Android would, follows each started activity, and runs the user's steps from
 * -Dapp.steps (separated by ';'):
 *   type ID TEXT | click ID | clicktext TEXT | item ID N | back | wait MS | start CLASS [KEY=VALUE ...] |
 *   broadcast ACTION [KEY=VALUE ...] | result CODE [FILE] | smscode ID MOBILE | expire
 * After each step it prints the visible views of the screen, any dialog, popup or toast, and
 * writes a screenshot PNG under target/screens. Skipped by `mvn test` (its name matches no test
 * pattern); run it with `mvn -q test -Dtest=RunApp -Dapp.steps="..."`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    /**
     * Ordered bottom to top. Each controller's request code sits at the same index in
     * requestCodes, so both lists are always added to and removed from together.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * -1 marks a plain start; 0 or more means the activity below receives this one's result when
     * it closes.
     */
    private final List<Integer> requestCodes = new ArrayList<>();
    /**
     * Screenshot counter; it prefixes each PNG name so the files sort in step order.
     */
    private int shot;
    /**
     * How many toasts have been printed; compared with the shown-toast count so only new ones are
     * printed.
     */
    private int toasts;
    /** The activity that waits for the host's answer to an outside intent, and that intent. */
    private Activity pendingCaller;
    private Intent pendingIntent;

    @Test
    public void run() throws Exception {
        // Started first, so the launch screen's requests reach the same server the tests use.
        StubServer.ensureStarted();
        // the device's shared storage is mounted (the camera writes there)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Registered under the authority media, so queries the app makes to that authority reach
        // this provider.
        Robolectric.setupContentProvider(com.gallabex.tech.mywork.DeviceMedia.class, "media"); // its pictures
        // Resolves the launcher activity from the manifest as a home screen would, limited to this
        // package.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // Takes the first match; an app with no launcher activity fails here with
        // IndexOutOfBoundsException.
        ResolveInfo info = launchers.get(0);
        launch.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        // -1 because the launch screen is not started for a result.
        open(launch, -1);
        shadowOf(Looper.getMainLooper()).idle();
        print("launch");
        // Three seconds of settling lets the launch screen finish its first requests and any
        // screen change it makes before the first step.
        settle();
        print("start");
        // With no property the string is empty, which splits into one empty step and runs nothing.
        // Step text cannot itself contain ';'.
        String steps = System.getProperty("app.steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("\n>>> " + step);
            try {
                perform(step);
            } catch (RuntimeException e) {
                System.out.println("!!! step failed: " + e);
            }
            // Also runs after a failed step, so the printout shows whatever state the step left.
            settle();
            print(step);
        }
    }

    private Activity top() {
        // Null once every activity has closed; callers that dereference it, such as back, then
        // fail.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private void perform(String step) throws Exception {
        // Splits into at most three parts, so the last part keeps its spaces. 'type et_name John
        // Smith' gives the id et_name and the text 'John Smith'; steps that take several words
        // split p[2] again.
        String[] p = step.split("\\s+", 3);
        switch (p[0]) {
            case "type": {
                EditText edit = (EditText) find(p[1]);
                // Focus comes first so focus listeners on the field run as they would for a tap;
                // 'type ID' alone clears the field.
                edit.requestFocus();
                edit.setText(p.length > 2 ? p[2] : "");
                break;
            }
            case "click":
                find(p[1]).performClick();
                break;
            case "clicktext": {
                // Takes everything after the first space, trimmed, so the text may hold spaces; it
                // must equal the whole text of a shown TextView.
                View view = findByText(step.substring(step.indexOf(' ') + 1).trim());
                if (view == null) {
                    throw new IllegalArgumentException("no view shows that text");
                }
                // Climbs from the matching label to the nearest clickable ancestor, since the
                // label may sit inside a clickable container.
                while (view != null && !view.isClickable()) {
                    if (view.getParent() instanceof AdapterView) { // a list or grid row: tap the row
                        AdapterView<?> list = (AdapterView<?>) view.getParent();
                        // Inside a list, the row goes through performItemClick so the list's item
                        // listener fires. The loop then stops on a non-clickable view, so the
                        // later isClickable check skips performClick.
                        int position = list.getPositionForView(view);
                        list.performItemClick(view, position, list.getItemIdAtPosition(position));
                        break;
                    }
                    view = view.getParent() instanceof View ? (View) view.getParent() : null;
                }
                // Null means the climb reached the top of the window without finding a clickable
                // view or a list.
                if (view == null) {
                    throw new IllegalArgumentException("no clickable view around that text");
                }
                if (view.isClickable()) {
                    view.performClick();
                }
                break;
            }
            case "item": {
                View found = find(p[1]);
                // a pull-to-refresh box: its list inside
                AdapterView<?> list = (AdapterView<?>) (found instanceof com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshBase
                        ? ((com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshBase<?>) found).getRefreshableView() : found);
                // N is the adapter position, and the child index is N minus the first visible
                // position. With first visible position 5 and N 7 this gives child 2; getChildAt
                // gives null for a row that is not laid out.
                int position = Integer.parseInt(p[2]);
                // The cast needs a ListAdapter; the item id comes from the adapter, not from the
                // list.
                ListAdapter adapter = (ListAdapter) list.getAdapter();
                list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                        adapter.getItemId(position));
                break;
            }
            case "back": {
                // A showing dialog gets the back press first, as it sits above the activity.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.onBackPressed();
                } else { // the key as a device sends it: onKeyDown, then onBackPressed on key up
                    top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            }
            case "wait":
                // Uses the same settle as after each step, so started and finished activities are
                // followed during the wait.
                settle(Long.parseLong(p[1]));
                break;
            case "start": { // string extras as KEY=VALUE, %20 for a space
                // The class is explicit, so open uses it directly without resolving it; an unknown
                // name throws ClassNotFoundException, which ends the run.
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(p[1]));
                // 'start a.b.C id=7 title=a%20b' gives the string extras id '7' and title 'a b';
                // an item without '=' throws StringIndexOutOfBoundsException.
                for (String kv : p.length > 2 ? p[2].split("\\s+") : new String[0]) {
                    intent.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1).replace("%20", " "));
                }
                open(intent, -1);
                break;
            }
            case "smscode": // types the code the stand-in texted to that mobile
                ((EditText) find(p[1])).setText(StubServer.get().state().smsCode(p[2]));
                break;
            case "expire": // the server forgets every login token (session expiry)
                StubServer.get().state().expireTokens();
                break;
            case "broadcast": {
                // Split without a limit, since every token after the action is one extra.
                String[] parts = step.split("\\s+");
                Intent intent = new Intent(parts[1]);
                // Limited to this app's receivers; delivery happens when settle runs the looper
                // after the step.
                intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
                for (int i = 2; i < parts.length; i++) {
                    String[] kv = parts[i].split("=", 2);
                    // Whole numbers become int extras and everything else becomes strings:
                    // 'count=3 name=a%20b' gives int 3 and string 'a b'. A number beyond int range
                    // throws NumberFormatException, and an item without '=' throws
                    // ArrayIndexOutOfBoundsException.
                    if (kv[1].matches("-?\\d+")) {
                        intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                    } else {
                        intent.putExtra(kv[0], kv[1].replace("%20", " "));
                    }
                }
                RuntimeEnvironment.getApplication().sendBroadcast(intent);
                break;
            }
            case "result": {
                // the host's answer to the last activity started for a result (camera, album, crop)
                Intent data = null;
                // Without FILE the data is null, as for 'result 0', which is RESULT_CANCELED.
                if (p.length > 2) {
                    // The file path becomes a file uri in the data, the way a picked picture comes
                    // back.
                    data = new Intent().setData(Uri.fromFile(new File(p[2])));
                    // a camera or crop writes the picture where the caller asked ("output")
                    Uri output = pendingIntent == null ? null : (Uri) pendingIntent.getParcelableExtra("output");
                    // The copy replaces any file already at the output path, and it runs before
                    // answer, so the caller finds the picture when its result arrives.
                    if (output != null) {
                        java.nio.file.Files.copy(new File(p[2]).toPath(), new File(output.getPath()).toPath(),
                                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                    }
                }
                // CODE is the raw int, with -1 being RESULT_OK.
                answer(Integer.parseInt(p[1]), data);
                break;
            }
            default:
                throw new IllegalArgumentException("unknown step " + p[0]);
        }
    }

    private void answer(int resultCode, Intent data) {
        // Only one result is held. Answering clears the caller, so a second result step throws
        // until the app makes another outside start for a result.
        if (pendingCaller == null) {
            throw new IllegalStateException("no activity waits for a result");
        }
        // Delivers onActivityResult with the intent the caller started, so the caller sees its own
        // request code.
        shadowOf(pendingCaller).receiveResult(pendingIntent, resultCode, data);
        pendingCaller = null;
    }

    /** Builds and shows the activity an intent names, as the system does. */
    private void open(Intent intent, int requestCode) throws Exception {
        ComponentName component = intent.getComponent();
        // No component means an implicit intent: it is resolved through the package manager, and
        // only this app's activities are built.
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null || !info.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
                // an outside app (dialer, camera, album, browser...): the host answers it
                System.out.println("--- intent for the host: " + intent);
                // Only a start for a result is remembered; a plain outside start, such as dialing,
                // is just printed.
                if (requestCode >= 0) {
                    pendingCaller = top();
                    pendingIntent = intent;
                }
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        // asSubclass throws ClassCastException when the component is not an Activity.
        Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        for (ActivityController<? extends Activity> c : stack) {
            // With CLEAR_TOP and the class already on the stack, everything above it is closed,
            // that instance gets the new intent and resumes, and nothing new is built. Without the
            // flag a second instance is stacked.
            if (c.get().getClass() == cls && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                while (top() != c.get()) {
                    close(stack.get(stack.size() - 1));
                }
                c.newIntent(intent);
                c.resume();
                return;
            }
        }
        if (!stack.isEmpty()) {
            // The old top pauses before the new one is created, the same order the system uses.
            stack.get(stack.size() - 1).pause();
        }
        System.out.println("--- start " + cls.getSimpleName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        // Added at the same index as the controller.
        requestCodes.add(requestCode);
        // setup runs create, start and resume and makes the window visible, so its views can be
        // found and drawn.
        controller.setup();
    }

    private void close(ActivityController<? extends Activity> c) {
        // The index is taken first, since both lists drop that same position.
        int index = stack.indexOf(c);
        Activity finished = c.get();
        // The activity is fully torn down before removal, even when it finished itself.
        c.pause().stop().destroy();
        stack.remove(index);
        int requestCode = requestCodes.remove(index);
        Activity below = top();
        if (below != null) {
            // For a start with a request code, the result the finished activity set goes to the
            // activity now on top, and that activity then resumes.
            if (requestCode >= 0) {
                shadowOf(below).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                        shadowOf(finished).getResultIntent());
            }
            stack.get(stack.size() - 1).resume();
        }
    }

    private void settle() throws Exception {
        // 3000 ms, which is 30 rounds of 100 ms looper time.
        settle(3000);
    }

    /** Runs the looper and the requests in flight, following started and finished activities. */
    private void settle(long millis) throws Exception {
        for (long t = 0; t < millis; t += 100) {
            // Real sleep for the request threads, then 100 ms of looper time for their posted
            // answers and any timers.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Activity top = top();
            if (top != null) {
                // Starts for a result are checked first so the request code is kept. The same
                // start also sits in the application's queue and is taken off there, or the
                // plain-start check below would open it a second time.
                IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
                if (forResult != null) {
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    open(forResult.intent, forResult.requestCode);
                    // One start is handled per round; finishing activities are checked again in
                    // the next round.
                    continue;
                }
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                open(next, -1);
                continue;
            }
            // Goes top down, so removing one leaves the indices still to visit unchanged; close
            // also resumes whatever is then on top.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    close(stack.get(i));
                }
            }
            // Once the last activity closes there is nothing left to follow, so the remaining time
            // is skipped.
            if (stack.isEmpty()) {
                System.out.println("--- the app has closed");
                return;
            }
        }
    }

    private View find(String idName) {
        // Looks up the app's ids first, then the platform's, so stock ids such as list or button1
        // are found too.
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id",
                RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) {
            id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "android");
        }
        // Roots are searched in tap order, so a dialog's view wins over a screen view with the
        // same id.
        for (View root : roots()) {
            View view = findShown(root, id);
            if (view != null) {
                return view;
            }
        }
        // Also thrown for a name that is no id at all.
        throw new IllegalArgumentException("no visible view " + idName);
    }

    /** The first shown view with the id (list rows repeat ids, e.g. a hidden one in row 0). */
    private static View findShown(View view, int id) {
        // A hidden view hides its whole subtree, so hidden rows sharing the id are passed over.
        if (!view.isShown()) {
            return null;
        }
        // Preorder: a matching parent is returned before its children are searched.
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View findByText(String text) {
        for (View root : roots()) {
            View view = findText(root, text);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // Whole-text match after String.valueOf, so styled text compares as plain text; 'OK' does
        // not match 'OK '.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The windows a tap reaches first: popup, dialog, then the top activity. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        // Only the latest popup and the latest dialog are looked at; an older one still showing
        // under them is not searched.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            roots.add(popup.getContentView());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    private void print(String step) throws Exception {
        Activity top = top();
        // Nothing is printed once the app has closed.
        if (top == null) {
            return;
        }
        System.out.println("=== screen " + top.getClass().getSimpleName());
        dump(top.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("=== dialog " + dialog.getClass().getSimpleName());
            dump(dialog.getWindow().getDecorView(), "  ");
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            System.out.println("=== popup");
            dump(popup.getContentView(), "  ");
        }
        // Prints one line per toast shown since the last print; each line carries the latest
        // toast's text, as that is the only text the shadow reports.
        while (toasts < ShadowToast.shownToastCount()) {
            toasts++;
            System.out.println("=== toast " + ShadowToast.getTextOfLatestToast());
        }
        // The dialog is drawn only while it is still showing.
        screenshot(top, dialog != null && dialog.isShowing() ? dialog : null, step);
    }

    private void dump(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        StringBuilder line = new StringBuilder();
        // NO_ID (-1) and zero are skipped; other ids are printed by their entry name.
        if (view.getId() > 0) {
            try {
                line.append('#').append(view.getResources().getResourceEntryName(view.getId())).append(' ');
            } catch (RuntimeException e) {
                // an id made at run time
            }
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                line.append('"').append(text).append("\" ");
            } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
                line.append("hint \"").append(((EditText) view).getHint()).append("\" ");
            }
        }
        if (view instanceof CompoundButton) {
            line.append(((CompoundButton) view).isChecked() ? "[on] " : "[off] ");
        }
        if (view.isSelected()) {
            line.append("[selected] ");
        }
        // An AdapterView counts as a leaf for printing, so an empty list still shows up; its rows
        // are still walked below.
        boolean leaf = !(view instanceof ViewGroup) || view instanceof AdapterView;
        // Unlabelled containers print nothing and their children keep the same indent, so nesting
        // only indents under labelled views. An unlabelled layout holding a TextView 'Hi' prints
        // the TextView at the layout's indent.
        if (line.length() > 0 || leaf) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + line.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), line.length() > 0 ? indent + "  " : indent);
            }
        }
    }

    private void screenshot(Activity activity, Dialog dialog, String step) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Zero size means no layout has happened yet; no file is written and the counter does not
        // advance.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White goes first, since a new ARGB_8888 bitmap is transparent.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (dialog != null) {
            View dialogRoot = dialog.getWindow().getDecorView();
            // Dims the whole screen, then centres the dialog on it: a 1080x1920 screen with a
            // 900x600 dialog gives an offset of (90, 660).
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
            canvas.restore();
        }
        // app.out can redirect the folder; mkdirs also creates missing parents and does nothing
        // when the folder exists.
        File dir = new File(System.getProperty("app.out", "target/screens"));
        dir.mkdirs();
        // The name joins the counter, the activity and the step, with every run of other
        // characters turned into '_': step 'click btn_confirm' on LoginActivity as shot 3 gives
        // 03-LoginActivity-click_btn_confirm.png.
        String name = String.format("%02d-%s-%s.png", shot++, activity.getClass().getSimpleName(),
                step.replaceAll("[^A-Za-z0-9]+", "_"));
        // Longer names are cut to 76 characters plus .png, 80 in all; two cut names still differ
        // by their counter prefix.
        if (name.length() > 80) {
            name = name.substring(0, 76) + ".png";
        }
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot " + file);
    }
}
