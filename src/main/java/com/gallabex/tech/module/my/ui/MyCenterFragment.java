/*
 * Shows the profile tab: a set of rows and icons that share one MyCenterClickListener, plus a
 * header filled from the logged-in user's cached userInfo. The header is filled once during setup
 * (initListener) and again on every resume, so it shows whatever userInfo holds when the tab comes
 * back into view. When no user is logged in, the header is left as the layout or an earlier
 * refresh set it.
 */
package com.gallabex.tech.module.my.ui;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.BaseFragment;
import com.gallabex.tech.R;
import com.gallabex.tech.image.ImageLoader;

public class MyCenterFragment extends BaseFragment {

    /**
     * One listener instance serves every clickable view on the tab and dispatches on the view id.
     */
    View.OnClickListener clickListener = new MyCenterClickListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_center;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void initData(View rootView) {
        // All nine ids registered here have a matching case in MyCenterClickListener.
        rootView.findViewById(R.id.layout_cash).setOnClickListener(clickListener);
        rootView.findViewById(R.id.layout_order).setOnClickListener(clickListener);
        rootView.findViewById(R.id.layout_data).setOnClickListener(clickListener);
        rootView.findViewById(R.id.layout_comment).setOnClickListener(clickListener);
        rootView.findViewById(R.id.iv_setting).setOnClickListener(clickListener);
        rootView.findViewById(R.id.layout_usercenter).setOnClickListener(clickListener);
        rootView.findViewById(R.id.layout_share).setOnClickListener(clickListener);
        rootView.findViewById(R.id.layout_service_project).setOnClickListener(clickListener);
        rootView.findViewById(R.id.iv_barcode).setOnClickListener(clickListener);
    }

    @Override
    public void initListener(View rootView) {
        // This is the first fill of the header. onResume repeats it later.
        refreshUserInfo();
    }

    @Override
    public void onMessage(Message msg) {

    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        // activity and rootView come from BaseFragment. The early return keeps a logged-out user's
        // screen from reading userInfo.
        if (!activity.isLogin()) {
            return;
        }
        // Views are looked up on each refresh rather than cached in fields.
        TextView tv_name = (TextView) rootView.findViewById(R.id.tv_name);
        TextView tv_mark = (TextView) rootView.findViewById(R.id.tv_mark);
        TextView tv_tuijian = (TextView) rootView.findViewById(R.id.tv_tuijian);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.ivUserHead);
        tv_name.setText(BaseApplication.getInstance().userInfo.name);
        tv_mark.setText(BaseApplication.getInstance().userInfo.remark);
        tv_tuijian.setText(BaseApplication.getInstance().userInfo.techId);
        // The avatar is loaded from the user's head portrait URL by ImageLoader.
        ImageLoader.displayImage(BaseApplication.getInstance().userInfo.headPortraitUrl, imageView);
        ImageView ivSex = (ImageView) rootView.findViewById(R.id.iv_sex);
        // Only "2" shows the female icon; any other value, including empty, shows the male one.
        // gender must not be null.
        if (BaseApplication.getInstance().userInfo.gender.equals("2")) {
            ivSex.setImageResource(R.drawable.mmshop_my_icon_female);
        } else {
            ivSex.setImageResource(R.drawable.mmshop_my_icon_male);
        }
    }

}
