/*
 * Renders a list of OrderDetail orders. Each row shows the project, the technician alias, the
 * booked time, the total, an optional coupon total and up to two coupon panels. Coupons in the
 * order's items are sorted by flag: "1" fills the cash panel and any other value fills the second
 * panel. Rows are inflated once and their many views cached in an OrderViewHolder in the tag, and
 * every getView call rewrites the fields it uses.
 */
package com.gallabex.tech.module.customer.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.model.order.Coupon;
import com.gallabex.tech.model.order.OrderDetail;
import com.gallabex.tech.util.DateUtils;
import com.gallabex.tech.util.FormatUtils;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
	/**
	 * Shared by reference with the caller and read on every call; each element must be an
	 * OrderDetail.
	 */
	private List orders;
	public BaseFragmentActivity activity;

	/**
	 * The list must not be null, since getCount calls size on it.
	 */
	public OrderAdapter(BaseFragmentActivity activity, List orders) {
		this.activity = activity;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder viewHolder = null;
		// Only a fresh row inflates the layout and runs the findViewById lookups; a recycled row
		// reuses the cached holder.
		if (convertView == null) {
			viewHolder = new OrderViewHolder();
			convertView = LayoutInflater.from(this.activity).inflate(R.layout.adapter_personal_order_item, null);
			
			viewHolder.serviceName = (TextView) convertView.findViewById(R.id.service_name);//服务名称
			viewHolder.servicePeople = (TextView) convertView.findViewById(R.id.service_people); //服务人员
			viewHolder.serviceTime = (TextView) convertView.findViewById(R.id.service_time); //预约时间
			viewHolder.serviceAmount = (TextView) convertView.findViewById(R.id.service_amount); //合计
			viewHolder.serviceCouponAmount = (TextView) convertView.findViewById(R.id.service_coupon_amount); //优惠劵
			viewHolder.llCouponAmount = (LinearLayout) convertView.findViewById(R.id.llCouponAmount);
			viewHolder.cashCoupon = (RelativeLayout) convertView.findViewById(R.id.cash_coupon); //现金劵
			viewHolder.couponTitle1 = (TextView) convertView.findViewById(R.id.coupon_title1);
			viewHolder.couponSource1 = (TextView) convertView.findViewById(R.id.coupon_source1);
			viewHolder.couponDate1 = (TextView) convertView.findViewById(R.id.coupon_date1); //使用期限
			viewHolder.couponAmount1 = (TextView) convertView.findViewById(R.id.coupon_amount1);
			viewHolder.useDate1 = (TextView) convertView.findViewById(R.id.useDate1);
			viewHolder.rlUseTag1 = (RelativeLayout) convertView.findViewById(R.id.rlUseTag1);
			viewHolder.discountCoupon = (RelativeLayout) convertView.findViewById(R.id.discount_coupon); //折扣劵
			viewHolder.couponTitle2 = (TextView) convertView.findViewById(R.id.coupon_title2);
			viewHolder.couponSource2 = (TextView) convertView.findViewById(R.id.coupon_source2);
			viewHolder.couponDate2 = (TextView) convertView.findViewById(R.id.coupon_date2); //使用期限
			viewHolder.couponAmount2 = (TextView) convertView.findViewById(R.id.coupon_amount2);
			viewHolder.useDate2 = (TextView) convertView.findViewById(R.id.useDate2);
			viewHolder.rlUseTag2 = (RelativeLayout) convertView.findViewById(R.id.rlUseTag2);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (OrderViewHolder) convertView.getTag();
		}
		
		// Text fields are set on every call, so a recycled row never keeps the previous order's
		// values.
		viewHolder.serviceName.setText(((OrderDetail) orders.get(position)).projectName);
		viewHolder.servicePeople.setText(((OrderDetail) orders.get(position)).techAliasName);
		// preServiceTime appears twice: as a full time here through formatTime, and as a date
		// through formatDate in the coupon panels.
		viewHolder.serviceTime.setText(DateUtils.formatTime(((OrderDetail) orders.get(position)).preServiceTime));
		// allMoney is in fen and is shown as yuan behind a ￥ sign.
		viewHolder.serviceAmount.setText("￥"+FormatUtils.fenToYuanText(((OrderDetail) orders.get(position)).allMoney));
		// The coupon total row shows only when redbagAmount is non-empty, and it is printed as
		// given, without formatMoney.
		if(!TextUtils.isEmpty(((OrderDetail) orders.get(position)).redbagAmount)){
			viewHolder.llCouponAmount.setVisibility(View.VISIBLE);
			viewHolder.serviceCouponAmount.setText("￥"+((OrderDetail) orders.get(position)).redbagAmount);
		}else{
			viewHolder.llCouponAmount.setVisibility(View.GONE);
		}
		
		// This is an unchecked cast, so items must hold Coupon objects or the first get(i).flag
		// read throws ClassCastException.
		List<Coupon> couponList = (List<Coupon>) ((OrderDetail) orders.get(position)).items;
		
		// A null or empty coupon list hides both panels, also on a recycled row.
		viewHolder.cashCoupon.setVisibility(View.GONE);
		viewHolder.discountCoupon.setVisibility(View.GONE);
		if(couponList!=null&&couponList.size()>0){
			// Each coupon overwrites its panel's fields, so with several coupons of one kind the
			// last one wins. For example, items [cash A, other B, cash C] show C in the cash panel
			// and B in the second panel.
			for(int i = 0 ;i<couponList.size();i++){
				// A null flag, or any flag other than "1", sends the coupon to the second panel.
				if("1".equals(couponList.get(i).flag)){
					viewHolder.cashCoupon.setVisibility(View.VISIBLE);
					viewHolder.couponTitle1.setText(couponList.get(i).name);
					// A null or empty fromInfo falls back to a fixed default source name, in the
					// cash panel only.
					String source = "来源："+ (!TextUtils.isEmpty(couponList.get(i).fromInfo)?couponList.get(i).fromInfo:"示例商城");
					viewHolder.couponSource1.setText(source);
					// The validity period reads as begin-end, with each end formatted by
					// formatDate.
					String deadline = "使用期限："+ DateUtils.formatDate(couponList.get(i).beginTime)+"-"+DateUtils.formatDate(couponList.get(i).endTime);
					viewHolder.couponDate1.setText(deadline);
					viewHolder.couponAmount1.setText("￥"+FormatUtils.fenToYuanText(couponList.get(i).faceValue));

					viewHolder.rlUseTag1.setVisibility(View.VISIBLE);
					// Both panels show the order's preServiceTime as the use date, not a date from
					// the coupon.
					viewHolder.useDate1.setText(DateUtils.formatDate(((OrderDetail) orders.get(position)).preServiceTime));
				}else{
					// Unlike the cash panel, the source text here has no fallback.
					viewHolder.discountCoupon.setVisibility(View.VISIBLE);
					viewHolder.couponTitle2.setText(couponList.get(i).name);
					String source = "来源："+ couponList.get(i).fromInfo;
					viewHolder.couponSource2.setText(source);
					String deadline = "使用期限："+ DateUtils.formatDate(couponList.get(i).beginTime)+"-"+DateUtils.formatDate(couponList.get(i).endTime);
					viewHolder.couponDate2.setText(deadline);
					viewHolder.couponAmount2.setText("￥"+FormatUtils.fenToYuanText(couponList.get(i).faceValue));
					
					viewHolder.rlUseTag2.setVisibility(View.VISIBLE);
					viewHolder.useDate2.setText(DateUtils.formatDate(((OrderDetail) orders.get(position)).preServiceTime));
				}
			}
		}
		return convertView;
	}

}
