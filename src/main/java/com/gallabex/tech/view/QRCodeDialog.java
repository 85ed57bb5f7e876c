/*
 * The whole content is built in the constructor: the logged-in user's name, a bitmap QrCodeEncoder
 * makes from homePage, and a close button; the bitmap is made on the calling thread for every new
 * dialog.
 */
package com.gallabex.tech.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.model.profile.ShopDetail;
import com.gallabex.tech.module.barcode.qrcode.QrCodeEncoder;

/**
 * The technician's QR code: it encodes the home page address the server gives at login
 * (home_page), the page the share screens send to customers.
 */
public class QRCodeDialog extends CustomDialog {

	public QRCodeDialog(BaseFragmentActivity activity) {
		super(activity);
		// userInfo must already be set; name and homePage are read once here.
		ShopDetail user = BaseApplication.getInstance().userInfo;
		View content = LayoutInflater.from(activity).inflate(R.layout.dialog_qrcode, null);
		((TextView) content.findViewById(R.id.tv_name)).setText(user.name);
		((ImageView) content.findViewById(R.id.iv_qrcode)).setImageBitmap(QrCodeEncoder.createBitmap(user.homePage));
		addContent(content);
		setConfirmButton("关闭", null);
	}
}
