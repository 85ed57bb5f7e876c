package com.gallabex.tech.module.my.update;

import android.view.View;

import com.gallabex.tech.R;

/**
 * Reports a choice only when it changes the current one, then closes the popup either way.
 */
class PopupClickListener implements View.OnClickListener {
	final WorkRestPopup owner;

	PopupClickListener(WorkRestPopup popup) {
		owner = popup;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_pre:
			// workSelected true means work is already chosen, so tapping it again reports nothing.
			if (!owner.workSelected && owner.periodListener!=null) {
				owner.periodListener.onPeriodSelected(true, owner.selectedHour);
			}
			if (owner.mPopupWindow.isShowing()) {
				owner.mPopupWindow.dismiss();
			}
			break;

		case R.id.layout_next:
			if (owner.workSelected && owner.periodListener!=null) {
				owner.periodListener.onPeriodSelected(false, owner.selectedHour);
			}
			if (owner.mPopupWindow.isShowing()) {
				owner.mPopupWindow.dismiss();
			}
			break;
		}
	}		

}
