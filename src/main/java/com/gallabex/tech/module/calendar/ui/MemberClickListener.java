package com.gallabex.tech.module.calendar.ui;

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
        // Result code -1 is RESULT_OK. The member must be Serializable, or the cast throws. The
        // index was fixed at bind time, so members must not change before the click.
        this.adapter.activity.setResult(
                -1,
                new Intent().putExtra("TechInfoBean",
                        ((Serializable) this.adapter.activity.members.get(this.position))));
        this.adapter.activity.finish();
    }
}
