/*
 * Handles the delete button on one picture, bound to a single adapter position. It records the
 * item's remote imageUrl in the adapter's deletedUrls, removes the item from the shared list and
 * refreshes the grid.
 */
package com.gallabex.tech.module.mywork.adapter;

import android.text.TextUtils;
import android.view.View;

import com.gallabex.tech.model.work.PicItem;

class DeletePicClickListener implements View.OnClickListener {

	final PubPicAdapter adapter;
	private final int position;

	DeletePicClickListener(PubPicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Only items that carry an imageUrl are recorded. Pictures that exist only as a local path
		// are simply dropped from the list.
		if (!TextUtils.isEmpty(((PicItem) adapter.items.get(position)).imageUrl)) {
			adapter.deletedUrls.add(((PicItem) adapter.items.get(position)).imageUrl);
		}
		adapter.items.remove(position);
		// put the empty "add picture" item back in front
		if (adapter.items.size() == 2 && (!TextUtils.isEmpty(((PicItem) adapter.items.get(0)).path) || !TextUtils.isEmpty(((PicItem) adapter.items.get(0)).imageUrl))) {
			adapter.items.add(0, new PicItem());
		}
		adapter.notifyDataSetChanged();

	}

}
