/*
 * Caches a customer row's label, count and checkbox views, so a reused row needs no view lookups.
 */
package com.gallabex.tech.module.share;

import android.widget.CheckBox;
import android.widget.TextView;

public class CustomerViewHolder {

    public TextView userName;
    public TextView useCount;

    public CheckBox checkBox;

}
