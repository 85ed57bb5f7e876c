/*
 * Asks for confirmation before a work is deleted. The grid position is kept and passed on to
 * DeleteConfirmListener, which turns it into a list index.
 */
package com.gallabex.tech.module.mywork.ui;

import android.view.View;

import com.gallabex.tech.view.CustomDialog;

class DeleteWorkClickListener implements View.OnClickListener {

	final WorkGridAdapter adapter;
	private final int position;
	
	DeleteWorkClickListener(WorkGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		CustomDialog customDialog = new CustomDialog(adapter.activity);
		customDialog.setMessage("是否删除该件作品");
		// A null listener here means cancelling only closes the dialog.
		customDialog.setCancelButton("取消", null);
		customDialog.setConfirmButton("删除", new DeleteConfirmListener(this, position));
		customDialog.show();
	}
	
}
