/*
 * Takes SoftUpdateTask's reply for one UpdateChecker and hides the loading indicator before
 * anything else. On 112 it stores the first matching switch item in checker.versionInfo and runs
 * compareVersion only when the server version is non-empty and differs from the local name. It
 * then caches the item under "update_info_bean", where SettingActivity reads it.
 */
package com.gallabex.tech.module.my.update;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.model.work.SwitchItem;

import java.util.ArrayList;

class UpdateHandler extends Handler {
	final UpdateChecker checker;

	UpdateHandler(UpdateChecker updateChecker) {
		super();
		checker = updateChecker;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		checker.activity.hideLoading();
		switch (msg.what) {
		// 更新版本信息
		case 112:

			if (msg.obj != null) {
				ArrayList<SwitchItem> switchArray = (ArrayList<SwitchItem>) msg.obj;
				for (SwitchItem item : switchArray) {
					// Only the first item whose switchName ends with "android_gallabex_tech" is
					// used.
					if (item.switchName.endsWith("android_gallabex_tech")) {
						// 获取服务器端当前版本号
						checker.versionInfo = item;
						break;
					}
				}
				// versionInfo is never cleared, so a list with no match reuses a value from an
				// earlier check made by the same checker.
				if (checker.versionInfo != null) {
					// 当前非最新版本
					if (!TextUtils.isEmpty(checker.versionInfo.switchValue)
							&& !checker.versionInfo.switchValue.equals(BaseApplication
									.getInstance().getVersionName())) {
						// 与本地做版本号比较
						checker.compareVersion();
					} else {
						// 当前已是最新版本
						if (!checker.silent) {
							checker.activity.showToast("当前已是最新版本");
						}
					}
					// 缓存版本信息bean
					BaseApplication.getInstance().putObject(
							"update_info_bean", checker.versionInfo);
				}
			} else {
				// 当前已是最新版本
				if (!checker.silent) {
					checker.activity.showToast("当前已是最新版本");
				}
			}

			break;
		// 更新版本信息失败
		case 113:
			if (!checker.silent) {
				checker.activity.showToast("请求失败");
			}
			break;
		}
	}

}
