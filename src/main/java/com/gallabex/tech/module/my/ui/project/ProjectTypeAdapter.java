/*
 * Fills the product grid cells for BaseProjectTypeActivity from ProductInfoParser items. Each cell
 * is inflated once with a ProjectTypeViewHolder tag, and its image is set to a square of itemSize
 * so two cells share the screen width. Each getView call then loads the rounded image and sets the
 * name, description and ￥ price.
 */
package com.gallabex.tech.module.my.ui.project;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.image.ImageLoader;
import com.gallabex.tech.model.bean.ProductInfoParser;
import com.gallabex.tech.util.FormatUtils;
import com.daldevia.mobile.sdk.util.DensityUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ProjectTypeAdapter extends BaseAdapter {
	public BaseFragmentActivity activity;
	private List items;

	/**
	 * Side of the square image: screen width minus 86dp, halved for two columns. If dip2px(86)
	 * gives 258 on a 1080-pixel-wide screen, each image is (1080 - 258) / 2 = 411 pixels.
	 */
	int itemSize;

	public ProjectTypeAdapter(BaseFragmentActivity context, List products) {
		activity = context;
		items = products;
		itemSize = (BaseApplication.getInstance().screenWidth - DensityUtil.dip2px(activity,
				86)) / 2;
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
		ProjectTypeViewHolder holder;
		if (convertView == null) {
			holder = new ProjectTypeViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_project_type, null);
			holder.image = (RoundedImageView) convertView
					.findViewById(R.id.image);
			holder.nameText = (TextView) convertView.findViewById(R.id.typeName);
			holder.descText = (TextView) convertView.findViewById(R.id.typeDesc);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.typePrice);

			// The size is set only when a cell is first inflated; recycled cells keep it.
			holder.image.getLayoutParams().height = itemSize;
			holder.image.getLayoutParams().width = itemSize;
			convertView.setTag(holder);
		} else {
			holder = (ProjectTypeViewHolder) convertView.getTag();
		}

		ImageLoader.displayRoundedImage(
				((ProductInfoParser) items.get(position)).serviceProductUrlShow,
				holder.image, R.drawable.icon);

		holder.nameText.setText(((ProductInfoParser) items.get(position)).serviceProductName);
		holder.descText.setText(((ProductInfoParser) items.get(position)).serviceProductDesc);
		holder.priceText.setText("￥"
				+ FormatUtils
						.fenToYuanText(((ProductInfoParser) items.get(position)).serviceProductPrice));

		return convertView;

	}
}
