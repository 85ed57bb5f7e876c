/*
 * Empty WebChromeClient subclass installed by BaseWebView; default chrome behaviour applies
 * unchanged.
 */
package com.gallabex.tech.module.webview;

import android.webkit.WebChromeClient;

public class BaseWebChromeClient extends WebChromeClient {
}
