package com.gallabex.tech.module.calendar.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.Serializable;

/**
 *  选中服务员监听器Listener
 */
class MemberClickListener implements View.OnClickListener {
    final MembersAdapter adapter;
    private final int position;

    MemberClickListener(
            MembersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The member must be Serializable, or the cast throws. The
        // index was fixed at bind time, so members must not change before the click.
        this.adapter.activity.setResult(
                Activity.RESULT_OK,
                new Intent().putExtra("TechInfoBean",
                        ((Serializable) this.adapter.activity.members.get(this.position))));
        this.adapter.activity.finish();
    }
}
