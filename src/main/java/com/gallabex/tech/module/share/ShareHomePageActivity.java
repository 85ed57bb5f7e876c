/*
 * Share sheet whose clicks on the empty area, cancel, the two Wx rows and the home-page row all go
 * to one ShareHomePageClickListener built with this activity. ShareHelper is created in initViews
 * and kept in a package-visible field, and no Handler messages are handled.
 */
package com.gallabex.tech.module.share;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.module.share.util.ShareHelper;

public class ShareHomePageActivity extends BaseFragmentActivity {
    ShareHelper shareUtil;
    
    private boolean showAll = true;

    View.OnClickListener clickListener = new ShareHomePageClickListener(this);

    @Override
    protected void initViews() {
        shareUtil = new ShareHelper(this);
        
        // Defaults to true when the caller omits showAll.
        showAll = getIntent().getBooleanExtra("showAll", true);
        
        // Hidden from the start, so the listener attached in initData gets no clicks from this row
        // unless it is shown again.
        findViewById(R.id.layout_home_page).setVisibility(View.GONE);
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    protected void initData() {
        findViewById(R.id.view_empty).setOnClickListener(clickListener);
        findViewById(R.id.tv_cancle).setOnClickListener(clickListener);
        findViewById(R.id.layout_wx_friends).setOnClickListener(clickListener);
        findViewById(R.id.layout_wx_pyq).setOnClickListener(clickListener);
        findViewById(R.id.layout_home_page).setOnClickListener(clickListener);
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_home_page);

    }
}
