/*
 * Shows RedbagUser rows, each with a label, a coupon-use count and a checkbox, and collects the
 * ticked customers in the public selected list. On each bind, a row gets a CustomerCheckListener
 * for its position, which writes into selected. It also gets a CustomerRowClickListener, which
 * flips the checkbox, so a tap anywhere on the row takes the same path. Row views are reused
 * through a CustomerViewHolder stored as the view's tag.
 */
package com.gallabex.tech.module.share;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.model.order.RedbagUser;

import java.util.ArrayList;
import java.util.List;

public class CustomerListAdapter extends BaseAdapter {

    List customers;
    public BaseFragmentActivity activity;

    /**
     * Holds the customers currently ticked. Only CustomerCheckListener changes it, and getView
     * reads it to restore the checkbox on reused rows.
     */
    public ArrayList selected;

    public CustomerListAdapter(BaseFragmentActivity activity, List customers) {
        this.activity = activity;
        this.customers = customers;
        selected = new ArrayList();
    }

    @Override
    public int getCount() {
        return customers.size();
    }

    @Override
    public Object getItem(int position) {
        return customers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move if the customers list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomerViewHolder holder = null;
        if (convertView == null) {
            holder = new CustomerViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_send_custom, null);
            holder.userName = (TextView) convertView.findViewById(R.id.tv_username);
            holder.useCount = (TextView) convertView.findViewById(R.id.tv_num);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
            // The checkbox itself is not clickable, which leaves the row's click listener as the
            // one place that toggles it.
            holder.checkBox.setClickable(false);

            convertView.setTag(holder);
        } else {
            holder = (CustomerViewHolder) convertView.getTag();
        }
        RedbagUser user = (RedbagUser) customers.get(position);
        // Shows the mobile number when it is present, and otherwise the user id.
        if (!TextUtils.isEmpty(((RedbagUser) customers.get(position)).mobile)) {
            holder.userName.setText(user.mobile);
        } else {
            holder.userName.setText(user.userId);
        }

        // The count sits between two fixed text parts; for example, redNumber 3 puts 3 between
        // them.
        holder.useCount.setText("用券" + user.redNumber + "次");
        // a recycled row still carries the listener of its previous position
        holder.checkBox.setOnCheckedChangeListener(null);
        // The box is set while no listener is attached, so restoring state here never adds or
        // removes anything from selected.
        if (selected.contains(user)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        holder.checkBox.setOnCheckedChangeListener(new CustomerCheckListener(this, position));
        convertView.setOnClickListener(new CustomerRowClickListener(this));
        return convertView;
    }
}
