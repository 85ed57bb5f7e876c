/*
 * Result handler for PriceDialog. Every message hides the loading indicator. what 214 runs the
 * callback and dismisses the dialog, and 9999 toasts obj as a String when present and dismisses.
 * Any other code does nothing more.
 */
package com.gallabex.tech.view;

import android.os.Handler;
import android.os.Message;

class PriceDialogHandler extends Handler {
	final PriceDialog dialog;

	PriceDialogHandler(PriceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		this.dialog.activity.hideLoading();
		
		switch (msg.what) {
			case 214://修改价格成功
				if(this.dialog.callback != null){
					this.dialog.callback.onPriceConfirmed();
				}
				if (this.dialog.isShowing()) {
					this.dialog.dismiss();
				}
				break;
			case 9999: //请求错误
				if(msg.obj != null){
				   this.dialog.activity.showToast((String) msg.obj);
				}
				if (this.dialog.isShowing()) {
					this.dialog.dismiss();
				}
				break;
		}
	}

}
