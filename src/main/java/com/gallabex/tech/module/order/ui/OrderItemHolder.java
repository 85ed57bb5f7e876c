/*
 * Field-only holder with no behavior; each field is null until the code that builds the row
 * assigns it.
 */
package com.gallabex.tech.module.order.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of one order row, kept as the row's tag so recycled rows skip the lookups.
 */
class OrderItemHolder {
    TextView orderNum, account, appointTime, serverType, appointAddress, arriveTime, orderPrice,
            commentStatus, orderStatus;
    LinearLayout commentLayout;
}
