/*
 * Handles clicks on the checkbox frame. It finds the row's ViewHolder through the frame's parent
 * tag and flips the checkbox, which in turn runs CheckChangeListener.
 */
package com.gallabex.tech.module.picselect.ui;

import android.view.View;
import android.view.ViewGroup;

import com.daldevia.mobile.sdk.log.Logger;

class ItemClickListener implements View.OnClickListener {
    final ImageAdapter adapter;

    ItemClickListener(ImageAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        Logger.debug("image", "onClick");
        ViewHolder holder = (ViewHolder) ((ViewGroup) view.getParent()).getTag();
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
    }
}
