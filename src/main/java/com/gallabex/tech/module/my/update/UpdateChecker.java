/*
 * Asks the server for the current app version and prompts the user to upgrade. checkUpdate starts
 * SoftUpdateTask with an UpdateHandler. The handler fills versionInfo and calls compareVersion,
 * which chooses between the optional and the forced upgrade dialog. With silent true, the loading
 * indicator and the toasts are skipped, but upgrade dialogs still appear.
 */
package com.gallabex.tech.module.my.update;

import android.os.Handler;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.model.work.SwitchItem;
import com.gallabex.tech.module.my.request.SoftUpdateTask;
import com.gallabex.tech.view.CustomDialog;

public class UpdateChecker {

	boolean silent = false;

	public UpdateChecker(BaseFragmentActivity activity, boolean silent) {
		this.activity = activity;
		this.silent = silent;
	}

	private void showUpgradeDialog() {
		CustomDialog dialog = new CustomDialog(activity);
		dialog.setMessage(versionInfo.switchDetail);
		dialog.setCancelButton("下次吧", new UpgradeLaterListener(this));
		dialog.setConfirmButton("去升级", new OpenUpdateLinkListener(this));
		dialog.show();
	}

	private void showForceUpgradeDialog() {
		CustomDialog dialog = new CustomDialog(activity);
		dialog.setCancelable(false);
		dialog.setMessage(versionInfo.switchDetail);
		dialog.setAutoDismiss(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelButton("退出", new ExitAppListener(this));
		dialog.setConfirmButton("去升级", new ForceUpdateLinkListener(this));
		dialog.show();
	}

	/**
	 * Handler's no-argument constructor binds to the Looper of the thread that creates the
	 * checker, and the handler's replies touch the UI.
	 */
	private Handler handler = new UpdateHandler(this);
	/**
	 * 请求后台服务端版本信息
	 */
	public void checkUpdate() {
		new SoftUpdateTask(handler).execute();

		if (!silent) {
			activity.showLoading();
		}
	}

	/**
	 * 所属Activity
	 */
	BaseFragmentActivity activity;
	/**
	 * 服务端更新信息
	 */
	SwitchItem versionInfo;

	/**
	 * 自定义的版本号匹配逻辑
	 */
	public void compareVersion() {
		try {
			String currentVersion=BaseApplication.getInstance().getVersionName();
			// Versions must read as decimals: a name like "1.2.1" throws NumberFormatException and
			// ends in the catch below. Equal major parts compare the minor parts as whole numbers,
			// so "1.10" is newer than "1.9".
			double localVer = Double.parseDouble(currentVersion);
			double serverVer = Double.parseDouble(versionInfo.switchValue);
			// Example: local "2.0" against server "1.9" has different integer parts, so the
			// decimals compare 2.0 and 1.9 and no upgrade is offered.
			if ((int) localVer == (int) serverVer) {
				localVer = Integer.parseInt((currentVersion + ".0").split("\\.")[1]);
				serverVer = Integer.parseInt((versionInfo.switchValue + ".0").split("\\.")[1]);
			}
			// 服务端版本较新
			if (localVer < serverVer) {
				// 是否强制版本
				boolean forceUpdate = false;
				// forceUpdateValue is a comma-separated list of local versions that must upgrade.
				// An exact match forces the upgrade: "1.0,1.1" forces a user on "1.1" but not one
				// on "1.2".
				String[] verArray = versionInfo.forceUpdateValue.split(",");
				if (verArray != null) {
					for (int i = 0; i < verArray.length; i++) {
						if (currentVersion.equals(verArray[i])) {
							forceUpdate = true;
						}
					}
				}
				if (forceUpdate) {
					// 强制更新选择
					showForceUpgradeDialog();
				} else {
					// 已有新版本，请前往更新
					showUpgradeDialog();
				}
			} else {
				// 当前已是最新版本
				if (!silent) {
					activity.showToast("当前已是最新版本");
				}
			}
		} catch (NumberFormatException e) {
			// 服务端数字转换有报错
			if (!silent) {
				activity.showToast("服务端版本配置有误");
			}
		}
	}

}
