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
	 * Results of the price request arrive on this handler, on the thread that created the dialog.
	 */
	Handler handler = new PriceDialogHandler(this);
		
	String price;
	PriceCallback callback;
	
	
	EditText priceEditText;
	private View contentView3;

	/**
	 * Must be called before confirming, because the stored price is sent along with the new
	 * amount.
	 */
	public void setPriceInfo(String price,PriceCallback callback){
		this.callback = callback;
		this.price = price; 
	}
	
	
	public PriceDialog(BaseFragmentActivity activity) {
		super(activity);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built in onCreate, so priceEditText is null until the dialog is first shown. There is no
		// cancel button; only the delete icon closes the dialog.
		contentView3 = LayoutInflater.from(activity).inflate(R.layout.dialog_select_price, null);
		priceEditText = (EditText) contentView3.findViewById(R.id.et_search_content);
		contentView3.findViewById(R.id.iv_del).setOnClickListener(new PriceDialogDismissListener(this));
		
		addContent(contentView3);
		setConfirmButton("确认价格", new PriceConfirmListener(this));
		
	}
	
	

}
