/*
 * Click listener for WebViewActivity's right title button. A click on tv_head_right opens
 * ShareHomePageActivity with showAll false, but only when the activity's type is
 * "type_share_home_page"; clicks on other views do nothing.
 */
package com.gallabex.tech.module.webview;

import android.content.Intent;
import android.view.View;

import com.gallabex.tech.R;
import com.gallabex.tech.module.share.ShareHomePageActivity;

class HomePageShareClickListener implements View.OnClickListener {
	final WebViewActivity activity;

	HomePageShareClickListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_head_right: //分享
			if("type_share_home_page".equals(activity.type)){
			   activity.startActivity(new Intent(activity, ShareHomePageActivity.class).putExtra("showAll", false));
			}
			break;
		}
	}
}
