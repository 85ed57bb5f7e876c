/*
 * Tests the settings screen against the stub server: the cache size, working hours and version
 * check, clearing the image cache, the optional and forced update dialogs, and the notice switches
 * that persist. Before each test a 2048-byte file is written under AppConfig.cacheDir/img so the
 * cache is not empty, and then the technician logs in. open() waits until the size label leaves
 * "0.0K", since the size appears only after setup.
 */
package com.gallabex.tech.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.R;
import com.gallabex.tech.config.AppConfig;
import com.gallabex.tech.module.my.ui.NoticeSetActivity;
import com.gallabex.tech.module.my.ui.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

public class SettingTest extends MyTestBase {
    File cached;

    /**
     * Runs before every test, so each one starts with the same cached file and a fresh login.
     */
    @Before
    public void fillCache() throws Exception {
        File dir = new File(AppConfig.cacheDir, "img");
        dir.mkdirs();
        cached = new File(dir, "a.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // Only the size matters: 2048 zero bytes should show as a non-zero size in kilobytes,
            // such as "2.0K".
            out.write(new byte[2048]);
        }
        login(TECH_PHONE);
    }

    SettingActivity open() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        waitFor(() -> !text(s, R.id.tv_cash).equals("0.0K"));
        return s;
    }

    @Test
    public void settingsShowCacheHoursAndVersion() {
        SettingActivity s = open();
        // Accepts one or more digits with no leading zero, a dot, one digit and K, as in "2.0K".
        assertTrue(text(s, R.id.tv_cash).matches("[1-9]\\d*\\.\\dK"));
        assertTrue(s.findViewById(R.id.rlClearCache).isEnabled());
        assertEquals("9:00-21:00", text(s, R.id.tv_timeset));
        click(s, R.id.rlCheckUpdate);
        // With the server's default latest version the check finds nothing newer and says so in a
        // toast.
        waitFor(() -> "当前已是最新版本".equals(toast()));
        // the checked version is kept and shown on the next visit
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("已是最新版本", text(again, R.id.tvVersionStatus));
    }

    @Test
    public void clearCacheEmptiesTheFolder() {
        SettingActivity s = open();
        click(s, R.id.rlClearCache);
        clickDialog(R.id.btn_confirm);
        waitFor(() -> "0.0K".equals(text(s, R.id.tv_cash)));
        assertFalse(cached.exists());
        assertTrue(new File(AppConfig.cacheDir).exists());
    }

    @Test
    public void optionalUpdateOffersTheLink() throws Exception {
        // The versions must compare part by part as numbers. As strings, "1.10" would sort before
        // "1.3", yet here it must count as newer.
        StubServer.get().state().setLatestVersion("1.10", ""); // newer than 1.3
        SettingActivity s = open();
        click(s, R.id.rlCheckUpdate);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // An optional update's cancel button offers to postpone. Confirming opens the server's
        // download link with ACTION_VIEW.
        assertEquals("下次吧", ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle)).getText().toString());
        clickDialog(R.id.btn_confirm);
        Intent view = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://api.example/files/app.apk", view.getDataString());
        // The version found is stored and shown on a newly built SettingActivity.
        assertEquals("发现新版本1.10", text(Robolectric.buildActivity(SettingActivity.class).setup().get(), R.id.tvVersionStatus));
    }

    @Test
    public void forcedUpdateOnlyLetsTheUserLeave() throws Exception {
        // The second argument lists the versions that must update. It includes 1.3, so the update
        // is forced.
        StubServer.get().state().setLatestVersion("1.4", "1.2,1.3");
        SettingActivity s = open();
        click(s, R.id.rlCheckUpdate);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("退出", ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle)).getText().toString());
        // Back must not dismiss a forced-update dialog.
        ShadowDialog.getLatestDialog().onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Here the cancel button means exit: it sends the MEIMAOTECHEXIT broadcast, and the dialog
        // stays shown.
        clickDialog(R.id.btn_cancle);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shadowOf(BaseApplication.getInstance()).getBroadcastIntents().stream()
                .anyMatch(i -> "android.intent.action.MEIMAOTECHEXIT".equals(i.getAction())));
    }

    @Test
    public void noticeSwitchesToggleAndAreKept() {
        SettingActivity s = open();
        click(s, R.id.layout_noticeset);
        NoticeSetActivity n = follow(s, NoticeSetActivity.class);
        // The new-notice switch starts on by default.
        assertTrue(n.findViewById(R.id.iv_new_notice).isSelected());
        click(n, R.id.iv_new_notice);
        assertFalse(n.findViewById(R.id.iv_new_notice).isSelected());
        // Two clicks toggle the order switch off and on again, so it ends as it began and must
        // read back as selected.
        click(n, R.id.iv_order_notice);
        click(n, R.id.iv_order_notice);
        NoticeSetActivity back = Robolectric.buildActivity(NoticeSetActivity.class).setup().get();
        assertFalse(back.findViewById(R.id.iv_new_notice).isSelected());
        assertTrue(back.findViewById(R.id.iv_order_notice).isSelected());
        // The switch is kept in preferences under notice_new_switch; true is only the default used
        // when the key is absent.
        assertFalse(BaseApplication.getInstance().getBoolean("notice_new_switch", true));
    }
}
