/*
 * Starts submission when the header's right button is tapped.
 */
package com.gallabex.tech.module.mywork.ui;

import android.view.View;

import com.gallabex.tech.R;

class SubmitClickListener implements View.OnClickListener{

	final CreateMyWorkActivity activity;
	
	SubmitClickListener(CreateMyWorkActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only tv_head_right, the id setRightButton is given, triggers submitWork.
		switch (v.getId()) {
		case R.id.tv_head_right:
			activity.submitWork();
			break;
		default:
			break;
		}
		
	}
	
	
}
