/*
 * Fills the screen with a dimmed list of coupon types and hands the choice back instead of acting
 * on it. CouponTypeItemClickListener reads the package-visible handler field, sends message 65536
 * with the row position, and dismisses. CouponTypeDismissTouchListener dismisses on a touch to the
 * content view. The caller owns the handler and must map the position back to its own couponTypes
 * list, whose order matches the labels built here.
 */
package com.gallabex.tech.module.customer.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.model.coupon.CouponTypeBean;

import java.util.ArrayList;

/**
 * Full-screen list of coupon types labelled by project name; a choice is posted to the caller's
 * handler, not handled here.
 */
public class CouponTypePopup extends PopupWindow {
	private String[] typeNames;
	private BaseFragmentActivity activity;
	private ArrayList couponTypes;

	private View contentView;
	private ListView listView;
	Handler handler;

	public CouponTypePopup(BaseFragmentActivity activity,
			ArrayList couponTypes, Handler handler) {
		super(activity);
		this.activity = activity;
		this.couponTypes = couponTypes;
		this.handler = handler;

		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.popup_select_coupon_type, null);

		listView = (ListView) contentView.findViewById(R.id.lvCouponType);
		
		// There is one label per type in list order, so row i names couponTypes entry i; an empty
		// list gives an empty menu.
		typeNames = new String[this.couponTypes.size()];
		for(int i = 0 ;i < this.couponTypes.size();i++){
			// The label is the project name followed by 券, so a serviceProjectName of 洗护 gives "洗护券".
			typeNames[i] = ((CouponTypeBean)this.couponTypes.get(i)).serviceProjectName + "券";
		}
		listView.setAdapter(new ArrayAdapter(this.activity,R.layout.item_select_coupon_type,typeNames));
		listView.setOnItemClickListener(new CouponTypeItemClickListener(this));
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0x60000000));
		contentView.setFocusableInTouchMode(true);
		contentView.setOnTouchListener(new CouponTypeDismissTouchListener(this));
	}

}
