/*
 * Binds DelImgTextWatcher to LoginActivity's phoneClearView, read once at construction, so that
 * view must already exist.
 */
package com.gallabex.tech.module.login.ui;

import com.gallabex.tech.view.DelImgTextWatcher;

/**
 * Shows the phone field's clear button while the field has text.
 */
class PhoneTextWatcher extends DelImgTextWatcher {

	PhoneTextWatcher(LoginActivity a) {
		super(a.phoneClearView);
	}
}
