/*
 * Edits one text of the user's profile, chosen by the intent extra "flag": 1 edits the profile
 * text and 2 the award text. submitInfo sends both texts to EditInfoTask, taking the edited one
 * from the box and the other from userInfo unchanged. Only a 133 reply writes the edited text into
 * userInfo, saves it, and finishes with RESULT_OK.
 */
package com.gallabex.tech.module.my.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.module.my.request.EditInfoTask;

public class UpdateInfoActivity extends BaseFragmentActivity {
	private EditText contentEdit;

	@Override
	protected void initViews() {
		// Any other flag, including the default 0, leaves the title and the box untouched, and
		// submitInfo then sends nothing.
		editMode = getIntent().getIntExtra("flag", 0);
		if (editMode == 1) {
			setTitleText("简介");
			contentEdit.setText(BaseApplication.getInstance().userInfo.profileInfo);
		} else if (editMode == 2) {
			setTitleText("奖励");
			contentEdit.setText(BaseApplication.getInstance().userInfo.awardInfo);
		}
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 133:
			if (editMode == 1) {
				BaseApplication.getInstance().userInfo.profileInfo = contentEdit.getText().toString();
			} else if (editMode == 2) {
				BaseApplication.getInstance().userInfo.awardInfo = contentEdit.getText().toString();
			}
			BaseApplication.getInstance().saveUserInfo();
			setResult(RESULT_OK);
			finish();
			break;

		default:
			break;
		}
	}

	private int editMode = 0;

	@Override
	protected void initData() {
		findViewById(R.id.btn_confirm).setOnClickListener(new UpdateInfoClickListener(this));
	}

	@Override
	protected void initEvents() {
		contentEdit = (EditText) findViewById(R.id.et_content);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_info);
	}

	/**
	 * 编辑个人资料
	 */
	final void submitInfo() {
		String content = contentEdit.getText().toString();
		// An empty field is not submitted. It only shows a toast that matches the edit mode.
		if (TextUtils.isEmpty(content)) {
			if (editMode == 1) {
				showToast("请输入简介描述");
			} else if (editMode == 2) {
				showToast("请输入奖励描述");
			}
			return;
		}
		EditInfoTask task = new EditInfoTask(messageHandler);
		if (editMode == 1) {
			// 编辑简介
			task.execute(content, BaseApplication.getInstance().userInfo.awardInfo);
		} else if (editMode == 2) {
			// 编辑奖励要求
			task.execute(BaseApplication.getInstance().userInfo.profileInfo, content);
		}
		showLoading();
	}
}
