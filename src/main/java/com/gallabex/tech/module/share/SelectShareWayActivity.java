/*
 * Screen with two share choices, btn_custom and btn_wx, whose clicks go to a
 * SelectShareWayClickListener built with this activity; it ignores every Handler message and only
 * sizes its top image.
 */
package com.gallabex.tech.module.share;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.daldevia.mobile.sdk.util.DensityUtil;

public class SelectShareWayActivity extends BaseFragmentActivity {
    View.OnClickListener clickListener = new SelectShareWayClickListener(this);

    @Override
    protected void initViews() {
        setTitleText("发红包");
    }

    @Override
    public void onMessage(Message msg) {
        
    }

    @Override
    protected void initData() {
        findViewById(R.id.btn_custom).setOnClickListener(clickListener);
        findViewById(R.id.btn_wx).setOnClickListener(clickListener);
    }

    @Override
    protected void initEvents() {
        // findViewById needs the layout set in onCreate, so this must run after setContentView.
        final View top = findViewById(R.id.iv_top);
        LayoutParams params = top.getLayoutParams();
        // The height comes from DensityUtil.scaleByWidth with 640, 310 and the screen width kept
        // in BaseApplication, then is truncated to int.
        float height = DensityUtil.scaleByWidth(640.0f, 310.0f, BaseApplication.getInstance().screenWidth);
        params.height = (int)height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_share_way);

    }
}
