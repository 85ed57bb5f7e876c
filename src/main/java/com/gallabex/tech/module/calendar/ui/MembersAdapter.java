/*
 * Backs the member picker by reading MembersActivity.members and techId on each call, holding no
 * copy of its own. Each row's views are cached in a MemberViewHolder in the view's tag. Rows other
 * than the current member get a MemberClickListener that returns that member.
 */
package com.gallabex.tech.module.calendar.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallabex.tech.R;
import com.gallabex.tech.model.common.TechProfile;

/**
 *  选择服务员Adapter
 */
class MembersAdapter extends BaseAdapter {
    /**
     * Lists the activity's members and marks the one whose techId equals the activity's techId.
     */
    final MembersActivity activity;

    MembersAdapter(MembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.members.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberViewHolder viewHolder;
        // Only a fresh row is inflated and searched with findViewById; a recycled row gets its
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(
                    R.layout.list_item_select_member, null);
            viewHolder = new MemberViewHolder(this);
            viewHolder.titleView = (TextView) convertView
                    .findViewById(R.id.tv_title);
            viewHolder.markView = (ImageView) convertView
                    .findViewById(R.id.iv_mark);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = ((MemberViewHolder) convertView.getTag());
        }

        // Each element must be a TechProfile with a non-null techId, and a null activity techId
        // marks no row. For example, with techIds ["7","9"] and activity techId "9", row 1 is
        // marked and row 0 is clickable.
        if (((TechProfile) this.activity.members.get(position)).techId.equals(this.activity.techId)) {
            viewHolder.markView.setVisibility(View.VISIBLE);
            // The listener is cleared because a recycled row may still carry the listener of
            // another position, so tapping the current member does nothing.
            convertView.setOnClickListener(null);
        } else {
            viewHolder.markView.setVisibility(View.INVISIBLE);
            convertView.setOnClickListener(new MemberClickListener(
                    this, position));
        }
        viewHolder.titleView.setText(((TechProfile) this.activity.members.get(position)).name);
        return convertView;
    }
}
