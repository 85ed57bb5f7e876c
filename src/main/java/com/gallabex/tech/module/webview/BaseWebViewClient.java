/*
 * WebViewClient whose shouldOverrideUrlLoading returns false, so the WebView loads each navigated
 * URL itself.
 */
package com.gallabex.tech.module.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BaseWebViewClient extends WebViewClient {
	

   @Override  
    public boolean shouldOverrideUrlLoading(WebView view, String url) {  
        return false;  
    } 

}
