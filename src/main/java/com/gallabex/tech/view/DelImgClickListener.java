/*
 * Clear-button handler: empties the EditText given at construction; setText("") also runs that
 * field's TextWatchers, so a DelImgTextWatcher on it would hide the button.
 */
package com.gallabex.tech.view;

import android.view.View;
import android.widget.EditText;

class DelImgClickListener implements View.OnClickListener {
	final DelImgView delImgView;
	final EditText editText;

	DelImgClickListener(DelImgView delImgView, EditText editText) {
		this.delImgView = delImgView;
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		// 清空输入框
		editText.setText("");
	}
}
