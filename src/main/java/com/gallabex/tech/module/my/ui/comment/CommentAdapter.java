/*
 * Fills recycled list rows from a list of CommentItem objects: text, formatted date, a masked user
 * id, up to three images and three service ratings. The list is kept as passed in, not copied, so
 * changes the caller makes to it appear the next time rows are bound.
 */
package com.gallabex.tech.module.my.ui.comment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.image.ImageLoader;
import com.gallabex.tech.model.work.CommentItem;
import com.gallabex.tech.util.DateUtils;
import com.daldevia.mobile.sdk.util.DensityUtil;

import java.util.ArrayList;

/**
 * 评论项
 */
public class CommentAdapter extends BaseAdapter {

	public BaseFragmentActivity context;

	public ArrayList comments;
	
	int imageWidth;

	public CommentAdapter(BaseFragmentActivity context, ArrayList comments) {
		super();
		this.context = context;
		imageWidth = (BaseApplication.getInstance().screenWidth - DensityUtil.dip2px(this.context, 30.0F)) / 2;
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;

		// A new row is inflated and its views, including the three image slots iv_1 to iv_3, are
		// cached in a holder stored as its tag; a recycled row reuses that holder.
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_tech_comment, null);
			holder = new CommentViewHolder();
			holder.content = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.username = (TextView) convertView
					.findViewById(R.id.tv_username);
			holder.date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.images = new ImageView[3];
			holder.images[0] = (ImageView) convertView
					.findViewById(R.id.iv_1);
			holder.images[1] = (ImageView) convertView
					.findViewById(R.id.iv_2);
			holder.images[2] = (ImageView) convertView
					.findViewById(R.id.iv_3);
			
			holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.layout_imgs);
			holder.quality = (TextView) convertView
					.findViewById(R.id.tv_quality);
			holder.attitude = (TextView) convertView
					.findViewById(R.id.tv_attitude);
			holder.onTime = (TextView) convertView.findViewById(R.id.tv_ontime);
			
			convertView.setTag(holder);

		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		CommentItem comment = (CommentItem) comments.get(position);

		holder.content.setText(comment.commentInfo);
		holder.date.setText(DateUtils.formatDate(comment.createTime));
		
		String username = comment.userId;

		if (TextUtils.isEmpty(username))
			username = comment.userId;

		// 用户名过长时中间部分以 *** 遮盖
		if (username.length() > 6) {

			// The first (length minus 6) characters are kept, then "***", then the last three.
			// "abcdefgh" becomes "ab***fgh", a 7-character id keeps its first character and last
			// three, and ids of six or fewer characters stay unchanged.
			int middleLength = username.length() - 6;

			StringBuffer sb = new StringBuffer();
			sb.append(username.substring(0, middleLength));
			sb.append("***");
			sb.append(username.substring(username.length() - 3, username.length()));

			username = sb.toString();

		}

		holder.username.setText(username);

		// A null image list hides the whole image row. A non-null list, even an empty one, shows
		// the row and then sets each of the three slots.
		if (comment.imageUrls != null) {
			
			holder.imageLayout.setVisibility(View.VISIBLE);
			
			int size = comment.imageUrls.size();
			
			if (size > 3) {
				size = 3;
			}
			
			// At most three images are shown; with five URLs, the first three load and the rest
			// are ignored.
			for (int i=0;i<size;i++) {
				holder.images[i].setVisibility(View.VISIBLE);
				ImageLoader.displayCornerImage((String) comment.imageUrls.get(i), holder.images[i], R.drawable.icon);
			}
			
			// Slots past the image count are hidden, because a recycled row may still show images
			// from an earlier comment; one URL leaves iv_2 and iv_3 gone.
			for (int i=size;i<3;i++) {
				holder.images[i].setVisibility(View.GONE);
			}
			
		} else {
			holder.imageLayout.setVisibility(View.GONE);
		}
		
		holder.quality.setText(comment.serviceQuality);
		holder.attitude.setText(comment.serviceAttitude);
		holder.onTime.setText(comment.serviceOntime);

		return convertView;
	}

}
