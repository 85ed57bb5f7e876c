/*
 * Collects a new cash coupon's type, begin and end dates and amount, then creates it on the
 * server. Clicks go to CreateCouponClickListener, which reads the package-private fields to
 * validate the form and then calls requestCouponTypes or createCoupon. The tasks, the type popup
 * and the date dialogs are all handed messageHandler, and their replies are handled in onMessage
 * by what code. After creation the screen either returns RESULT_OK to its caller or, with the form
 * still filled in, builds a template and opens SendCouponDialog for the customer it was started
 * with.
 */
package com.gallabex.tech.module.customer.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.model.coupon.CouponTypeBean;
import com.gallabex.tech.model.order.RedbagTemplate;
import com.gallabex.tech.model.order.RedbagUser;
import com.gallabex.tech.module.customer.task.CreateRedbagTask;
import com.gallabex.tech.module.mywork.request.ProjectInfoTask;
import com.gallabex.tech.util.FormatUtils;
import com.gallabex.tech.view.DateSelectDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class CreateCouponActivity extends BaseFragmentActivity {

    private RelativeLayout typeLayout;
    private RelativeLayout beginDateLayout;
    private RelativeLayout endDateLayout;
    private TextView typeText;
    TextView beginDateText;
    TextView endDateText;
    EditText amountEdit;

    /**
     * Built from the first non-empty type list that arrives and reused when the type row is tapped
     * again.
     */
    private CouponTypePopup typePopup;
    /**
     * Each opening starts anew. selectedTypeIndex indexes into this list,
     * and -1 means no type has been picked yet.
     */
    ArrayList couponTypes;
    int selectedTypeIndex = -1;

    /**
     * Created lazily by the click listener, tagged 0 for begin and 1 for end, and reshown on later
     * taps.
     */
    DateSelectDialog beginDateDialog;
    DateSelectDialog endDateDialog;

    /**
     * True when the caller passed is_my_cash_ticket; a created coupon then just closes this screen
     * instead of offering to send it.
     */
    private boolean isMyCashTicket;
    private RedbagUser customer;

    View.OnClickListener clickListener = new CreateCouponClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_coupon);

        setBackIcon(R.drawable.btn_title_left_click);
        setTitleText("新建现金券");
        setRightButton("保存", clickListener);

        isMyCashTicket = getIntent().getBooleanExtra("is_my_cash_ticket", false);
        customer = (RedbagUser) getIntent().getSerializableExtra("customerBean");
    }

    @Override
    protected void initViews() {

    }

    /**
     * Sends the form values in this order; the reply comes back as 305 with the new template id in
     * obj. The caller shows the loading indicator first, and only the 305 branch hides it.
     */
    final void createCoupon(String tplId, String tplName, String startTime, String endTime, String faceValue) {
        CreateRedbagTask task = new CreateRedbagTask(messageHandler);
        task.execute(tplId, tplName, startTime, endTime, faceValue);
    }

    /**
     * Nothing is cached, so each tap fetches the list again; the reply comes back as 307.
     */
    final void requestCouponTypes() {
        ProjectInfoTask task = new ProjectInfoTask(messageHandler);
        task.execute();
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            // 现金券已创建
            case 305:
                hideLoading();
                if (isMyCashTicket) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Only the id comes from the reply; the rest of the template is read back from
                    // the form, which still holds the values just submitted.
                    String redbagId = (String) message.obj;
                    RedbagTemplate redbag = new RedbagTemplate();
                    redbag.tplId = redbagId;
                    // Same conversion the listener applied when submitting, so the dialog shows
                    // the value that was sent.
                    redbag.faceValue = FormatUtils.appendDoubleZero(amountEdit.getText().toString());
                    redbag.endTime = endDateText.getText().toString();
                    redbag.beginTime = beginDateText.getText().toString();
                    redbag.tplName = typeText.getText().toString();
                    new SendCouponDialog(this, customer, redbag).show();
                }
                break;

            // 券类型列表
            case 307:
                // A null obj means the fetch failed and an empty list means there are no types;
                // only a non-empty list opens the popup, anchored to the bottom of the root view.
                if (message.obj != null) {
                    couponTypes = (ArrayList) message.obj;
                    if (couponTypes != null && couponTypes.size() > 0) {
                        if (typePopup == null) typePopup = new CouponTypePopup(this, couponTypes, messageHandler);
                        typePopup.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM, 0, 0);
                    } else {
                        showToast("券类型为空哦~");
                    }
                } else {
                    showToast("未能获取到券类型~");
                }
                break;

            // 选中的券类型下标
            case 65536:
                // obj is the index the popup picked, boxed as an Integer; it indexes couponTypes
                // as stored by the last 307 reply.
                selectedTypeIndex = (int) message.obj;
                typeText.setText(((CouponTypeBean)couponTypes.get(selectedTypeIndex)).serviceProjectName);
                break;

            // 开始日期
            case 65537:
                String beginDate = (String) message.obj;
                beginDateText.setText(beginDate);
                break;

            // 结束日期
            case 65538:
                String endDate = (String) message.obj;
                endDateText.setText(endDate);
                break;
        }
    }

    /**
     * Uses the views looked up in initEvents, so initEvents must have run first.
     */
    @Override
    protected void initData() {
        typeLayout.setOnClickListener(clickListener);
        beginDateLayout.setOnClickListener(clickListener);
        endDateLayout.setOnClickListener(clickListener);
    }

    /**
     * Looks up the form views and fills both date rows with today's date, so a coupon can be saved
     * without opening either date dialog.
     */
    @Override
    protected void initEvents() {
        typeLayout = (RelativeLayout) findViewById(R.id.layout_type);
        beginDateLayout = (RelativeLayout) findViewById(R.id.rlCouponBeginDate);
        endDateLayout = (RelativeLayout) findViewById(R.id.rlCouponEndDate);
        typeText = (TextView) findViewById(R.id.tvCouponType);
        beginDateText = (TextView) findViewById(R.id.tvCouponBeginDate);
        endDateText = (TextView) findViewById(R.id.tvCouponEndDate);
        amountEdit = (EditText) findViewById(R.id.et_amount);
        // Phone keypad for the amount. The text is passed through FormatUtils.appendDoubleZero before
        // it is used.
        amountEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        Calendar calendar = Calendar.getInstance();
        // The yyyy.MM.dd text is what isWithinDateRange later compares and what is sent as start
        // and end time.
        String date = new SimpleDateFormat("yyyy.MM.dd").format(calendar.getTime());
        beginDateText.setText(date);
        endDateText.setText(date);
    }
}
