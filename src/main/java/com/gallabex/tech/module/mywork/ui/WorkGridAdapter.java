/*
 * Adapts the works list to a two-column grid. Position 0 is always the create cell, and position n
 * shows works[n-1]: its description, and its first image when imageList is non-null. The mode set
 * by WorkListFragment decides whether each work's delete button shows. DeleteWorkClickListener
 * reaches fragment through this adapter to carry out a delete.
 */
package com.gallabex.tech.module.mywork.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.image.ImageLoader;
import com.gallabex.tech.model.work.PicItem;
import com.gallabex.tech.model.work.ProductListParser;
import com.daldevia.mobile.sdk.util.DensityUtil;

import java.util.List;

public class WorkGridAdapter extends BaseAdapter {

	public BaseFragmentActivity activity;
	private List works;
	private int itemSize;
	private WorkListMode mode;
	WorkListFragment fragment;

	public WorkGridAdapter(BaseFragmentActivity activity, List list, WorkListFragment fragment) {
		this.activity = activity;
		works = list;
		// Square cell side in pixels. Example: a 1080 px screen where 88 dp converts to 264 px
		// gives (1080 − 264) / 2 = 408.
		itemSize = (BaseApplication.getInstance().screenWidth - DensityUtil.dip2px(activity, 88))/2;
		mode = WorkListMode.MODE_NORMAL;
		this.fragment = fragment;
	}

	public void setMode(WorkListMode mode) {
		this.mode = mode;
	}

	// one extra cell at position 0 for the "create work" button
	@Override
	public int getCount() {
		return works.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than a work; callers index works themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		WorkItemHolder holder = null;
		if (convertView == null) {
			holder = new WorkItemHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_my_work,null);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.typeDesc = (TextView) convertView.findViewById(R.id.typeDesc);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_del);

			// Set only on inflation, because a recycled view keeps the size it already has.
			convertView.findViewById(R.id.layout_1).getLayoutParams().height = itemSize;
			convertView.findViewById(R.id.layout_1).getLayoutParams().width = itemSize;

			convertView.setTag(holder);
		} else {
			holder = (WorkItemHolder) convertView.getTag();
		}

		// Recycled views may come from either branch, so every bind resets visibility. The delete
		// listener is rebuilt each time so that it carries the current position.
		if (position > 0) {
			holder.typeDesc.setVisibility(View.VISIBLE);
			holder.typeDesc.setText(((ProductListParser)works.get(position-1)).productDesc);
			if (((ProductListParser)works.get(position-1)).imageList != null) {
				ImageLoader.displayImage(((PicItem)(((ProductListParser)works.get(position-1)).imageList.get(0))).imageUrl, holder.image);
			}else {
				holder.image.setImageResource(R.drawable.mmshop_common_butn_white_normal);
			}

		
			
			if (mode == WorkListMode.MODE_NORMAL) {
				holder.deleteButton.setVisibility(View.GONE);
			} else if (mode == WorkListMode.MODE_EDIT) {
				holder.deleteButton.setVisibility(View.VISIBLE);
				holder.deleteButton.setOnClickListener(new DeleteWorkClickListener(this, position));
			}
		} else if (position == 0) {
			holder.image.setImageResource(R.drawable.btn_create_work);
			holder.deleteButton.setVisibility(View.GONE);
			holder.typeDesc.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
}
