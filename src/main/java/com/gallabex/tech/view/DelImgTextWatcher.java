/*
 * TextWatcher that acts only after a change, toggling one DelImgView; INVISIBLE rather than GONE
 * keeps the button's space so the field's layout does not shift, and TextUtils.isEmpty counts null
 * or zero length as empty.
 */
package com.gallabex.tech.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

public class DelImgTextWatcher implements TextWatcher {
	final DelImgView delImgView;

	public DelImgTextWatcher(DelImgView delImgView) {
		this.delImgView = delImgView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// 有内容时显示清空按钮
		delImgView.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
	}
}
