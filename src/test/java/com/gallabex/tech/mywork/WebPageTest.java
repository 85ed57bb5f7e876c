/*
 * Tests the web view screen. Opened from the main activity with a URL, a title and a share-type
 * bundle, it loads the URL and shows the title. Its header button starts the share screen, and a
 * download is handed to the system as a view intent. Opened with only a URL, it uses the
 * application name as its title.
 */
package com.gallabex.tech.mywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.gallabex.tech.AppTestBase;
import com.gallabex.tech.R;
import com.gallabex.tech.module.main.ui.MainActivity;
import com.gallabex.tech.module.share.ShareHomePageActivity;
import com.gallabex.tech.module.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WebPageTest extends AppTestBase {
    static final String HOME = "http://api.example/files/home.html?tech=1002";

    @Test
    public void pageLoadsWithItsTitleSharesAndHandsDownloadsToTheSystem() {
        login(TECH_PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bundle type = new Bundle();
        type.putString("type", "type_share_home_page");
        main.gotoWebView(HOME, "美发预约", type);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        assertEquals(HOME, shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("美发预约", ((android.widget.TextView) web.findViewById(R.id.title)).getText().toString());

        click(web, R.id.tv_head_right);
        Intent share = shadowOf(web).getNextStartedActivity();
        assertEquals(ShareHomePageActivity.class.getName(), share.getComponent().getClassName());
        // The default here is true, so the assertion passes only if the extra is present and
        // false.
        assertFalse(share.getBooleanExtra("showAll", true));

        String apk = "http://api.example/files/app.apk";
        // The listener is called directly with the package-archive MIME type and a length of 10.
        // The test checks only that the URL is passed on as an ACTION_VIEW intent.
        shadowOf(web.webView).getDownloadListener().onDownloadStart(apk, "ua", "", "application/vnd.android.package-archive", 10L);
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(apk, download.getDataString());
    }

    @Test
    public void pageWithoutTitleTakesTheAppName() {
        Intent intent = new Intent().putExtra("url", HOME);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Without a title extra the header falls back to the app_name string resource.
        assertEquals(web.getString(R.string.app_name), ((android.widget.TextView) web.findViewById(R.id.title)).getText().toString());
    }
}
