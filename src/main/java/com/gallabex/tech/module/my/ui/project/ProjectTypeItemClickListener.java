/*
 * Opens ProjectDetailActivity for the tapped grid cell. It passes the product at that position in
 * activity.types as pjDetail and the category's serviceProjectName as title, the two extras the
 * detail screen reads.
 */
package com.gallabex.tech.module.my.ui.project;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ProjectTypeItemClickListener implements AdapterView.OnItemClickListener {

	final BaseProjectTypeActivity activity;

	ProjectTypeItemClickListener(BaseProjectTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, ProjectDetailActivity.class);
		intent.putExtra("pjDetail", (Serializable) activity.types.get(position))
				.putExtra("title", activity.project.serviceProjectName);
		activity.startActivity(intent);
	}

}
