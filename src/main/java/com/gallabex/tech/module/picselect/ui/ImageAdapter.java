/*
 * Grid adapter over a list of ImageDetailBean pictures, checked against the owning activity's
 * selection map. getView reuses rows through a ViewHolder stored as the view's tag and loads each
 * thumbnail from its file path. It attaches three listeners per bind: the checkbox frame flips the
 * box, the box updates the selection, and the row opens the full-size viewer. Checked state and
 * mask are then restored from the selection.
 */
package com.gallabex.tech.module.picselect.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.gallabex.tech.R;
import com.gallabex.tech.module.picselect.model.ImageDetailBean;
import com.gallabex.tech.image.ImageLoader;

import java.util.List;

public class ImageAdapter extends BaseAdapter {
    final PhotosMainActivity activity;
    List images;

    public ImageAdapter(PhotosMainActivity activity, List images) {
        this.activity = activity;
        this.images = images;
    }

    public int getCount() {
        return this.images.size();
    }

    public Object getItem(int position) {
        return this.images.get(position);
    }

    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.view_import_image_item, null);
            holder = new ViewHolder(this);

            holder.image = ((ImportImageView) view.findViewById(R.id.icon));
            holder.checkBox = ((CheckBox) view.findViewById(R.id.check_box));
            holder.layout = ((RelativeLayout) view.findViewById(R.id.layout_cb));
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        ImageDetailBean imageDetail = (ImageDetailBean) this.images.get(position);
        ImageLoader.displayImage("file://" + imageDetail.getPath(), holder.image);
        // New listeners are attached on every bind, because a recycled row may now show a
        // different position.
        holder.layout.setOnClickListener(new ItemClickListener(this));
        // 监听选择框
        holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this,position));

        // 查看大图
        view.setOnClickListener(new PreviewClickListener(this,position));

        // The checkbox listener is already attached, so setChecked here fires CheckChangeListener
        // when a recycled box's state differs. Re-putting a path that is already selected, or
        // removing an absent one, leaves the map size unchanged.
        if (this.activity.selectedImages.containsKey(imageDetail.getPath())) {
            holder.image.setMasked(true);
            holder.checkBox.setChecked(true);
        } else {
            holder.image.setMasked(false);
            holder.checkBox.setChecked(false);
        }
        return view;
    }
}
