/*
 * Shows the chosen tech's next seven days as three parts: a scrollable row of day columns, an hour
 * grid fed by work-plan data, and a pull-to-refresh list of the selected day's appointment orders.
 * initData builds the days, adapters and list helper, and selects day 0. It then requests the shop
 * tech list and starts a pull refresh, whose listener calls loadOrders and loadPlans. Replies come
 * back through onMessage: 110 fills each day's extras with half-hour marks for the grid, 214
 * applies the logged-in tech's profile, and 210 and 212 drive the list helper. Day matching is
 * always a prefix test against each day's yyyyMMdd text.
 */
package com.gallabex.tech.module.calendar.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.animation.Animator.AnimatorListener;
import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.BaseFragment;
import com.gallabex.tech.R;
import com.gallabex.tech.model.BaseModel;
import com.gallabex.tech.model.common.ResultData;
import com.gallabex.tech.model.common.TechProfile;
import com.gallabex.tech.model.order.AppointmentOrder;
import com.gallabex.tech.model.work.LeaveRecord;
import com.gallabex.tech.module.calendar.adapter.AppointmentAdapter;
import com.gallabex.tech.module.calendar.adapter.OnPositionSelectedListener;
import com.gallabex.tech.module.calendar.request.GetShopTechListTask;
import com.gallabex.tech.module.my.request.WorkListTask;
import com.gallabex.tech.module.order.request.OrderListLoader;
import com.gallabex.tech.module.receiver.PushMessage;
import com.gallabex.tech.util.DateUtils;
import com.gallabex.tech.view.ErrorLayout;
import com.gallabex.tech.view.ErrorLayoutConfig;
import com.gallabex.tech.view.ListPageHelper;
import com.daldevia.mobile.sdk.util.DensityUtil;
import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONObject;

public class AppointmentPage extends BaseFragment {

	/**
	 * Sixteen grid labels, 8 through 23. initData wraps them in hourList with Arrays.asList, which
	 * gives a fixed-size list.
	 */
	public static final String[] hourLabels = { "8", "9", "10", "11", "12", "13",
			"14", "15", "16", "17", "18", "19", "20", "21", "22", "23" };

	/**
	 * Seven day-column ids in day order. Index i here is the index passed to selectDay, so
	 * HeaderClickListener's id cases must keep the same order.
	 */
	public static final int[] dayLayoutIds = { R.id.layout_one, R.id.layout_two,
			R.id.layout_three, R.id.layout_four, R.id.layout_five, R.id.layout_six,
			R.id.layout_seven };

	/**
	 * Text views for the seven columns. initDays writes only indexes 3 to 6, because the first
	 * three days get a token label instead.
	 */
	public static final int[] dayTextIds = { R.id.tv_firth_day, R.id.tv_two_day,
			R.id.tv_three_day, R.id.tv_fourth_day, R.id.tv_fifth_day, R.id.tv_six_day,
			R.id.tv_seven_day };

	/**
	 * Tech whose orders and work plans are loaded. It starts as activity.getTechId() and is
	 * replaced by applyTech or by restored state.
	 */
	String techId;

	private TextView appointNum;

	private TextView collectNum;

	private TextView commentNum;

	private RelativeLayout[] dayLayouts;

	/**
	 * The loops over dayLayouts, dayList and dayTextIds use this bound, so it must stay at or
	 * below the seven entries those hold.
	 */
	public int dayCount = 7;

	List hourList;

	/**
	 * 星期，日期每一栏，上面为星期几下面是多少号
	 */
	ArrayList dayList;

	/**
	 * 全部预约
	 */
	private ArrayList allPlans;

	/**
	 * 当前选择日期的预约
	 */
	ArrayList dayPlans;

	/**
	 * 底部时间列表，
	 */
	private GridView timeGrid;

	/**
	 * 时间滚动控件，
	 */
	private HorizontalScrollView dateScroll;

	/**
	 * 日历展开/收回按钮
	 */
	ImageView dateBoardImage;

	/**
	 * 选中日期列表索引
	 */
	int selectedIndex = 0;

	/**
	 * Hour key (parts[1] of a split preServiceTime, as a string) that CalendarItemListener sets
	 * for the time grid; null means no hour is highlighted.
	 */
	String selectedHour;

	/**
	 * Set together with endWorkHour from begin_work_hour and end_work_hour through
	 * DateUtils.formatHour on each message 110.
	 */
	String beginWorkHour;

	String endWorkHour;

	TimeSlotAdapter timeGridAdapter;

	private PullToRefreshListView pullListView;

	/**
	 * 预约列表显示刷新和错误信息
	 */
	ListPageHelper stateHelper;

	/**
	 * 下滑多少距离
	 */
	private int slideDistance = 0;

	/**
	 * 是否已经展开
	 * */
	boolean isShown = true;

	/**
	 * 动画监听
	 */
	AnimatorListener animatorListener = new DateboardAnimatorListener(this);

	private OnPositionSelectedListener selectListener = new CalendarItemListener(
			this);

	private View.OnClickListener refreshClickListener = new RefreshClickListener(
			this);

	View.OnClickListener headerClickListener = new HeaderClickListener(this);

	private AppointmentAdapter appointAdapter;

	/**
	 * Does nothing when index is already selected, which is why initData first sets selectedIndex
	 * to -1. Otherwise it marks only that column as selected, rebuilds dayPlans and redraws the
	 * time grid. index must lie within 0 to dayCount - 1.
	 */
	void selectDay(int index) {

		if (selectedIndex != index) {
			selectedIndex = index;

			for (int i = 0; i < dayCount; i++) {
				if (index == i) {
					dayLayouts[i].setSelected(true);
				} else {
					dayLayouts[i].setSelected(false);
				}
			}

			filterPlansForDay();

			timeGridAdapter.notifyDataSetChanged();
		}
	}

	private void applyTech(TechProfile tech) {

		appointNum.setText(tech.preOrderNum);
		collectNum.setText(tech.collectionNum);
		commentNum.setText(tech.commentNum);
		techId = tech.techId;
		// Compares against the logged-in tech. Viewing oneself sets a fixed title and copies the
		// collection count into the global user info; for any other tech, that tech's name becomes
		// the title.
		if (techId.equals(activity.getTechId())) {
			setTitle("我的日历");
			BaseApplication.getInstance().userInfo.collectionNum = tech.collectionNum;
		} else {
			setTitle(tech.name);
		}
	}

	/**
	 * Keeps the orders whose preServiceTime starts with the day's yyyyMMdd text. Clearing
	 * selectedHour and the adapter selection stops a highlight from another day from lingering.
	 */
	private void filterPlansForDay() {

		dayPlans.clear();
		ResultData day = (ResultData) dayList.get(selectedIndex);
		// allPlans is the list handed to stateHelper, so this reads whatever the last load left
		// there.
		for (AppointmentOrder order : (ArrayList<AppointmentOrder>) allPlans) {
			if (order.preServiceTime.startsWith(day.text)) {
				dayPlans.add(order);
			}
		}

		selectedHour = null;
		appointAdapter.resetSelection();
		appointAdapter.notifyDataSetChanged();
	}

	final void loadOrders() {

		if (activity.isLogin()) {

			new OrderListLoader(handler).execute(techId);
		}

	}

	/**
	 * isShown flips before the animations start, so DateboardAnimatorListener reads the new state
	 * when dateBoardImage finishes. Collapsing moves the shadow, image, date row and grid down by
	 * slideDistance over 300 ms; expanding returns them to 0.
	 */
	final void toggleDateBoard() {
		if (!isShown) {
			isShown = true;

			rootView.findViewById(R.id.view_shadow).animate().translationY(0.0F)
					.setDuration(300L);
			dateBoardImage.animate().translationY(0.0F).setDuration(300L)
					.setListener(animatorListener);
			dateScroll.animate().translationY(0.0F).setDuration(300L);
			timeGrid.animate().translationY(0.0F).setDuration(300L);

		} else {
			isShown = false;

			rootView.findViewById(R.id.view_shadow).animate().translationY(slideDistance)
					.setDuration(300L);
			dateBoardImage.animate().translationY(slideDistance).setDuration(300L)
					.setListener(animatorListener);
			dateScroll.animate().translationY(slideDistance).setDuration(300L);
			timeGrid.animate().translationY(slideDistance).setDuration(300L);
		}
	}

	private void initDays() {

		dayList = new ArrayList();

		for (int i = 0; i < dayCount; i++) {
			// Each pass starts from now and adds i days, so month and year roll over: i = 3 from
			// the 30th of a 31-day month gives the 2nd of the next month.
			Calendar cal = new GregorianCalendar();// 获得日历类
			cal.setTime(new Date());
			cal.add(Calendar.DAY_OF_MONTH, i);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			ResultData day = new ResultData();
			day.text = sdf.format(cal.getTime());
			// ResultData's pageNo, pageSize and totalCount are reused for year, zero-based month
			// and day of month, which is why the labels add 1 to the month.
			day.pageNo = cal.get(Calendar.YEAR);
			day.pageSize = cal.get(Calendar.MONTH);
			day.totalCount = cal.get(Calendar.DATE);
			// Days 0 to 2 get a relative label in token. Later days write their month and day
			// straight into their column's text view.
			if (i == 0) {
				day.token = "今天(" + (day.pageSize + 1) + "月" + day.totalCount + "日)";
			} else if (i == 1) {
				day.token = "明天(" + (day.pageSize + 1) + "月" + day.totalCount + "日)";
			} else if (i == 2) {
				day.token = "后天(" + (day.pageSize + 1) + "月" + day.totalCount + "日)";
			} else {
				String text = String.valueOf(day.pageSize + 1) + "月" + day.totalCount
						+ "日";
				((TextView) rootView.findViewById(dayTextIds[i])).setText(text);
			}

			dayList.add(day);
		}
	}

	private void loadTechs() {

		new GetShopTechListTask(handler).execute();
	}

	/**
	 * Requests the work plan for techId even when not logged in, unlike loadOrders.
	 */
	final void loadPlans() {

		new WorkListTask(handler).execute(techId);
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_appoint_calendar;
	}

	@Override
	public void showErrorMessage(Message msg) {

		// Besides the base handling, this puts the list helper into its failed state.
		super.showErrorMessage(msg);
		stateHelper.onLoadFailed();
	}

	@Override
	public void initView(View root) {

		timeGrid = (GridView) root.findViewById(R.id.myGrid);
		dateBoardImage = (ImageView) root.findViewById(R.id.img_dateboard);
		dateScroll = (HorizontalScrollView) root.findViewById(R.id.layout_date);
		pullListView = (PullToRefreshListView) root.findViewById(R.id.list);

		appointNum = (TextView) root.findViewById(R.id.tv_appoint_num);
		collectNum = (TextView) root.findViewById(R.id.tv_collect_num);
		commentNum = (TextView) root.findViewById(R.id.tv_comment_num);

		dayLayouts = new RelativeLayout[7];
		// Each column is a quarter of the screen width, so about four of the seven show at once
		// and the rest scroll. For example, a 1080 px screen gives 270 px columns, 1890 px in all.
		int dayColumnWidth = BaseApplication.getInstance().screenWidth / 4;
		for (int i = 0; i < 7; i++) {
			dayLayouts[i] = (RelativeLayout) root.findViewById(dayLayoutIds[i]);
			dayLayouts[i].getLayoutParams().width = dayColumnWidth;
		}
	}

	public void handleDateEvent(PushMessage pushMessage) {

		// Only the first extra part is used for matching, yet at least three are required. With no
		// match the selected day stays as it was and only the refresh happens.
		if (pushMessage.extraParts != null
				&& pushMessage.extraParts.length >= 3) {
			for (int i = 0; i < dayCount; i++) {
				ResultData day = (ResultData) dayList.get(i);
				if (pushMessage.extraParts[0].startsWith(day.text)) {
					selectDay(i);
				}
			}
		}

		pullListView.doPullRefreshing(true, 200L);
	}

	@Override
	public void onMessage(Message msg) {

		switch (msg.what) {
		case 110:

			if (msg.obj != null) {

				JSONObject data = (JSONObject) msg.obj;
				beginWorkHour = DateUtils.formatHour(BaseModel.getString(
						"begin_work_hour", data));
				endWorkHour = DateUtils.formatHour(BaseModel.getString(
						"end_work_hour", data));
				ArrayList workPlans = LeaveRecord.parseList("tech_work_plan", data);
				BaseApplication.getInstance().saveUserInfo();

				// Every day's extras are rebuilt from scratch, so marks from an earlier load
				// disappear. Each entry maps the key parts[1] to "1", "2" or "3".
				for (ResultData day : (ArrayList<ResultData>) dayList) {
					day.extras.clear();
				}
				if (workPlans != null) {
					for (LeaveRecord plan : (ArrayList<LeaveRecord>) workPlans) {
						for (ResultData day : (ArrayList<ResultData>) dayList) {
							// A plan counts for a day when jobHour starts with that day's yyyyMMdd
							// text, and only if splitDateTime yields exactly three numbers.
							if (plan.jobHour.startsWith(day.text)) {
								int[] parts = DateUtils.splitDateTime(plan.jobHour);
								if (parts != null && parts.length == 3) {

									int oldValue = 0;
									String old = (String) day.extras.get(String
											.valueOf(parts[1]));
									if (day.extras.containsKey(String
											.valueOf(parts[1]))) {

										oldValue = Integer.parseInt(old);
									}

									// 1: first half hour, 2: second half hour, 3: both
									int newValue = oldValue;

									// Merges with any mark already stored for the key: 10 then 40
									// gives 1 then 3, and 40 then 10 gives 2 then 3. A value
									// outside 0 to 59 keeps the old mark and still writes it, so a
									// first such plan stores "0".
									if (parts[2] >= 0 && parts[2] < 30) {

										if (oldValue == 2 || oldValue == 3) {
											newValue = 3;
										} else {
											newValue = 1;
										}
									} else if (parts[2] >= 30 && parts[2] < 60) {

										if (oldValue == 3 || oldValue == 1) {
											newValue = 3;
										} else {
											newValue = 2;
										}
									}

									day.extras.put(String.valueOf(parts[1]),
											String.valueOf(newValue));
								}
							}
						}
					}
				}

				timeGridAdapter.notifyDataSetChanged();
			}
			break;
		case 214:

			// Only the entry matching the logged-in user's techId is applied, not the currently
			// viewed techId. A null list or no match changes nothing.
			ArrayList techs = (ArrayList) msg.obj;
			if (techs != null) {
				for (TechProfile tech : (ArrayList<TechProfile>) techs) {
					if (tech.techId
							.equals(BaseApplication.getInstance().userInfo.techId)) {
						applyTech(tech);
						break;
					}
				}
			}

			break;
		case 210:
			// filterPlansForDay then rebuilds dayPlans from allPlans, so the list shows only the
			// selected day's share.
			stateHelper.onDataLoaded(msg.obj);
			filterPlansForDay();
			break;
		case 212:
			stateHelper.onLoadFailed();
			break;
		}
	}

	@Override
	public void initListener(View root) {

		for (int i = 0; i < 7; i++) {
			dayLayouts[i].setOnClickListener(headerClickListener);
		}
		dateBoardImage.setOnClickListener(headerClickListener);

		pullListView.setOnRefreshListener(new PullRefreshListener(this));

		if (activity.isLogin()) {
			// The title opens the member picker only for logged-in users at level "1", and only
			// they see the down arrow.
			if ("1".equals(BaseApplication.getInstance().userInfo.level)) {
				root.findViewById(R.id.title).setOnClickListener(headerClickListener);
				root.findViewById(R.id.iv_down).setVisibility(View.VISIBLE);
			} else {
				root.findViewById(R.id.iv_down).setVisibility(View.GONE);
			}

		} else {
			root.findViewById(R.id.iv_down).setVisibility(View.GONE);
		}
	}

	public void refreshList() {
		pullListView.doPullRefreshing(true, 200L);
	}

	@Override
	public void initData(View root) {

		this.techId = activity.getTechId();
		// 200 dp converted to pixels; toggleDateBoard slides the board by this much.
		slideDistance = DensityUtil.dip2px(activity, 200.0F);
		hourList = Arrays.asList(hourLabels);
		allPlans = new ArrayList();
		dayPlans = new ArrayList();
		// The list adapter shows dayPlans, not allPlans, so only the selected day's orders appear.
		appointAdapter = new AppointmentAdapter(activity, dayPlans, this);
		appointAdapter.setPositionListener(selectListener);

		pullListView.setPullRefreshEnabled(true);
		pullListView.setPullLoadEnabled(false);
		ListView list = pullListView.getRefreshableView();

		list.setAdapter(appointAdapter);
		list.setDividerHeight(1);
		list.setDivider(getResources().getDrawable(R.drawable.line_horizontal));
		// The grid adapter must exist before selectDay runs below, because selectDay redraws it.
		timeGridAdapter = new TimeSlotAdapter(this);
		timeGrid.setAdapter(timeGridAdapter);

		initDays();
		// Forces selectDay(0) past its same-index check, so the first column is highlighted and
		// dayPlans is filtered.
		selectedIndex = -1;
		selectDay(0);

		ErrorLayout errorLayout = (ErrorLayout) rootView
				.findViewById(R.id.layout_error);
		ErrorLayoutConfig config = new ErrorLayoutConfig();
		config.errorText = "今天暂无预约哦~";
		config.primaryClickListener = refreshClickListener;
		config.buttonText = "刷新";
		config.secondaryClickListener = refreshClickListener;
		errorLayout.setConfig(config);

		// The helper is created after selectDay, which does not use it.
		stateHelper = new ListPageHelper(activity, pullListView, appointAdapter,
				allPlans, errorLayout);

		// refreshList starts a pull refresh, which triggers loadOrders and loadPlans through
		// PullRefreshListener.
		loadTechs();
		refreshList();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Request 101 comes from HeaderClickListener opening MembersActivity. The returned
			// TechProfile becomes the viewed tech, and the list reloads.
			case 101:
				TechProfile tech = (TechProfile) data.getExtras().get("TechInfoBean");
				if (tech != null) {
					applyTech(tech);
					stateHelper.refresh();
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// techId is kept across recreation and put back in onViewStateRestored.
			outState.putString("tech_id", techId);
		}
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null) {
			techId = savedInstanceState.getString("tech_id");
		}
	}

}
