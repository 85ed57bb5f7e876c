/*
 * Builds the confirmation text for sending one coupon template to one customer. onCreate inflates
 * the content, masks the mobile number, shows the face value converted from fen to yuan with the
 * amount highlighted, and lists the valid date range. requestSendCoupon runs SendRedbagTask with
 * this dialog's SendCouponHandler, so the reply comes back to this dialog.
 */
package com.gallabex.tech.module.customer.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.model.order.RedbagTemplate;
import com.gallabex.tech.model.order.RedbagUser;
import com.gallabex.tech.module.customer.task.SendRedbagTask;
import com.gallabex.tech.util.DateUtils;
import com.gallabex.tech.util.FormatUtils;
import com.gallabex.tech.view.CustomDialog;

/**
 * Confirms sending one coupon template to one customer; SendCouponConfirmListener handles the
 * confirm button.
 */
public class SendCouponDialog extends CustomDialog {
	RedbagUser customer;
	RedbagTemplate coupon;
	Handler handler = new SendCouponHandler(this);
	public SendCouponDialog(BaseFragmentActivity activity ,final RedbagUser customer,final RedbagTemplate coupon) {
		super(activity);
		this.customer = customer;
		this.coupon = coupon;
	}
	void requestSendCoupon(String userId,String tplId){
		new SendRedbagTask(handler).execute(userId,tplId);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.dialog_confim_send, null);
		TextView content = (TextView) view.findViewById(R.id.coupon_content);
		TextView useDateText = (TextView) view.findViewById(R.id.coupon_useDate);
		final String text = "您将送给" + FormatUtils.maskMobileNumber(customer.mobile)+ "用户\n一张\uffe5"+FormatUtils.fenToYuanText(coupon.faceValue) + "的"+ coupon.tplName + "现金券";
		content.setText(text);
		// The highlight covers the yuan sign plus the amount: with the sign at index 12 and a
		// five-character amount, the span runs from 12 to 18, end exclusive.
		int start = text.indexOf("\uffe5");
		int end = start + 1 + FormatUtils.fenToYuanText(coupon.faceValue).length();
		// Rebuilt from the text that was just set, so the computed indexes line up with it.
		SpannableStringBuilder style = new SpannableStringBuilder(content.getText().toString());
		style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_eight)), start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		content.setText(style);
		useDateText.setText("使用期限：" + DateUtils.formatDate(coupon.beginTime) + "-" + DateUtils.formatDate(coupon.endTime));
		addContent(view);
		setConfirmButton("发送", new SendCouponConfirmListener(this));
		setCancelButton("取消", null);
		// Touches outside the dialog do not cancel it.
		setCanceledOnTouchOutside(false);
		
	}
}
