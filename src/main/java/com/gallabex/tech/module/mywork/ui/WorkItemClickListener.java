/*
 * Opens CreateMyWorkActivity from the works grid. Position 0 opens it empty for a new work. Any
 * other position passes works[position − 1] as "WorkInfoBean", which puts that screen in edit
 * mode.
 */
package com.gallabex.tech.module.mywork.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class WorkItemClickListener implements AdapterView.OnItemClickListener{
	
	final WorkListFragment fragment;
	
	WorkItemClickListener(WorkListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.activity, CreateMyWorkActivity.class);
		if (position > 0) {
			intent.putExtra("WorkInfoBean", (Serializable) fragment.works.get(position-1));
		}
		// Started from the fragment with 1015 so that the result reaches
		// WorkListFragment.onActivityResult and triggers a refresh.
		fragment.startActivityForResult(intent, 1015);
	}
	
}
