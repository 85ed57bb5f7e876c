/*
 * Screen that shows a BaseWebView driven by Intent extras: url is loaded, title sets the header
 * (falling back to the app name when empty), and type "type_share_home_page" adds a share button.
 * initEvents must run before initViews, since initViews calls loadUrl on the webView that
 * initEvents looks up.
 */
package com.gallabex.tech.module.webview;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;

public class WebViewActivity extends BaseFragmentActivity {
	public BaseWebView webView;
	public String type;

	@Override
	public void onMessage(Message msg) {

	}

	@Override
	protected void initViews() {
		String title = this.getIntent().getStringExtra("title");
		String url = this.getIntent().getStringExtra("url");
		type = this.getIntent().getStringExtra("type");

		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}

		if (!TextUtils.isEmpty(title)) {
			setTitleText(title);
		} else {
			setTitleText(R.string.app_name);
		}
		
		if("type_share_home_page".equals(type)){
			setRightButton("分享", shareClickListener);
		}
	}
	
	/**
	 * Field initialisers run at construction, so this listener already exists when initViews
	 * passes it to setRightButton.
	 */
	private View.OnClickListener shareClickListener = new HomePageShareClickListener(this);

	
	@Override
	protected void initData() {

	}

	@Override
	protected void initEvents() {
		webView = (BaseWebView) findViewById(R.id.webview);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Back first walks the WebView history; the activity handles the key only when there is no
		// earlier page or no webView.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (null != webView && webView.canGoBack()) {
				webView.goBack(); // goBack()表示返回WebView的上一页面
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
	}
}
