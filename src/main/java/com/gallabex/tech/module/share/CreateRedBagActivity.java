/*
 * Form for a new cash coupon. Tapping the type row fetches types with ProjectInfoTask, and reply
 * 307 opens a CouponTypePopup whose pick arrives as 65536 with an index into couponTypes, while
 * 65537 and 65538 carry the begin and end date text. submitRedBag validates the form into
 * ShareParams. It sends them directly with SendCustomRedBagTask when a CustomerBean was passed in;
 * otherwise it hands them, with ShareType, to ShareToWxCustomActivity. Reply 337 closes the
 * screen, and so does 305, but only when is_my_cash_ticket was set.
 */
package com.gallabex.tech.module.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.model.coupon.CouponTypeBean;
import com.gallabex.tech.model.order.RedbagUser;
import com.gallabex.tech.module.customer.ui.CouponTypePopup;
import com.gallabex.tech.module.mywork.request.ProjectInfoTask;
import com.gallabex.tech.module.share.model.ShareParams;
import com.gallabex.tech.module.share.net.SendCustomRedBagTask;
import com.gallabex.tech.util.FormatUtils;
import com.gallabex.tech.view.DateSelectDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class CreateRedBagActivity extends BaseFragmentActivity {
    private TextView couponTypeView;

    private TextView beginDateView;

    private TextView endDateView;

    private EditText amountInput;

    private CheckBox ruleCheckBox;

    EditText ruleInput;

    /**
     * Package-visible, like endDatePicker, so RedBagClickListener can create each dialog on first
     * click and reuse it.
     */
    DateSelectDialog beginDatePicker;
    
    DateSelectDialog endDatePicker;

    /**
     * Raw list of CouponTypeBean, replaced by each 307 reply; selectedTypeIndex indexes into it.
     */
    private ArrayList couponTypes;
    
    private CouponTypePopup typePopup;
    
    /**
     * -1 until a type is picked (message 65536). submitRedBag refuses to submit while it is -1.
     */
    private int selectedTypeIndex = -1;
    
    //是否是我的现金券
    private boolean isMyCashTicket;

    //指定的客户
    private RedbagUser customer;
    
    //分享类型，1为微信红包
    private int shareType;
    
    View.OnClickListener clickListener = new RedBagClickListener(this);

    /**
     * Checks run in order and stop at the first failure: a type is chosen, the amount is not
     * empty, rule text is present only when the rule box is checked, then the date texts pass
     * FormatUtils.isWithinDateRange.
     */
    final void submitRedBag() {

        if (selectedTypeIndex == -1) {
            showToast("请选择券类型~");
        } else if (TextUtils.isEmpty(amountInput.getText().toString())) {
            showToast("请输入券金额~");
        } else if (ruleCheckBox.isChecked() && TextUtils.isEmpty(ruleInput.getText().toString())) {
            showToast("请输入使用规则");
        } else if (!FormatUtils.isWithinDateRange(beginDateView.getText().toString(), endDateView.getText().toString())) {
            showToast("请选择正确的券日期~");
        } else {
            ShareParams createRedBean = new ShareParams();
            createRedBean.beginTime = beginDateView.getText().toString();
            createRedBean.endTime = endDateView.getText().toString();
            createRedBean.serviceProjectId = ((CouponTypeBean)couponTypes.get(selectedTypeIndex)).serviceProjectId;
            createRedBean.faceValue = FormatUtils.appendDoubleZero(amountInput.getText().toString());
            // An unchecked rule box leaves description unset even if rule text was typed.
            if (ruleCheckBox.isChecked()) {
                createRedBean.description = ruleInput.getText().toString();
            }
            
            if (customer != null) {//指定客户
                createRedBean.userId = customer.userId;
                // The spinner stays up until onMessage gets 305 and calls hideLoading.
                SendCustomRedBagTask customTask = new SendCustomRedBagTask(messageHandler);
                customTask.setShareParams(createRedBean);
                customTask.execute();
                showLoading();
                
            } else {//跳转到微信界面
                // The target reads these back as ShareType and CreateWeixinRedBean in its
                // initViews.
                Intent intent = new Intent(this, ShareToWxCustomActivity.class);
                intent.putExtra("ShareType", shareType);
                intent.putExtra("CreateWeixinRedBean", createRedBean);
                startActivity(intent);
            }
            
        }

    }

    final void requestCouponTypes() {
        final ProjectInfoTask task = new ProjectInfoTask(messageHandler);
        task.execute();
    }

    @Override
    protected void initViews() {
        // -1 when the extra is absent; the value is only forwarded to ShareToWxCustomActivity.
        shareType = getIntent().getIntExtra("ShareType", -1);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 305:

                hideLoading();
                // With is_my_cash_ticket set, the caller gets RESULT_OK; otherwise the screen
                // stays open.
                if (isMyCashTicket) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                
                break;

            case 337://发券成功

                showToast("发券成功");
                finish();

                break;
            case 307://券类型获取返回

                if (msg.obj != null) {
                    couponTypes = (ArrayList) msg.obj;
                    if (couponTypes != null && couponTypes.size() > 0) {
                        // The popup is built from the first non-empty list and reused by later
                        // fetches.
                        if (typePopup == null) {
                            typePopup = new CouponTypePopup(this, couponTypes, messageHandler);
                        }
                        typePopup.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM, 0, 0);
                    } else {
                        showToast("券类型为空哦~");
                    }
                } else {
                    showToast("未能获取到券类型~");
                }

                break;

            case 65537://开始日期选择
                String beginDate = (String) msg.obj;

                beginDateView.setText(beginDate);

                break;

            case 65538://结束日期选择
                String endDate = (String) msg.obj;

                endDateView.setText(endDate);

                break;
            case 65536://类型选择

                // Any pick replaces the -1 default, which lets submitRedBag pass its first check.
                selectedTypeIndex = (Integer) msg.obj;
                couponTypeView.setText(((CouponTypeBean) couponTypes.get(selectedTypeIndex)).serviceProjectName);

                break;
        }

    }

    @Override
    protected void initData() {
        findViewById(R.id.layout_type).setOnClickListener(clickListener);
        findViewById(R.id.rlCouponBeginDate).setOnClickListener(clickListener);
        findViewById(R.id.rlCouponEndDate).setOnClickListener(clickListener);
        findViewById(R.id.btn_appoint).setOnClickListener(clickListener);
        
        // ruleCheckBox is assigned in initEvents, so initEvents must run before this method.
        ruleCheckBox.setOnCheckedChangeListener(new ToggleVisibilityListener(this));
    }

    @Override
    protected void initEvents() {
        couponTypeView = (TextView) findViewById(R.id.tvCouponType);
        beginDateView = (TextView) findViewById(R.id.tvCouponBeginDate);
        endDateView = (TextView) findViewById(R.id.tvCouponEndDate);
        amountInput = (EditText) findViewById(R.id.et_amount);
        // The phone keypad limits typing, but the text is still passed through
        // FormatUtils.appendDoubleZero.
        amountInput.setInputType(InputType.TYPE_CLASS_PHONE);
        ruleCheckBox = (CheckBox) findViewById(R.id.cb_rule);
        ruleInput = (EditText) findViewById(R.id.et_rule);

        // The begin date defaults to today and the end date to one month later, both set before
        // any picker is opened.
        Calendar calendar = Calendar.getInstance();
        // Both dates use yyyy.MM.dd, the form passed to isWithinDateRange.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        String beginDate = sdf.format(calendar.getTime());

        beginDateView.setText(beginDate);

        // Calendar.add clamps the day, so a start on the 31st, before a 30-day month, ends on the
        // 30th.
        calendar.add(Calendar.MONTH, 1);
        String endDate = sdf.format(calendar.getTime());
        endDateView.setText(endDate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_coupon);

        setBackIcon(R.drawable.btn_title_left_click);
        setTitleText("新建现金券");

        // False unless the caller sets it; only the 305 reply uses it.
        isMyCashTicket = getIntent().getBooleanExtra("is_my_cash_ticket", false);
        // customer stays null without a CustomerBean extra, which sends submitRedBag down the
        // ShareToWxCustomActivity branch.
        customer = (RedbagUser) getIntent().getExtras().get("CustomerBean");
    }

}
