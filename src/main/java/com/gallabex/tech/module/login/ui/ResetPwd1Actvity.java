/*
 * First step of password reset. The user enters a phone number, requests a code through
 * SendCodeTask with business type "resetpwd", then submits the code to VerifyCodeCheckTask. The
 * operating_srl returned with message 112 ties the two calls together and survives recreation
 * through the instance state. On 115 it opens ResetPwd2Actvity with the phone, serial and code.
 * Any RESULT_OK that comes back is passed unchanged to LoginActivity.
 */
package com.gallabex.tech.module.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.module.login.request.SendCodeTask;
import com.gallabex.tech.module.login.request.VerifyCodeCheckTask;
import com.gallabex.tech.view.DelImgView;
import com.gallabex.tech.view.RegetCodeButton;
import com.daldevia.mobile.sdk.util.ValidateUtil;

public class ResetPwd1Actvity extends BaseFragmentActivity {

	View.OnClickListener clickListener = new ResetPwd1ClickListener(this);

	private Button confirmButton;
	private RegetCodeButton regetCodeButton;
	private EditText codeEdit;
	private EditText phoneEdit;
	private DelImgView phoneClearView;
	/**
	 * Null until a code request succeeds; checkVerifyCode refuses to run without it, so a code
	 * must be requested before one can be checked.
	 */
	private String operatingSrl;

	
	// 验证码校验请求
	final void checkVerifyCode() {
		String phone = phoneEdit.getText().toString();
		String verifycode = codeEdit.getText().toString();
		// Stops at the first failure: empty phone, malformed phone, no code requested yet, then
		// empty code.
		if (TextUtils.isEmpty(phone)) {
			showToast(R.string.pls_enter_not_null_phone);
		} else if (!ValidateUtil.isMobile(phone)) {
			showToast(R.string.pls_enter_right_phone);
		} else if (TextUtils.isEmpty(operatingSrl)) {
			showToast(R.string.pls_getcode_first);
		} else if (TextUtils.isEmpty(verifycode)) {
			showToast(R.string.pls_enter_msgcode);
		} else {
			new VerifyCodeCheckTask(messageHandler).execute(verifycode, operatingSrl);
			showLoading();
		}
	}

	// 请求发验证码
	final void requestVerifyCode() {
		String phone = phoneEdit.getText().toString();
		
		if (TextUtils.isEmpty(phone)) {
			showToast(R.string.pls_enter_not_null_phone);
		} else if (!ValidateUtil.isMobile(phone)) {
			showToast(R.string.pls_enter_right_phone);
		} else {
			SendCodeTask codeTask = new SendCodeTask(messageHandler);
			// Set before execute because SendCodeRequest reads businessType when it builds its
			// parameters.
			codeTask.setBusinessType("resetpwd");
			codeTask.execute(phone);
			showLoading();
		}
	}
	/**
	 * 转到设置新密码页面
	 */
	private void goToResetPwd2(){
		// Values are read from the fields at this moment; ResetPwd2Actvity sends them to the
		// server along with the new password.
		Intent intent = new Intent(this, ResetPwd2Actvity.class);
		intent.putExtra("account", phoneEdit.getText().toString());
		intent.putExtra("operating_srl", operatingSrl);
		intent.putExtra("verfiycode", codeEdit.getText().toString());
		startActivityForResult(intent, 1021);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resetpwd1);
	}

	@Override
	protected void initViews() {
		setTitleText("重置密码");
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 112:// 验证码已发送
			// A success without operating_srl leaves the serial unset and the countdown not
			// started, so checkVerifyCode still asks for a code.
			if (msg.obj != null) {
				operatingSrl = (String) msg.obj;
				regetCodeButton.startCountdown();
			}
			break;
		case 115:// 验证码校验通过
			goToResetPwd2();
			break;
		}
	}

	@Override
	protected void initData() {
		confirmButton.setOnClickListener(clickListener);
		regetCodeButton.setOnClickListener(clickListener);
		// The clear icon is bound to the phone field directly instead of going through
		// clickListener.
		phoneClearView.bindEditText(phoneEdit);
	}

	@Override
	protected void initEvents() {
		regetCodeButton = (RegetCodeButton) findViewById(R.id.btn_getcode);
		codeEdit = (EditText) findViewById(R.id.et_code);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		phoneClearView = (DelImgView) findViewById(R.id.img_del1);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked, because only ResetPwd2Actvity is started for a result here;
		// its data (account and new password) is passed up as is.
		if (resultCode == RESULT_OK) {// 重置密码成功
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the serial so a code already requested stays usable after the activity is
		// recreated; onRestoreInstanceState reads it back.
		if (outState != null && operatingSrl != null)
			outState.putString("operating_srl", operatingSrl);// 保存验证码流水号,重建后恢复
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null)
			operatingSrl = savedInstanceState.getString("operating_srl");
	}
}
