package com.gallabex.tech.module.mywork.ui;

import android.view.View;

import com.gallabex.tech.view.CustomDialog;
import com.gallabex.tech.view.DialogClickListener;

/**
 * Confirm handler that deletes the work behind the captured grid position.
 */
class DeleteConfirmListener implements DialogClickListener {
	
	final DeleteWorkClickListener parent;
	private final int position;
	
	DeleteConfirmListener(DeleteWorkClickListener parent, int position){
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(View v, CustomDialog customDialog) {
		// grid position 0 is the "create work" cell, so shift to the list index
		parent.adapter.fragment.deleteWork(position-1);
	}
	
}
