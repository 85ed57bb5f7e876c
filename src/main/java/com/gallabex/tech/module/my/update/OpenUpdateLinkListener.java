/*
 * Opens the checker's versionInfo.switchUrl with an ACTION_VIEW intent started from the checker's
 * activity when the optional-upgrade dialog's confirm button is tapped. A null or empty URL
 * returns without action. The body is the same as ForceUpdateLinkListener; only the dialog it is
 * attached to differs.
 */
package com.gallabex.tech.module.my.update;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.gallabex.tech.view.CustomDialog;
import com.gallabex.tech.view.DialogClickListener;

class OpenUpdateLinkListener implements DialogClickListener {

	final UpdateChecker checker;

	OpenUpdateLinkListener(UpdateChecker updateChecker) {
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
