package com.gallabex.tech.view;

import android.text.TextUtils;
import android.view.View;

import com.gallabex.tech.module.calendar.request.UpdateOrderMoneyTask;

class PriceConfirmListener implements DialogClickListener {
	final PriceDialog dialog;

	PriceConfirmListener(PriceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view, CustomDialog dialog) {
		String price = this.dialog.priceEditText.getText().toString();
		if(TextUtils.isEmpty(price)){
			this.dialog.activity.showToast("请输入价格");
		}else{
			UpdateOrderMoneyTask request = new UpdateOrderMoneyTask(this.dialog.handler);
			// Appends "00" to the entered text, e.g. "25" becomes "2500". The second argument is
			// the order id stored by setPriceInfo.
			request.execute(price + "00",this.dialog.orderId);
		}
	}

}
