/*
 * Backs a grid of pictures. Each PicItem in the shared list is shown as a local file or a remote
 * image. When both path and imageUrl are empty, it is shown as an add-picture placeholder without
 * a delete button. DeletePicClickListener edits items directly and collects the remote urls of
 * removed items in deletedUrls, which callers can read. Positions double as item ids, so ids shift
 * whenever an item is removed.
 */
package com.gallabex.tech.module.mywork.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.image.ImageLoader;
import com.gallabex.tech.model.work.PicItem;
import com.daldevia.mobile.sdk.log.Logger;
import com.daldevia.mobile.sdk.util.DensityUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class PubPicAdapter extends BaseAdapter {

	/**
	 * Package-visible and assigned as passed in, so the caller, the delete listener and the grid
	 * all work on the same list instance.
	 */
	List items;
	private BaseFragmentActivity context;
	private int itemWidth;
	public ArrayList deletedUrls;

	public PubPicAdapter(BaseFragmentActivity context, List items) {
		this.items = items;
		this.context = context;
		// Gives the width per column as the screen width less 64dp, split three ways. For example,
		// a 1080px screen at density 3 gives (1080 - 192) / 3 = 296.
		itemWidth = (BaseApplication.getInstance().screenWidth - DensityUtil.dip2px(context, 64.0F)) / 3;
		deletedUrls = new ArrayList<String>();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PicViewHolder viewHolder;
		// A new cell is inflated once and its views are stored in its tag. A recycled cell takes
		// them back from the tag instead.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_pub_pic, null);
			viewHolder = new PicViewHolder();
			viewHolder.picture = (RoundedImageView) convertView.findViewById(R.id.img);
			viewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.img_del);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PicViewHolder) convertView.getTag();
		}
		PicItem bean = (PicItem) items.get(position);
		if (TextUtils.isEmpty(bean.path) && TextUtils.isEmpty(bean.imageUrl)) {
			viewHolder.picture.setImageResource(R.drawable.btn_add_pic);
			viewHolder.picture.setVisibility(View.VISIBLE);
			viewHolder.deleteButton.setVisibility(View.GONE);
		} else {
			viewHolder.picture.setVisibility(View.VISIBLE);
			viewHolder.deleteButton.setVisibility(View.VISIBLE);
			// A fresh listener is set on every bind, so a recycled cell deletes the position it
			// currently shows.
			viewHolder.deleteButton.setOnClickListener(new DeletePicClickListener(this, position));
			if (TextUtils.isEmpty(bean.imageUrl)) {
				if (bean.path.startsWith("file://")) {
					ImageLoader.displayImage(bean.path, viewHolder.picture);
				} else {
					ImageLoader.displayImage("file://" + bean.path, viewHolder.picture);
				}
			} else {
				// When an item has both fields set, imageUrl takes precedence over path.
				ImageLoader.displayImage(bean.imageUrl, viewHolder.picture);
			}
			Logger.debug("path_pic", TextUtils.isEmpty(bean.imageUrl) ? bean.path : bean.imageUrl);
		}
		return convertView;
	}

}
