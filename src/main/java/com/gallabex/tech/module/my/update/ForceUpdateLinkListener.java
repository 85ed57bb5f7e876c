/*
 * Opens the checker's versionInfo.switchUrl with an ACTION_VIEW intent started from the checker's
 * activity, and returns without action when the URL is null or empty. It is the confirm button of
 * the forced-upgrade dialog. That dialog has setAutoDismiss(false), and this handler does not
 * close it either.
 */
package com.gallabex.tech.module.my.update;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.gallabex.tech.view.CustomDialog;
import com.gallabex.tech.view.DialogClickListener;

class ForceUpdateLinkListener implements DialogClickListener {
	final UpdateChecker checker;

	ForceUpdateLinkListener(UpdateChecker updateChecker) {
		checker = updateChecker;
	}

	@Override
	public void onClick(View v, CustomDialog dlg) {
		if (TextUtils.isEmpty(checker.versionInfo.switchUrl)) {
			return;
		}
		Uri uri = Uri.parse(checker.versionInfo.switchUrl);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		checker.activity.startActivity(intent);
	}

}
