/*
 * WebView that configures itself the same way from every constructor: each one stores the context
 * and then calls initWebView. initWebView sets up fit-to-screen layout, JavaScript, zoom, caching
 * and file access. It then installs a BaseWebViewClient, a BaseWebChromeClient and a
 * FileDownloadListener bound to this view.
 */
package com.gallabex.tech.module.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;

//初始化webview
public class BaseWebView extends WebView {
	
	Context context;
	
	private BaseWebChromeClient chromeClient;
	private BaseWebViewClient webViewClient;

	public BaseWebView(Context context) {
		super(context);
		this.context = context;
		initWebView();
	}
	
	public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initWebView();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initWebView();
    }
    
    
	/**
	 * Runs inside the constructor, so settings and clients are in place before any caller can load
	 * a URL.
	 */
	private void initWebView() {
		chromeClient = new BaseWebChromeClient();
		webViewClient = new BaseWebViewClient();
		WebSettings webSettings = this.getSettings();

		webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
		// Overview mode zooms out to fit the page width, and it relies on the wide viewport set
		// just above.
		webSettings.setLoadWithOverviewMode(true);// 和setUseWideViewPort(true)一起解决网页自适应问题

		webSettings.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);// 网页自适应

		webSettings.setJavaScriptEnabled(true);// 是否允许执行js
		webSettings.setSavePassword(false);

		// 设置自动保存表单数据
		webSettings.setSaveFormData(true);

		// 是否支持屏幕放大
		webSettings.setSupportZoom(true);
		// 设置是否支持多（双）点电容屏的放大缩小
		webSettings.setBuiltInZoomControls(true);
		// 初始缩放比例
		this.setInitialScale(10);

		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 缓存策略：默认
		webSettings.setDomStorageEnabled(true);// dom缓存
		webSettings.setDatabaseEnabled(true);// 数据库缓存
		webSettings.setAppCacheEnabled(true);// 应用缓存
		// 5 * 1024 * 1024 is 5,242,880 bytes.
		webSettings.setAppCacheMaxSize(5 * 1024 * 1024);// 最大5M
		webSettings.setAllowFileAccess(true);// 是否允许使用file://协议访问本地文件
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); // 提供预渲染的优先级
		// 获取触摸焦点
		this.requestFocus(View.FOCUS_DOWN);
		this.setScrollContainer(true);
		// Links stay inside this view because BaseWebViewClient returns false from
		// shouldOverrideUrlLoading.
		this.setWebViewClient(webViewClient);
		this.setWebChromeClient(chromeClient);
		// 支持下载
		this.setDownloadListener(new FileDownloadListener(this));
	}
}
