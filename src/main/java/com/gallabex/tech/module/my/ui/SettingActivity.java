/*
 * Settings screen with four clickable rows, all handled by one SettingClickListener. Each onResume
 * starts CacheSizeTask to recompute the cache size, rewrites the work-hours text when logged in,
 * and shows the version status from the update info cached under "update_info_bean". A 1030
 * message resets the cache label to "0.0K". checkUpdate and confirmClearCache are package-private,
 * so other classes in this package can call them.
 */
package com.gallabex.tech.module.my.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.model.work.SwitchItem;
import com.gallabex.tech.module.my.update.UpdateChecker;
import com.gallabex.tech.view.CustomDialog;

public class SettingActivity extends BaseFragmentActivity {

	@Override
	protected void initViews() {
		setTitleText("设置");
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 1030:
			cacheText.setText("0.0K");
			break;
		}
	}

	@Override
	protected void initData() {
		findViewById(R.id.rlClearCache).setOnClickListener(clickListener);
		findViewById(R.id.layout_timeset).setOnClickListener(clickListener);
		findViewById(R.id.layout_noticeset).setOnClickListener(clickListener);
		findViewById(R.id.rlCheckUpdate).setOnClickListener(clickListener);
	}

	TextView cacheText;
	RelativeLayout clearCacheLayout;
	private TextView versionText;

	@Override
	protected void initEvents() {
		versionText = (TextView) findViewById(R.id.tvVersionStatus);
		cacheText = (TextView) findViewById(R.id.tv_cash);
		clearCacheLayout = (RelativeLayout) findViewById(R.id.rlClearCache);
		timesetText = (TextView) findViewById(R.id.tv_timeset);
	}

	View.OnClickListener clickListener = new SettingClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 计算缓存
		calculateCacheSize();
		// 刷新工作时间段
		if (isLogin()) {
			// Hours are stored without minutes, so a begin of 9 and an end of 18 display as
			// "9:00-18:00".
			timesetText.setText(BaseApplication.getInstance().userInfo.beginWorkTime + ":00-"
					+ BaseApplication.getInstance().userInfo.endWorkTime + ":00");
		}
		// 更新版本状态
		refreshVersionStatus();
	}

	private void calculateCacheSize() {
		new CacheSizeTask(this).execute();
	}

	private void refreshVersionStatus() {
		// Nothing is shown until some check has cached update info; UpdateHandler writes this key
		// after a successful request.
		Object object = BaseApplication.getInstance().readObject("update_info_bean");
		if (object != null) {
			SwitchItem item = (SwitchItem) object;
			// 缓存的版本号和本地最新版本号一致
			if (item.switchValue.equals(BaseApplication.getInstance().getVersionName())) {
				versionText.setText("已是最新版本");
			} else {
				versionText.setText("发现新版本" + item.switchValue);
			}
		}
	}

	/**
	 * 检查更新
	 */
	final void checkUpdate() {
		// silent is false here, so the checker shows loading and a toast for every outcome.
		UpdateChecker updateChecker = new UpdateChecker(this, false);
		updateChecker.checkUpdate();
	}

	/**
	 * 确认清除缓存
	 */
	final void confirmClearCache() {
		CustomDialog dialog = new CustomDialog(this);
		dialog.setMessage("确定清除缓存？");
		dialog.setCancelButton("取消", null);
		// Cancel gets a null listener, so only the confirm button runs ClearCacheConfirmListener.
		dialog.setConfirmButton("确定", new ClearCacheConfirmListener(this));
		dialog.show();
	}

	/**
	 * Created together with the activity and not started here.
	 */
	Thread clearCacheThread = new ClearCacheThread(this);
	private TextView timesetText;

}
