/*
 * Fills the profile screen from BaseApplication's userInfo, and only when the user is logged in.
 * Taps on six rows go to one UserInfoClickListener. A 115 message carries a new nickname, which is
 * written into userInfo, shown, and saved. A RESULT_OK for request code 101 re-reads the profile
 * and award texts from userInfo, the same fields UpdateInfoActivity updates and saves before it
 * finishes with RESULT_OK.
 */
package com.gallabex.tech.module.my.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.model.profile.ShopAddress;
import com.gallabex.tech.image.ImageLoader;
import com.gallabex.tech.view.CustomDialog;
import com.gallabex.tech.view.NickNameDialog;

public class UserInfoActivity extends BaseFragmentActivity {

	@Override
	protected void initViews() {
		setTitleText("个人资料");
		if (isLogin()) {
			// 显示个人信息
			TextView tv_name = (TextView) findViewById(R.id.tv_name);
			TextView tv_nick = (TextView) findViewById(R.id.tv_nick);
			TextView tv_sex = (TextView) findViewById(R.id.tv_sex);
			TextView tv_profile = (TextView) findViewById(R.id.tv_profile);
			TextView tv_reward = (TextView) findViewById(R.id.tv_reward);
			TextView tv_servertype = (TextView) findViewById(R.id.tv_server_type);
			TextView tv_id = (TextView) findViewById(R.id.tv_id);
			ImageView iv = (ImageView) findViewById(R.id.ivUserHead);

			ImageLoader.displayImage(BaseApplication.getInstance().userInfo.headPortraitUrl, iv);
			tv_name.setText(BaseApplication.getInstance().userInfo.name);
			tv_nick.setText(BaseApplication.getInstance().userInfo.aliasName);
			// Only the exact string "1" shows 男. Every other value shows 女.
			tv_sex.setText(BaseApplication.getInstance().userInfo.gender.equals("1") ? "男" : "女");
			tv_profile.setText(BaseApplication.getInstance().userInfo.profileInfo);
			tv_reward.setText(BaseApplication.getInstance().userInfo.awardInfo);
			tv_servertype.setText(BaseApplication.getInstance().userInfo.serviceTypeName);
			tv_id.setText(BaseApplication.getInstance().userInfo.techId);

			// 服务店铺
			LinearLayout layout_address_1 = (LinearLayout) findViewById(R.id.layou_address_1);
			LinearLayout layout_address_2 = (LinearLayout) findViewById(R.id.layou_address_2);
			TextView tv_address_1 = (TextView) findViewById(R.id.tv_shop_address_1);
			TextView tv_week_1 = (TextView) findViewById(R.id.tv_week_1);
			TextView tv_address_2 = (TextView) findViewById(R.id.tv_shop_address_2);
			TextView tv_week_2 = (TextView) findViewById(R.id.tv_week_2);
			// A null list hides both address rows. One entry shows row 1 and hides row 2. Two or
			// more entries show both rows, and entries after the second are not shown. An empty
			// list hides row 2 and leaves row 1 at its layout default.
			if (BaseApplication.getInstance().userInfo.shopAddressList!=null) {
				int size=BaseApplication.getInstance().userInfo.shopAddressList.size();
				if (size>=1) {
					layout_address_1.setVisibility(View.VISIBLE);
					tv_address_1.setText(((ShopAddress) BaseApplication.getInstance().userInfo.shopAddressList.get(0)).shopAddress);
					tv_week_1.setText(((ShopAddress) BaseApplication.getInstance().userInfo.shopAddressList.get(0)).workDesc);
				} if (size>=2) {
					layout_address_2.setVisibility(View.VISIBLE);
					tv_address_2.setText(((ShopAddress) BaseApplication.getInstance().userInfo.shopAddressList.get(1)).shopAddress);
					tv_week_2.setText(((ShopAddress) BaseApplication.getInstance().userInfo.shopAddressList.get(1)).workDesc);
				} else {
					layout_address_2.setVisibility(View.GONE);
				}
			} else {
				layout_address_1.setVisibility(View.GONE);
				layout_address_2.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		// The nickname is applied to userInfo before it is shown, and then persisted.
		case 115:
			String nickName = (String) msg.obj;
			BaseApplication.getInstance().userInfo.aliasName = nickName;
			TextView tvNickName = (TextView) findViewById(R.id.tv_nick);
			tvNickName.setText(BaseApplication.getInstance().userInfo.aliasName);
			BaseApplication.getInstance().saveUserInfo();
			break;
		}
	}

	@Override
	protected void initData() {
		findViewById(R.id.tv_logout).setOnClickListener(clickListener);
		findViewById(R.id.layout_nick).setOnClickListener(clickListener);
		// 设置密码
		findViewById(R.id.layout_set_pwd).setOnClickListener(clickListener);
		// 绑定设备
		findViewById(R.id.layout_barcode).setOnClickListener(clickListener);
		// 奖励描述
		findViewById(R.id.layout_reward).setOnClickListener(clickListener);
		// 简介
		findViewById(R.id.layout_profile).setOnClickListener(clickListener);
	}

	/**
	 * Left empty because every view is looked up where it is used.
	 */
	@Override
	protected void initEvents() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code leaves the shown texts as they were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 101:
				TextView tv_profile = (TextView) findViewById(R.id.tv_profile);
				TextView tv_reward = (TextView) findViewById(R.id.tv_reward);
				tv_profile.setText(BaseApplication.getInstance().userInfo.profileInfo);
				tv_reward.setText(BaseApplication.getInstance().userInfo.awardInfo);
				break;
			}
		}
	}

	/**
	 * 显示昵称修改
	 */
	final void showNickNameDialog() {
		// 弹出昵称弹窗
		NickNameDialog dialog = new NickNameDialog(this, new NickNameListener(this));
		dialog.show();
	}

	/**
	 * 显示登出窗口
	 */
	final void showLogoutDialog() {
		CustomDialog dialog = new CustomDialog(this);
		dialog.setMessage("确定退出登录？");
		dialog.setCancelButton("取消", null);
		// Cancel has no listener, so only the confirm button runs LogoutListener.
		dialog.setConfirmButton("退出", new LogoutListener(this));
		dialog.show();
	}

	/**
	 * Built together with the activity, before any view exists, and given the activity itself.
	 */
	View.OnClickListener clickListener = new UserInfoClickListener(this);
}
