/*
 * Opens BaseProjectTypeActivity for the tapped category. It passes the CouponTypeBean at that
 * position in activity.items as the Serializable pjItem extra, which the next screen reads back.
 */
package com.gallabex.tech.module.my.ui.project;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ProjectItemClickListener implements AdapterView.OnItemClickListener {

	final BaseProjectActivity activity;

	ProjectItemClickListener(BaseProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, BaseProjectTypeActivity.class);
		intent.putExtra("pjItem",
				(Serializable) activity.items.get(position));
		activity.startActivity(intent);
	}

}
