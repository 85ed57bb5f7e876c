/*
 * FrameLayout that inflates layout_error and switches one image, tip text and button between an
 * error look and an empty look. setState(1) uses the config's error fields and primary listener,
 * and setState(2) uses its empty fields and secondary listener. Each state hides the button when
 * its listener is null. Every constructor installs a default ErrorLayoutConfig, which setConfig
 * can replace.
 */
package com.gallabex.tech.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallabex.tech.R;

/**
 * 通用错误信息
 * 
 */
public class ErrorLayout extends FrameLayout{
	
	private ImageView  imageView;
	private Button btn;
	private TextView textView;
	private ErrorLayoutConfig config;


	public ErrorLayout(Context context) {
		super(context);
		initView(context);
	}

	public ErrorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ErrorLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_error, null);
		imageView = (ImageView) view.findViewById(R.id.iv_img);
		btn = (Button) view.findViewById(R.id.btn_go);
		textView = (TextView) view.findViewById(R.id.tv_tip);
		addView(view);
		config = new ErrorLayoutConfig();
	}
	
	/**
	 * Always makes this layout visible first; with a null config, or with a state other than 1 or
	 * 2, nothing else changes.
	 */
	public void setState(int state) {
		this.setVisibility(View.VISIBLE);
		if (this.config == null) {
			return;
		}
		if (state == 1) {
			imageView.setImageResource(this.config.errorIcon);
			textView.setText(this.config.errorText);
			if (this.config.primaryClickListener != null) {
				btn.setVisibility(View.VISIBLE);
				btn.setOnClickListener(this.config.primaryClickListener);
			} else {
				btn.setVisibility(View.GONE);
			}
			// The label is set even when the button was just hidden.
			btn.setText(this.config.buttonText);
		} else if (state == 2) {
			imageView.setImageResource(this.config.emptyIcon);
			textView.setText(this.config.emptyText);
			if (this.config.secondaryClickListener != null) {
				btn.setVisibility(View.VISIBLE);
				btn.setOnClickListener(this.config.secondaryClickListener);
			} else {
				btn.setVisibility(View.GONE);
			}
			btn.setText(this.config.emptyButtonText);
		}
	}
	
	/**
	 * Passing null leaves setState only toggling visibility.
	 */
	public void setConfig(ErrorLayoutConfig config) {
		this.config = config;
	}

}
