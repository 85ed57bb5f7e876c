/*
 * Binds cash-ticket records to list rows for MyCashTicketActivity. getView inflates a row once and
 * caches its child views in a CashTicketViewHolder stored as the view's tag. Later calls reuse
 * that holder, so each call only refills the name, validity range and face value of the RedbagItem
 * at the given position.
 */
package com.gallabex.tech.module.my.ui.crashticket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallabex.tech.R;
import com.gallabex.tech.model.work.RedbagItem;
import com.gallabex.tech.util.DateUtils;
import com.gallabex.tech.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class CashTicketAdapter extends BaseAdapter {
	public Context context;
	/**
	 * This is the same list instance the activity also hands to ListPageHelper, held by reference
	 * rather than copied, so counts and items follow whatever that list holds when the rows are
	 * drawn.
	 */
	private List tickets;

	public CashTicketAdapter(Context context, ArrayList ticketList) {
		this.context = context;
		tickets = ticketList;
	}

	public int getCount() {
		return tickets.size();
	}

	public Object getItem(int position) {
		return tickets.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CashTicketViewHolder holder;
		// A null convertView means there is no row to reuse, so a new one is inflated and its
		// holder attached as the tag; otherwise the tag is read back.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_crash_ticket, null);

			holder = new CashTicketViewHolder();

			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_quan_name);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.bgImage = (ImageView) convertView.findViewById(R.id.iv_bg);
			holder.fromText = (TextView) convertView.findViewById(R.id.tv_from);
			convertView.setTag(holder);
		} else {
			holder = (CashTicketViewHolder) convertView.getTag();
		}
		// Elements are cast to RedbagItem, so the list must hold only that type.
		RedbagItem ticket = (RedbagItem) tickets.get(position);
		holder.nameText.setText(ticket.tplName);// 现金券名称
		holder.dateText.setText("使用期限："
				+ DateUtils.formatDate(ticket.beginTime) + "-"
				+ DateUtils.formatDate(ticket.endTime));// 使用期限
		holder.priceText.setText(context.getString(R.string.rmb)
				+ FormatUtils.fenToYuanText(ticket.faceValue));// 金额
		return convertView;
	}

}
