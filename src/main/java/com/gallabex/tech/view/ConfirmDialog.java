/*
 * Chainable setup: both setters return this, so a caller can write new
 * ConfirmDialog(a).setContent(title, text).setPositiveButton(label, listener).
 */
package com.gallabex.tech.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;

/**
 * A CustomDialog with a title, a text and one button.
 */
public class ConfirmDialog extends CustomDialog {

	public ConfirmDialog(BaseFragmentActivity activity) {
		super(activity);
	}

	public ConfirmDialog setContent(String title, String content) {
		// Inflated with a null parent, so the root's layout attributes are not applied by the
		// inflater.
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_confirm_content, null);
		((TextView) view.findViewById(R.id.tv_confirm_title)).setText(title);
		((TextView) view.findViewById(R.id.tv_confirm_content)).setText(content);
		addContent(view);
		return this;
	}

	public ConfirmDialog setPositiveButton(String text, DialogClickListener listener) {
		// Only renames setConfirmButton; the click goes wherever CustomDialog sends confirm
		// clicks.
		setConfirmButton(text, listener);
		return this;
	}
}
