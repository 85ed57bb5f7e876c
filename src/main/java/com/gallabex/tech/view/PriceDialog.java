/*
 * Dialog for entering a new price for an order. setPriceInfo supplies the order id and callback.
 * PriceConfirmListener sends the entered amount with that id, and PriceDialogHandler receives the
 * result, runs the callback and closes the dialog. The content and its single confirm button are
 * built in onCreate.
 */
package com.gallabex.tech.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;

public class PriceDialog extends CustomDialog {
	
	/**
	 * Created with the dialog, so it is bound to the Looper of the constructing thread; it is
	 * handed to each UpdateOrderMoneyTask.
	 */
	Handler handler = new PriceDialogHandler(this);
		
	String orderId;
	PriceCallback callback;
	
	
	EditText priceEditText;
	private View priceView;

	/**
	 * Must be called before confirming, because the stored order id is sent along with the new
	 * amount.
	 */
	public void setPriceInfo(String orderId,PriceCallback callback){
		this.callback = callback;
		this.orderId = orderId; 
	}
	
	
	public PriceDialog(BaseFragmentActivity activity) {
		super(activity);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		priceView = LayoutInflater.from(activity).inflate(R.layout.dialog_select_price, null);
		priceEditText = (EditText) priceView.findViewById(R.id.et_search_content);
		priceView.findViewById(R.id.iv_del).setOnClickListener(new PriceDialogDismissListener(this));
		
		addContent(priceView);
		setConfirmButton("确认价格", new PriceConfirmListener(this));
		
	}
	
	

}
