/*
 * Shows one product's details from the ProductInfoParser in the pjDetail extra, with the title
 * extra as the screen title. initEvents binds the views and initViews fills them. The fields shown
 * are the image sized with the screen width, the current and struck-through original prices, the
 * description, the category, work time in hours and keep days. It makes no requests, so onMessage
 * does nothing.
 */
package com.gallabex.tech.module.my.ui.project;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.image.ImageLoader;
import com.gallabex.tech.model.bean.ProductInfoParser;
import com.gallabex.tech.util.FormatUtils;

/**
 * 服务类别-项目详细
 */
public class ProjectDetailActivity extends BaseFragmentActivity {
	private ProductInfoParser detail;
	private String title;

	private ImageView photo;
	private TextView typeName;
	private TextView priceText;
	private TextView originalPriceText;
	private TextView descText;
	private TextView typeText;
	private TextView timeText;
	private TextView retainText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_detail);
		title = getIntent().getStringExtra("title");
		setTitleText(title);
	}

	@Override
	protected void initViews() {
		// The extra is set by ProjectTypeItemClickListener; this method needs photo and the text
		// views already bound by initEvents.
		detail = (ProductInfoParser) getIntent().getSerializableExtra("pjDetail");

		ImageLoader.displayImageFitWidth(detail.serviceProductUrlShow, photo,
				BaseApplication.getInstance().screenWidth);
		typeName.setText(detail.serviceProductName);
		priceText.setText("￥" + FormatUtils.fenToYuanText(detail.serviceProductPrice));
		originalPriceText.setText("￥"
				+ FormatUtils.fenToYuanText(detail.oldProductPrice));
		// setFlags replaces all of the paint's flags, so anti-aliasing is set again alongside
		// strike-through.
		originalPriceText.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		descText.setText(detail.serviceProductDesc);
		typeText.setText(detail.serviceProjectName);
		// serviceWorkHours is converted by minutesToHourText before the hour suffix is added.
		timeText.setText(FormatUtils.minutesToHourText(detail.serviceWorkHours) + "小时");
		retainText.setText(detail.serviceKeepDays + "天");
	}

	@Override
	public void onMessage(Message msg) {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initEvents() {
		photo = (ImageView) findViewById(R.id.pjPhoto);
		typeName = (TextView) findViewById(R.id.pjTypeName);
		priceText = (TextView) findViewById(R.id.pjPrice);
		originalPriceText = (TextView) findViewById(R.id.pjOrigalPrice);
		descText = (TextView) findViewById(R.id.pjDesc);
		typeText = (TextView) findViewById(R.id.pjType);
		timeText = (TextView) findViewById(R.id.pjTime);
		retainText = (TextView) findViewById(R.id.pjRetain);
	}
}
