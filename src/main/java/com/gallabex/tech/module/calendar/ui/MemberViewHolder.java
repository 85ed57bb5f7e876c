/*
 * Caches one member row's mark icon and title; MembersAdapter keeps it in the row's tag for reuse.
 */
package com.gallabex.tech.module.calendar.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder(选择服务员列表项)
 */
class MemberViewHolder {
    final MembersAdapter adapter;
    ImageView markView;
    TextView titleView;

    MemberViewHolder(MembersAdapter adapter) {
        this.adapter = adapter;
    }
}
