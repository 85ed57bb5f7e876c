/*
 * CustomDialog for editing a nickname. Its content is built in onCreate, after the base dialog, so
 * nickEditText exists only once the dialog has been created, and the installed listeners rely on
 * that field. A logged-in user's current aliasName prefills the field, and the dialog gets a
 * confirm and a cancel button.
 */
package com.gallabex.tech.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;

public class NickNameDialog extends CustomDialog {
	
	NickNameCallback callback;
	EditText nickEditText;
	private View nickView;

	public NickNameDialog(BaseFragmentActivity activity, NickNameCallback callback) {
		super(activity);
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nickView = LayoutInflater.from(activity).inflate(R.layout.dialog_set_nick, null);
		nickEditText = (EditText) nickView.findViewById(R.id.et_search_content);
		// The iv_del icon closes the whole dialog through NickNameDismissListener.
		nickView.findViewById(R.id.iv_del).setOnClickListener(new NickNameDismissListener(this));
		
		if(activity.isLogin()) {
			nickEditText.setText(BaseApplication.getInstance().userInfo.aliasName);
		}
		
		addContent(nickView);
		setConfirmButton("修改昵称", new NickNameConfirmListener(this));
		setCancelButton("取消", new NickNameCancelListener(this));
		setAutoDismiss(false);
	}
	
}
