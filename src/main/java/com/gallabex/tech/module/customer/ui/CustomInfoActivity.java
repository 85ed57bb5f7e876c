/*
 * Shows one RedbagUser in seven TextViews and refreshes them when an edit result comes back. The
 * customer is read from the intent in initViews and drawn by showCustomer, which writes to views
 * found in initEvents, so initEvents must have assigned them before showCustomer runs. One
 * listener serves the title's edit button, the phone icon and the confirm button.
 */
package com.gallabex.tech.module.customer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.model.order.RedbagUser;
import com.gallabex.tech.util.FormatUtils;

/**
 * One customer's details (extra "CustomerBean"), with call, order history and edit.
 */
public class CustomInfoActivity extends BaseFragmentActivity {

    private TextView nameText;
    private TextView phoneText;
    private TextView ageText;
    private TextView typeText;
    private TextView remarkText;
    private TextView redNumberText;
    private TextView amountText;

    /**
     * Null when the intent has no CustomerBean extra; replaced by each edit result that
     * onActivityResult accepts.
     */
    RedbagUser customer;

    View.OnClickListener clickListener = new CustomInfoClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_info);
    }

    /**
     * Fills the rows from customer; the edit screen returns the edited customer under the same key.
     */
    final void showCustomer() {
        // customer must be non-null here; every field but the amount is passed straight to
        // setText, with no check or formatting.
        nameText.setText(customer.remarkName);
        phoneText.setText(customer.mobile);
        ageText.setText(customer.age);
        typeText.setText(customer.userType);
        remarkText.setText(customer.remark);
        redNumberText.setText(customer.redNumber);
        amountText.setText("￥" + FormatUtils.fenToYuanText(customer.amountMoney));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Order history also uses 3011 but sends no data back.
        if (requestCode == 3011 && resultCode == RESULT_OK && data != null && data.hasExtra("CustomerBean")) {
            // The cast requires the extra to be a RedbagUser; any other type throws
            // ClassCastException.
            customer = (RedbagUser) data.getSerializableExtra("CustomerBean");
            showCustomer();
        }
    }

    @Override
    protected void initViews() {
        setTitleText("客户资料");
        setRightButton("编辑", clickListener);
        customer = (RedbagUser) getIntent().getSerializableExtra("CustomerBean");
        // Skipping showCustomer when the extra is missing avoids dereferencing a null customer.
        if (customer != null) showCustomer();
    }

    @Override
    public void onMessage(Message message) {
    }

    @Override
    protected void initData() {
        findViewById(R.id.iv_phone).setOnClickListener(clickListener);
        findViewById(R.id.btn_confirm).setOnClickListener(clickListener);
    }

    @Override
    protected void initEvents() {
        nameText = (TextView) findViewById(R.id.tv_name);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        ageText = (TextView) findViewById(R.id.tv_age);
        typeText = (TextView) findViewById(R.id.tv_type);
        remarkText = (TextView) findViewById(R.id.tv_remark);
        redNumberText = (TextView) findViewById(R.id.tv_red_number);
        amountText = (TextView) findViewById(R.id.tv_amount);
    }
}
