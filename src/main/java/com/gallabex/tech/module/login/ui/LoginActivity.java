/*
 * Shows the login form, validates phone and password, and runs LoginTask. On message 110 it
 * remembers the phone number, then either notifies a waiting caller or opens MainActivity. Callers
 * that need a login first set the static callbackHandler and may pass a retMsgId extra. They then
 * receive 3011 on success or 3012 on cancel, at most once, because the handler is cleared after
 * sending. The forgot-password link starts the reset flow with request code 3015, whose result
 * logs in automatically.
 */
package com.gallabex.tech.module.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.module.login.request.LoginTask;
import com.gallabex.tech.module.main.ui.MainActivity;
import com.gallabex.tech.view.DelImgView;
import com.daldevia.mobile.sdk.util.DensityUtil;
import com.daldevia.mobile.sdk.util.ValidateUtil;

/**
 * 用户登录
 */
public class LoginActivity extends BaseFragmentActivity {

	/** 用于登录成功后的异步调用 */
	public static Handler callbackHandler;

	// 不为-1时随回调消息一起发送
	private int retMsgId = -1;

	/**
	 * Shared by the confirm button, both clear icons and the forgot-password link; it reaches back
	 * into this activity's package-private fields and attemptLogin.
	 */
	View.OnClickListener clickListener = new LoginClickListener(this);

	private Button confirmButton;
	DelImgView phoneClearView;
	DelImgView pwdClearView;
	EditText phoneEdit;
	EditText pwdEdit;

	private void startLogin(final String phone, final String pwd) {
		// LoginTask posts its result to messageHandler, and success comes back to onMessage as
		// 110.
		new LoginTask(messageHandler).execute(phone, pwd);
		showLoading();
	}

	// 登录请求
	final void attemptLogin() {
		String phone = phoneEdit.getText().toString();
		String pwd = pwdEdit.getText().toString();

		// Checks run in order and stop at the first failure: empty phone, malformed phone, empty
		// password, then length. For example, "12345" is rejected while "123456" is sent.
		if (TextUtils.isEmpty(phone)) {
			showToast("请输入手机号码");
		} else if (!ValidateUtil.isMobile(phone)) {
			showToast(R.string.pls_enter_right_phone);
		} else if (TextUtils.isEmpty(pwd)) {
			showToast("请输入密码");
		} else if (pwd.length() < 6) {
			showToast("请输入正确格式的密码");
		} else {
			startLogin(phone, pwd);
		}
	}

	// 登录成功
	private void onLoginSuccess() {
		recordEvent("login");// 统计登录
		// Only the phone number is remembered, and initViews uses it to prefill the field next
		// time.
		BaseApplication.getInstance().putString("user_id", phoneEdit.getText().toString());
		BaseApplication.getInstance().putString("user_pwd", "");// 密码不保存
		// With a waiting caller the activity just finishes; without one it opens MainActivity.
		// Example: started with retMsgId 7, the caller receives what 3011 with obj 7; with no
		// extra it receives a bare 3011.
		if (callbackHandler != null) {
			if (retMsgId != -1) {
				Message msg = callbackHandler.obtainMessage();
				msg.what = 3011;
				msg.obj = retMsgId;
				callbackHandler.sendMessage(msg);
			} else {
				callbackHandler.sendEmptyMessage(3011);
			}
			// Cleared so a later login or cancel cannot notify the same handler again; as a static
			// field it would otherwise outlive this activity.
			callbackHandler = null;
		} else {
			Intent i = new Intent(LoginActivity.this, MainActivity.class);
			startActivity(i);
		}
		this.finish();
	}

	// 用户取消登录
	private void notifyLoginCancelled() {
		if (callbackHandler != null) {
			if (retMsgId != -1) {
				Message msg = callbackHandler.obtainMessage();
				msg.what = 3012;
				msg.obj = retMsgId;
				callbackHandler.sendMessage(msg);
			} else {
				callbackHandler.sendEmptyMessage(3012);
			}
			callbackHandler = null;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
	}

	@Override
	protected void initViews() {
		// Read here so onLoginSuccess and notifyLoginCancelled can echo it; -1 means no id was
		// supplied.
		retMsgId = this.getIntent().getIntExtra("retMsgId", -1);
		String phone = BaseApplication.getInstance().getString("user_id", "");
		BaseApplication.getInstance().getString("user_pwd", "");
		if (!TextUtils.isEmpty(phone)) {
			phoneEdit.setText(phone);
		}
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 110:// 登录成功
			onLoginSuccess();
			break;

		}
	}

	@Override
	protected void initData() {
		// confirmButton and the edit fields are assigned in initEvents, so that method must have
		// run before this one.
		confirmButton.setOnClickListener(clickListener);
		phoneClearView = (DelImgView) findViewById(R.id.img_del1);
		pwdClearView = (DelImgView) findViewById(R.id.img_del2);
		phoneClearView.setOnClickListener(clickListener);
		pwdClearView.setOnClickListener(clickListener);

		findViewById(R.id.tv_forget_pwd).setOnClickListener(clickListener);
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		pwdEdit.addTextChangedListener(new PwdTextWatcher(this));
	}

	@Override
	protected void initEvents() {
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		pwdEdit = (EditText) findViewById(R.id.et_pwd);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		// The top image height is derived from the screen width with DensityUtil.scaleByWidth
		// rather than a fixed size.
		int imgH = (int) DensityUtil.scaleByWidth(640.0F, 308.0F,  BaseApplication.getInstance().screenWidth);
		findViewById(R.id.iv_top).getLayoutParams().height = imgH;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (RESULT_OK == resultCode) {
			String account;
			String pwd;
			switch (requestCode) {
			// ResetPwd1Actvity forwards ResetPwd2Actvity's result, whose extras are the account
			// and the new password, so the user is logged in without retyping.
			case 3015:// 找回密码成功后
				account = intent.getStringExtra("account");
				pwd = intent.getStringExtra("pwd");
				phoneEdit.setText(account);
				pwdEdit.setText(pwd);
				startLogin(account, pwd);
				showLoading();
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Tells a waiting caller that login was abandoned.
		notifyLoginCancelled();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {// 监听back键
		// The back key is consumed here. Waiting callers get 3012, an exit broadcast is sent, and
		// returning true skips super.onKeyDown for this key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			notifyLoginCancelled();
			BaseApplication.getInstance().sendExitBroadcast();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
