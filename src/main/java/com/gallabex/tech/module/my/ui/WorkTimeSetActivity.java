/*
 * Lets the logged-in user set daily start and end work hours and mark single hours over the next
 * four days. On setup it shows the hours cached in userInfo, builds a grid of the hours 8 to 23
 * and four day tabs, and requests the server copy with WorkListTask. The reply (message 110)
 * refreshes userInfo and spreads the work plan into each day's extras map. Taps go through
 * WorkTimeClickListener, picked times through WorkTimeSetListener, and messages 113 and 130 edit
 * the selected day's map. Saving sends both hours with UpdateWorkHourTask, and message 115 copies
 * them into userInfo; backing out with unsaved changes asks whether to save.
 */
package com.gallabex.tech.module.my.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.util.DateUtils;
import com.gallabex.tech.model.BaseModel;
import com.gallabex.tech.model.common.ResultData;
import com.gallabex.tech.model.work.LeaveRecord;
import com.gallabex.tech.module.my.request.UpdateWorkHourTask;
import com.gallabex.tech.module.my.request.WorkListTask;
import com.gallabex.tech.module.my.update.PeriodSelectListener;
import com.gallabex.tech.module.my.update.WorkRestPopup;
import com.gallabex.tech.view.CustomDialog;
import com.gallabex.tech.view.TimeSelectListener;
import com.daldevia.mobile.sdk.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class WorkTimeSetActivity extends BaseFragmentActivity {
    /**
     * startTime and endTime hold the hours being edited, in the same form as hourList entries such
     * as "8" or "14". onBackPressed compares them with userInfo to detect unsaved changes.
     */
    String startTime;
    String endTime;
    private RelativeLayout layoutOne;
    private RelativeLayout layoutTwo;
    private RelativeLayout layoutThree;
    private RelativeLayout layoutFour;
    private GridView hourGrid;
    private TextView startHourView;
    private TextView endHourView;
    /**
     * selectedDay indexes days, 0 to 3. applyPlanItems briefly sets it to -1 to force a refresh.
     */
    int selectedDay = 0;
    /**
     * The LeaveRecord list from the last load reply. It is null until that reply arrives.
     */
    private ArrayList planItems;
    /**
     * Four ResultData entries, today and the next three days, reusing their fields. text is the
     * yyyyMMdd date, pageNo the year, pageSize the zero-based month, totalCount the day of month,
     * token the tab label and extras a map from hour to state.
     */
    ArrayList days;
    /**
     * The strings "8" through "23". Positions in this list order the hours for findBoundaryIndex
     * and the start/end checks.
     */
    List hourList;
    private TimeSlotAdapter adapter;

    View.OnClickListener clickListener = new WorkTimeClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_set_worktime);

    }

    @Override
    protected void initViews() {
        setTitleText("工作时间设置");
        initHourGrid();
        adapter = new TimeSlotAdapter(WorkTimeSetActivity.this);
        hourGrid.setAdapter(adapter);
        setRightButton("保存", clickListener);

        // Without a login nothing is loaded, so the days get no plan entries and the hours stay
        // unset.
        if (isLogin()) {
            // The cached hours show at once. Message 110 replaces them when the reply arrives.
            startTime = BaseApplication.getInstance().userInfo.beginWorkTime;
            endTime = BaseApplication.getInstance().userInfo.endWorkTime;
            showWorkHours();
            new WorkListTask(messageHandler).execute(getTechId());
            showLoading();
        }

        initDays();
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 110:
                // A null reply leaves the screen unchanged.
                if (msg.obj != null) {
                    JSONObject resultObj = (JSONObject) msg.obj;

                    // userInfo keeps both the raw server hours and their DateUtils.formatHour
                    // forms. startTime and endTime take the formatted ones, so onBackPressed sees
                    // no change right after a load.
                    String startHour = BaseModel.getString("begin_work_hour", resultObj);
                    String endHour = BaseModel.getString("end_work_hour", resultObj);
                    BaseApplication.getInstance().userInfo.beginWorkHour = startHour;
                    BaseApplication.getInstance().userInfo.endWorkHour = endHour;
                    BaseApplication.getInstance().userInfo.beginWorkTime = DateUtils.formatHour(startHour);
                    BaseApplication.getInstance().userInfo.endWorkTime = DateUtils.formatHour(endHour);
                    planItems = LeaveRecord.parseList("tech_work_plan", resultObj);
                    startTime = BaseApplication.getInstance().userInfo.beginWorkTime;
                    endTime = BaseApplication.getInstance().userInfo.endWorkTime;
                    // Persisted here, so the loaded hours are stored even if the user leaves
                    // without saving.
                    BaseApplication.getInstance().saveUserInfo();
                    showWorkHours();
                    applyPlanItems();
                }
                break;
            case 115:
                // Copying the edited hours into userInfo first means onBackPressed sees no pending
                // change afterwards.
                BaseApplication.getInstance().userInfo.beginWorkTime = startTime;
                BaseApplication.getInstance().userInfo.endWorkTime = endTime;
                boolean needFinish = (Boolean) msg.obj;
                // Only the finishing save persists userInfo. Otherwise the new hours stay in
                // memory only and the grid is redrawn.
                if (needFinish) {
                    BaseApplication.getInstance().saveUserInfo();
                    finish();
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case 113:
                String restHour = (String) msg.obj;
                ((ResultData) days.get(selectedDay)).extras.put(restHour,"2");
                adapter.notifyDataSetChanged();
                break;
            case 130:
                String workHour = (String) msg.obj;
                ((ResultData) days.get(selectedDay)).extras.remove(workHour);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Sends both hours in formatTime's padded form, so "9" and "18" go out as "090000" and
     * "180000".
     */
    void saveWorkTime(boolean needFinish) {
        UpdateWorkHourTask task = new UpdateWorkHourTask(messageHandler);
        task.setNeedFinish(needFinish);
        task.execute(formatTime(startTime), formatTime(endTime));
        showLoading();
    }

    /**
     * Returns the smallest hourList position among all days' extras hours, or the largest when
     * findLast is true, and -1 when no day has any entry. For example, "10" and "14" on one day
     * and "9" on another give 1 for the first and 6 for the last.
     */
    int findBoundaryIndex(boolean findLast) {
        Iterator iterator = days.iterator();

        int index = -1;
        while (iterator.hasNext()) {
            ResultData day = (ResultData) iterator.next();

            Iterator iterator1 = day.extras.keySet().iterator();
            while (iterator1.hasNext()) {
                String hour = (String) iterator1.next();

                // The first hour seen seeds index. A starting -1 would otherwise win every minimum
                // comparison.
                if (index == -1)
                    index = hourList.indexOf(hour);
                if (findLast) {
                    if (index < hourList.indexOf(hour)) {
                        index = hourList.indexOf(hour);
                    }
                } else {
                    if (index > hourList.indexOf(hour)) {
                        index = hourList.indexOf(hour);
                    }
                }
            }

        }

        return index;
    }

    /**
     * Pads a one-digit hour with a leading zero and appends "0000", so "8" gives "080000" and "14"
     * gives "140000". time must not be null.
     */
    private String formatTime(String time) {
        StringBuffer buffer = new StringBuffer();
        if (time.length() == 1) {
            buffer.append("0");
        }
        buffer.append(time).append("0000");

        return buffer.toString();
    }

    /**
     * Does nothing when dayPosition is already selected, so a caller that needs a redraw anyway
     * must reset selectedDay first. Otherwise exactly the matching tab is marked selected.
     */
    final void selectDay(int dayPosition) {
        if (selectedDay != dayPosition) {
            selectedDay = dayPosition;
            if (dayPosition == 0)
                layoutOne.setSelected(true);
            else
                layoutOne.setSelected(false);
            if (dayPosition == 1)
                layoutTwo.setSelected(true);
            else
                layoutTwo.setSelected(false);
            if (dayPosition == 2)
                layoutThree.setSelected(true);
            else
                layoutThree.setSelected(false);
            if (dayPosition == 3)
                layoutFour.setSelected(true);
            else
                layoutFour.setSelected(false);
            adapter.notifyDataSetChanged();
        }
    }

    final void showWorkHours() {
        startHourView.setText(startTime + ":00");
        endHourView.setText(endTime + ":00");
    }

    /**
     * Builds the 16 hour labels and sizes the grid to 16/4+1 = 5 rows of 70dp each, 350dp in
     * total, converted to pixels.
     */
    private void initHourGrid() {
        hourList = new ArrayList();
        for (int i = 8; i < 24; i++) {
            hourList.add(i + "");
        }
        int height = hourList.size() / 4 + 1;
        hourGrid.getLayoutParams().height = DensityUtil.dip2px(WorkTimeSetActivity.this, 70 * height);
    }

    private void initDays() {
        days = new ArrayList();
        for (int i = 0; i < 4; i++) {
            // Each pass starts from the current time and adds i days, giving today and the next
            // three days.
            Date date = new Date();
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            calendar.add(Calendar.DATE, i);
            date = calendar.getTime();
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            ResultData day = new ResultData();
            day.text = format.format(date);
            // Calendar.MONTH is zero-based, hence the +1 in the labels below.
            day.pageNo = calendar.get(Calendar.YEAR);
            day.pageSize = calendar.get(Calendar.MONTH);
            day.totalCount = calendar.get(Calendar.DATE);
            // The first three labels read today, tomorrow and the day after, each followed by
            // month and day. The fourth shows only the date and is also written into
            // tv_fourth_day.
            if (i == 0) {
                day.token = "今天(" + (day.pageSize + 1) + "月" + day.totalCount + "日)";
            } else if (i == 1) {
                day.token = "明天(" + (day.pageSize + 1) + "月" + day.totalCount + "日)";
            } else if (i == 2) {
                day.token = "后天(" + (day.pageSize + 1) + "月" + day.totalCount + "日)";
            } else if (i == 3) {
                day.token = (day.pageSize + 1) + "月" + day.totalCount + "日";
                ((TextView) findViewById(R.id.tv_fourth_day)).setText(day.token);
            }
            days.add(day);
        }

    }

    /**
     * Each plan item's state lands on the day whose text prefixes its jobHour, keyed by the second
     * value of splitDateTime as a string.
     */
    private void applyPlanItems() {
        if (planItems != null) {
            Iterator iterator = planItems.iterator();

            while (iterator.hasNext()) {
                LeaveRecord item = (LeaveRecord) iterator.next();
                Iterator iterator1 = days.iterator();
                while (iterator1.hasNext()) {
                    ResultData day = (ResultData) iterator1.next();
                    // jobHour must begin with a day's yyyyMMdd text to match. Items outside the
                    // four shown days are skipped.
                    if (item.jobHour.startsWith(day.text)) {
                        int[] ints = DateUtils.splitDateTime(item.jobHour);
                        // String.valueOf gives unpadded digits, the same form as hourList entries.
                        day.extras.put(String.valueOf(ints[1]), item.state);
                    }
                }
            }
        }
        // Reset so that selectDay(0) below is not skipped by its same-day check, and the grid
        // redraws with the new plan.
        selectedDay = -1;
        selectDay(0);
    }

    @Override
    protected void initData() {
        // layoutOne to layoutFour are assigned in initEvents, which must have run before this.
        layoutOne.setOnClickListener(clickListener);
        layoutTwo.setOnClickListener(clickListener);
        layoutThree.setOnClickListener(clickListener);
        layoutFour.setOnClickListener(clickListener);
        findViewById(R.id.layout_start).setOnClickListener(clickListener);
        findViewById(R.id.layout_end).setOnClickListener(clickListener);
        findViewById(R.id.layout_leave_date).setOnClickListener(clickListener);
        startHourView = (TextView) findViewById(R.id.tv_start_hour);
        endHourView = (TextView) findViewById(R.id.tv_end_hour);
    }

    @Override
    protected void initEvents() {
        hourGrid = (GridView) findViewById(R.id.myGrid);
        layoutOne = (RelativeLayout) findViewById(R.id.layout_one);
        layoutTwo = (RelativeLayout) findViewById(R.id.layout_two);
        layoutThree = (RelativeLayout) findViewById(R.id.layout_three);
        layoutFour = (RelativeLayout) findViewById(R.id.layout_four);
    }

    PeriodSelectListener workRestListener = new WorkRestChoiceListener(this);

    /**
     * State "2" on the selected day opens the popup with enabled false; any other state, or no
     * state, opens it with true. The choice goes to workRestListener.
     */
    public void toggleHour(String hour) {
        boolean enabled = !"2".equals(((ResultData) days.get(selectedDay)).extras.get(hour));
        new WorkRestPopup(WorkTimeSetActivity.this)
                .show(hourGrid, hour, enabled, workRestListener);
    }

    TimeSelectListener timeListener = new WorkTimeSetListener(this);

    @Override
    public void onBackPressed() {
        // Leaves at once when no user is logged in or the edited hours still equal userInfo, as
        // they do after a load or a save. Otherwise it asks whether to save or discard.
        if (!isLogin() ||
                (startTime.equals(BaseApplication.getInstance().userInfo.beginWorkTime)
                        && endTime.equals(BaseApplication.getInstance().userInfo.endWorkTime))) {
            super.onBackPressed();
            return;
        }
        CustomDialog dialog = new CustomDialog(this);
        dialog.setMessage("您修改了工作时间设置，是否保存？")
                .setCancelButton("放弃保存",
                        new FinishClickListener(this))
                .setConfirmButton("保存",
                        new SaveWorkTimeClickListener(this));
        dialog.show();
    }


}
