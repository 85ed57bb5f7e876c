/*
 * Turns a page's download into an ACTION_VIEW intent for its url, started from the BaseWebView's
 * context; the user agent, disposition, mime type and length are not used.
 */
package com.gallabex.tech.module.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download the page starts to the system, which opens the url in the app that handles it.
 */
class FileDownloadListener implements DownloadListener {

	final BaseWebView webView;

	FileDownloadListener(BaseWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try {
			webView.context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// With no app to handle the url, the exception is only logged and nothing is
			// downloaded.
			e.printStackTrace();
		}
	}
}
