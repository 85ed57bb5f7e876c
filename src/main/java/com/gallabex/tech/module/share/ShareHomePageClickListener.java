/*
 * Handles clicks on ShareHomePageActivity's share sheet. The empty area and the cancel text close
 * the activity. The two WeChat entries share the user's home page through the activity's
 * shareUtil, and the home-page entry opens it in the activity's web view. All share data is read
 * from the application's userInfo at the moment of the click, not cached here.
 */
package com.gallabex.tech.module.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.R;

class ShareHomePageClickListener implements View.OnClickListener {

    final ShareHomePageActivity activity;

    ShareHomePageClickListener(ShareHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_empty:
            case R.id.tv_cancle:
                activity.finish();
                break;
            case R.id.layout_wx_friends:
                // Sharing to friends passes two titles, the portrait URL and the home page; the
                // moments branch below passes only the first title.
                activity.shareUtil.shareToWxFriends(BaseApplication.getInstance().userInfo.shareTitle1,
                        BaseApplication.getInstance().userInfo.shareTitle2,
                        BaseApplication.getInstance().userInfo.headPortraitUrl,
                        BaseApplication.getInstance().userInfo.homePage);
                break;
            case R.id.layout_wx_pyq:
                activity.shareUtil
                        .shareToWxMoments(BaseApplication.getInstance().userInfo.shareTitle1,
                                BaseApplication.getInstance().userInfo.headPortraitUrl,
                                BaseApplication.getInstance().userInfo.homePage);
                break;
            case R.id.layout_home_page:
                // Nothing opens when homePage is null or empty. Otherwise the bundle's type tag
                // goes along with the web view request.
                if (!TextUtils.isEmpty(BaseApplication.getInstance().userInfo.homePage)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "type_share_home_page");
                    activity.gotoWebView(BaseApplication.getInstance().userInfo.homePage, "美发预约", bundle);
                }
                break;
        }
    }
}
