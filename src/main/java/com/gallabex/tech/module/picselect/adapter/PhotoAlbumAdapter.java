/*
 * List adapter showing one row per ImageFolder with its cover image, folder name and picture
 * count. Rows are recycled, and a ViewHolder kept in each row's tag saves repeated view lookups.
 */
package com.gallabex.tech.module.picselect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallabex.tech.R;
import com.gallabex.tech.image.ImageLoader;
import com.gallabex.tech.module.picselect.model.ImageFolder;
import com.daldevia.mobile.sdk.log.Logger;

import java.util.List;

public class PhotoAlbumAdapter extends BaseAdapter {
	/**
	 * Every element must be an ImageFolder, because getView casts to it.
	 */
	private List albums;
	private Context context;

	public PhotoAlbumAdapter(List albums, Context c) {
		this.albums = albums;
		context = c;
	}

	@Override
	public int getCount() {
		return albums.size();
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is offered; otherwise its holder comes from
		// the tag.
		if (convertView == null) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.photoalbum_item, null);
			holder = new ViewHolder();
			holder.thumbnail = (ImageView) view
					.findViewById(R.id.photoalbum_item_image);
			holder.title = (TextView) view
					.findViewById(R.id.photoalbum_item_name);
			holder.count = (TextView) view
					.findViewById(R.id.photoalbum_item_num);
			view.setTag(holder);
			convertView = view;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ImageFolder folder = (ImageFolder) albums.get(position);
		
		ImageLoader.displayImage(folder.getCoverPath(), holder.thumbnail);
		Logger.debug("path_pic", folder.getCoverPath());
		holder.title.setText(folder.getFolderName());
		// e.g. a count of 12 shows "12张".
		holder.count.setText(folder.getCount() + "张");
		return convertView;
	}

}
