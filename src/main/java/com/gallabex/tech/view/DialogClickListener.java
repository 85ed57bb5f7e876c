/*
 * Callbacks receive the dialog as an argument, so they need not store it.
 */
package com.gallabex.tech.view;

import android.view.View;

/**
 * A click on one of a CustomDialog's buttons.
 */
public interface DialogClickListener {
	void onClick(View v, CustomDialog dialog);
}
