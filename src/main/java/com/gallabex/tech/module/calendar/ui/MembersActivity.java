/*
 * Lists the shop's techs for picking. initViews reads the tech_id extra, starts a
 * GetShopTechListTask on messageHandler and shows loading. When message 214 arrives with a list,
 * members holds it and showMembers sets a new MembersAdapter on the list view. A null list or any
 * other message leaves the list as it was.
 */
package com.gallabex.tech.module.calendar.ui;

import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.module.calendar.request.GetShopTechListTask;

import java.util.ArrayList;

public class MembersActivity extends BaseFragmentActivity {

	String techId;

	ArrayList members;

	private void showMembers() {
		ListView lv = (ListView) findViewById(R.id.listview);
		lv.setAdapter(new MembersAdapter(this));
	}

	@Override
	protected void initViews() {
		setTitleText("人员列表");
		techId = getIntent().getStringExtra("tech_id");

		new GetShopTechListTask(messageHandler).execute();
		showLoading();
	}

	@Override
	public void onMessage(Message msg) {

		switch (msg.what) {
		case 214:
			if (msg.obj != null) {
				members = (ArrayList) msg.obj;
				showMembers();
			}
			break;
		}
	}

	@Override
	protected void initEvents() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_members);
	}
}
