/*
 * Switches the works list between normal and edit mode when the header button is tapped.
 */
package com.gallabex.tech.module.mywork.ui;

import android.view.View;

import com.gallabex.tech.R;

class WorkListClickListener implements View.OnClickListener {
	
	final WorkListFragment fragment;
	
	WorkListClickListener(WorkListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Taps on any other view id are ignored.
		switch (v.getId()) {
		case R.id.tv_head_right:
			fragment.toggleMode();
			break;
		default:
			break;
		}
	}

}
