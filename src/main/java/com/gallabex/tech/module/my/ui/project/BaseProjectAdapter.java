/*
 * Feeds CouponTypeBean categories into list rows for BaseProjectActivity. A row is inflated once,
 * with its views cached in a BaseProjectViewHolder tag. Each getView call then loads the category
 * image with rounded corners and fills in the name, product count and price prefixed with ￥.
 */
package com.gallabex.tech.module.my.ui.project;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.image.ImageLoader;
import com.gallabex.tech.model.coupon.CouponTypeBean;
import com.gallabex.tech.util.FormatUtils;

import java.util.List;

public class BaseProjectAdapter extends BaseAdapter {
	public BaseFragmentActivity activity;
	/**
	 * Shared with the activity and its ListPageHelper rather than copied; elements must be
	 * CouponTypeBean or the casts in getView fail.
	 */
	private List items;

	public BaseProjectAdapter(BaseFragmentActivity context, List projects) {

		activity = context;

		items = projects;

	}

	@Override
	public int getCount() {

		return items.size();

	}

	@Override
	public Object getItem(int postion) {

		return items.get(postion);

	}

	@Override
	public long getItemId(int position) {

		return position;

	}

	public View getView(int position, View convertView, ViewGroup parent) {

		BaseProjectViewHolder holder;

		// A null convertView means no row to reuse, so a new one is inflated and its holder
		// attached as the tag; otherwise the tag is read back.
		if (convertView == null) {

			holder = new BaseProjectViewHolder();

			convertView = LayoutInflater.from(activity).inflate(
					R.layout.adapter_base_project, null);

			holder.image = (ImageView) convertView.findViewById(R.id.pjImage);

			holder.nameText = (TextView) convertView.findViewById(R.id.pjName);

			holder.countText = (TextView) convertView.findViewById(R.id.pjCount);

			holder.priceText = (TextView) convertView.findViewById(R.id.pjPrice);

			convertView.setTag(holder);

		} else {

			holder = (BaseProjectViewHolder) convertView.getTag();

		}

		ImageLoader.displayCornerImage(
				((CouponTypeBean) items.get(position)).serviceProjectUrl, holder.image,
				R.drawable.icon);

		holder.nameText.setText(((CouponTypeBean) items.get(position)).serviceProjectName);
		
		holder.countText.setText(((CouponTypeBean) items.get(position)).productNum);

		// oldPrice goes through FormatUtils.fenToYuanText before the currency sign is prepended.
		holder.priceText.setText("￥"
				+ FormatUtils
						.fenToYuanText(((CouponTypeBean) items.get(position)).oldPrice));

		return convertView;

	}
}
