/*
 * Adapts a list of AppointmentOrder objects to rows of list_item_order. The list is the one passed
 * in, held by reference rather than copied. getView reuses rows through an OrderItemHolder kept in
 * the view tag. It then picks the status text, price text and comment block from the order's
 * state.
 */
package com.gallabex.tech.module.order.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.model.order.AppointmentOrder;
import com.gallabex.tech.util.DateUtils;
import com.gallabex.tech.util.FormatUtils;
import com.daldevia.mobile.sdk.util.DensityUtil;

import java.util.ArrayList;

public class OrderListAdapter extends BaseAdapter {

    public BaseFragmentActivity activity;
    private ArrayList items;
    private int itemWidth;

    public OrderListAdapter(BaseFragmentActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
        // Half the screen after removing 30 dp converted by DensityUtil.dip2px, for example (1080
        // - 90) / 2 = 495 px on a 1080 px screen where 30 dp is 90 px.
        itemWidth = (BaseApplication.getInstance().screenWidth - DensityUtil.dip2px(this.activity, 30.0F)) / 2;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderItemHolder holder;
        // A new row is inflated and its views looked up once. Recycled rows take the holder back
        // from their tag, so setTag and getTag must use the same holder type.
        if (convertView == null) {
            // Inflated without a parent, so the row's root layout params are not resolved against
            // the list.
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_order, null);
            holder = new OrderItemHolder();
            holder.orderNum = (TextView) convertView.findViewById(R.id.tv_order_num);//订单编号
            holder.account = (TextView) convertView.findViewById(R.id.tv_account);//账户
            holder.appointTime = (TextView) convertView.findViewById(R.id.tv_appoint_time);//计划服务时间
            holder.serverType = (TextView) convertView.findViewById(R.id.tv_server_type);//服务类型
            holder.appointAddress = (TextView) convertView.findViewById(R.id.tv_appoint_address);//计划服务地址
            holder.arriveTime = (TextView) convertView.findViewById(R.id.tv_arrive_time);//到达时间
            holder.orderPrice = (TextView) convertView.findViewById(R.id.tv_order_price);//费用
            holder.commentStatus = (TextView) convertView.findViewById(R.id.tv_comment_status);//评论状态
            holder.orderStatus = (TextView) convertView.findViewById(R.id.tv_order_status);//订单状态
            holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.layout_comment);//评论状态
            convertView.setTag(holder);

        } else {
            holder = (OrderItemHolder) convertView.getTag();
        }

        // Items are cast to AppointmentOrder, so the list must hold only that type.
        AppointmentOrder item = (AppointmentOrder) items.get(position);

        holder.orderNum.setText(item.orderId);//订单编号
        holder.account.setText(item.contactMobile);//账户
        holder.appointTime.setText(DateUtils.formatTime(item.preServiceTime));//计划服务时间
        holder.serverType.setText(item.serviceTypeName);//服务类型
        holder.appointAddress.setText(item.address);//计划服务地址
        // States "0" and "1" have no price yet, so the price shows the to-be-confirmed text and
        // the comment block is hidden.
        if ("0".equals(item.orderState) || "1".equals(item.orderState)) {
            holder.commentLayout.setVisibility(View.GONE);
            holder.orderStatus.setText("未定价");
            holder.orderPrice.setText("待确认");
        } else if ("2".equals(item.orderState)) {
            holder.commentLayout.setVisibility(View.GONE);
            holder.orderStatus.setText("待支付");
            // This and the later states show the rmb string resource followed by serviceAllMoney
            // formatted through FormatUtils.fenToYuanText.
            holder.orderPrice.setText(activity.getString(R.string.rmb) + FormatUtils.fenToYuanText(item.serviceAllMoney));
        } else if ("3".equals(item.orderState)) {
            // Only state "3" shows the comment block.
            holder.commentLayout.setVisibility(View.VISIBLE);
            holder.orderStatus.setText("交易成功");
            // For status "3", commentFlag must not be null. Only "1" counts as commented.
            if (item.commentFlag.equals("1")) {
                holder.commentStatus.setText("已评论");
            } else {
                holder.commentStatus.setText("未评论");
            }
            holder.orderPrice.setText(activity.getString(R.string.rmb) + FormatUtils.fenToYuanText(item.serviceAllMoney));
        } else if ("4".equals(item.orderState)) {
            holder.orderStatus.setText("交易取消");
            holder.commentLayout.setVisibility(View.GONE);
            holder.orderPrice.setText(activity.getString(R.string.rmb) + FormatUtils.fenToYuanText(item.serviceAllMoney));
        } else if ("5".equals(item.orderState)) {
            holder.orderStatus.setText("交易关闭");
            holder.commentLayout.setVisibility(View.GONE);
            holder.orderPrice.setText(activity.getString(R.string.rmb) + FormatUtils.fenToYuanText(item.serviceAllMoney));
        }

        return convertView;
    }
}
