/*
 * Edits a customer's age range, type, remark name and remark, then saves them with
 * UpdateConsumerSourceTask. initViews fills the form from the CustomerBean extra and starts
 * loading the customer types, which arrive as 306 and become typeOptions. Clicks go through
 * CustomInfoEditClickListener, and picks from the single-choice dialogs return through
 * CustomInfoEditChoiceListener into selectAge or selectCustomerType. On a 318 reply the edited
 * customer goes back to the caller under CustomerBean.
 */
package com.gallabex.tech.module.customer.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.model.order.RedbagUser;
import com.gallabex.tech.module.customer.task.GetConsumerTypeTask;
import com.gallabex.tech.module.customer.task.UpdateConsumerSourceTask;
import com.gallabex.tech.module.customer.type.ConsumerType;

import java.util.ArrayList;

public class CustomInfoEditActivity extends BaseFragmentActivity {

    private EditText ageEdit;
    private EditText nameEdit;
    private EditText remarkEdit;
    private TextView typeText;

    /**
     * Indexed by selectedAge; the age dialog lists these four entries in this order.
     */
    static final String[] ageOptions = new String[] {
            "10-20", "20-30", "30-40", "40以上"
    };

    /**
     * Null until the 306 reply arrives, and the type row ignores taps until then.
     */
    String[] typeOptions;

    RedbagUser customer;

    private ArrayList typeItems;
    /**
     * -1 leaves nothing checked in the dialog; set by a pick or, for the type, by matching the
     * customer's saved type.
     */
    int selectedAge = -1;
    int selectedType = -1;

    View.OnClickListener clickListener = new CustomInfoEditClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_info_edit);
    }

    /**
     * type 0 routes the pick to selectAge and 1 to selectCustomerType; selected is the row shown
     * checked when the dialog opens.
     */
    final void showChoiceDialog(String title, String[] items, int selected, int type) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setSingleChoiceItems(items, selected, new CustomInfoEditChoiceListener(this, type))
                .create()
                .show();
    }

    final void selectAge(int index) {
        ageEdit.setText(ageOptions[index]);
        selectedAge = index;
    }

    final void selectCustomerType(int index) {
        typeText.setText(typeOptions[index]);
        selectedType = index;
    }

    /**
     * Requires a non-empty remark name. Every form field is copied into the customer even if
     * unchanged, while label is replaced only when a type index is known, using that entry's
     * typeCode.
     */
    final void saveCustomer() {
        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            showToast("备注名不能为空");
        } else {
            customer.age = ageEdit.getText().toString();
            customer.remarkName = nameEdit.getText().toString();
            customer.remark = remarkEdit.getText().toString();
            customer.userType = typeText.getText().toString();
            if (selectedType != -1) customer.label = ((ConsumerType)typeItems.get(selectedType)).typeCode;

            UpdateConsumerSourceTask task = new UpdateConsumerSourceTask(messageHandler);
            task.setUserInfo(customer);
            task.execute();
            showLoading();
        }
    }

    @Override
    protected void initViews() {
        setTitleText("编辑客户资料");
        setRightButton("完成", clickListener);
        // Without the extra, customer stays null, the form stays empty and no types are loaded.
        if (getIntent().hasExtra("CustomerBean")) {
            customer = (RedbagUser) getIntent().getSerializableExtra("CustomerBean");
            ageEdit.setText(customer.age);
            typeText.setText(customer.userType);
            remarkEdit.setText(customer.remark);
            nameEdit.setText(customer.remarkName);
            ((TextView) findViewById(R.id.tv_phone)).setText(customer.mobile);
            new GetConsumerTypeTask(messageHandler).execute();
        }
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            // 客户类型列表
            case 306:
                if (message.obj != null) {
                    typeItems = (ArrayList) message.obj;
                    typeOptions = new String[typeItems.size()];
                    for (int i=0; i<typeItems.size(); i++) {
                        typeOptions[i] = ((ConsumerType)typeItems.get(i)).type;
                        // Preselects the customer's current type by comparing display names with
                        // each loaded entry.
                        if (customer != null && customer.userType.equals(typeOptions[i])) selectedType = i;
                    }
                }
                break;

            // 客户资料已保存
            case 318:
                // Hands back the same customer object, which now holds the edited values.
                Intent intent = new Intent().putExtra("CustomerBean", customer);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * These views are looked up in initEvents, which must run before this.
     */
    @Override
    protected void initData() {
        findViewById(R.id.layout_cust_type).setOnClickListener(clickListener);
        findViewById(R.id.layout_age).setOnClickListener(clickListener);
        findViewById(R.id.iv_phone).setOnClickListener(clickListener);
    }

    @Override
    protected void initEvents() {
        ageEdit = (EditText) findViewById(R.id.et_age);
        nameEdit = (EditText) findViewById(R.id.et_name);
        remarkEdit = (EditText) findViewById(R.id.et_mark);
        typeText = (TextView) findViewById(R.id.tv_type);
    }
}
