/*
 * Themed dialog built from layout_custom_dialog, whose sections are made visible by chainable
 * setters (content view, message, title, confirm and cancel buttons) that return the dialog. The
 * constructor sizes the window, finds the buttons and prepares the modal_in and modal_out
 * animations. onStart plays the in-animation on the content view, and dismiss plays the
 * out-animation. Button clicks go through DialogConfirmListener and DialogCancelListener, which
 * receive this dialog together with the caller's DialogClickListener.
 */
package com.gallabex.tech.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;

public class CustomDialog extends Dialog {
	
	Button confirmButton;
	Button cancelButton;
	private View splitLine;
	public BaseFragmentActivity activity;
	
	/**
	 * Defaults to true; NickNameDialog turns it off with setAutoDismiss(false).
	 */
	boolean autoDismiss = true;
	/**
	 * Mirrors the last value passed to setCanceledOnTouchOutside, which the constructor sets to
	 * true.
	 */
	boolean canceledOnTouchOutside = false;
	
	View contentView;
	private AnimationSet inAnimation;
	private AnimationSet outAnimation;
	private Animation dismissAnimation;

	public CustomDialog(BaseFragmentActivity activity) {
		this(activity, R.style.dialog_custom);
	}

	public CustomDialog(BaseFragmentActivity activity, int theme) {
		super(activity, theme);
		this.activity = activity;
		
		// Inflated with no parent; this same view is the target of both modal animations.
		contentView = LayoutInflater.from(activity).inflate(R.layout.layout_custom_dialog, null);
		this.setContentView(contentView);

		// 调整dialog背景大小
		Display d = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Width is 80 percent of the display width, e.g. a 1080 px display gives 864 px; the cast
		// truncates any fraction.
		params.width = (int) (d.getWidth() * 0.8);
		getWindow().setAttributes(params);

		// Goes through the override below, after setContentView, so findViewById can find
		// dialog_free_1 and dialog_free_2 and attach their listeners.
		this.setCanceledOnTouchOutside(true);
		
		confirmButton = (Button) this.findViewById(R.id.btn_confirm);
		cancelButton = (Button) this.findViewById(R.id.btn_cancle);
		splitLine = this.findViewById(R.id.view_dialog_split);
		
		inAnimation = (AnimationSet) AnimationUtils.loadAnimation(this.getContext(), R.anim.modal_in);
		outAnimation = (AnimationSet) AnimationUtils.loadAnimation(this.getContext(), R.anim.modal_out);
		outAnimation.setAnimationListener(new DialogAnimationEndListener(this));
		dismissAnimation = new DismissAnimation(this);
		// The dismiss animation runs for 120 ms.
		dismissAnimation.setDuration(120);
	}
	
	public CustomDialog addContent(View content) {
		FrameLayout contentLayout = (FrameLayout) this.findViewById(R.id.layout_content);
		contentLayout.setVisibility(View.VISIBLE);
		contentLayout.addView(content);
		return this;
	}
	
	public CustomDialog setMessage(String message) {
		TextView messageView = (TextView) this.findViewById(R.id.tv_dialog_content);
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(message);
		return this;
	}

	public CustomDialog setConfirmButton(String text, DialogClickListener listener) {
		this.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
		this.findViewById(R.id.layout_btn_panel).setVisibility(View.VISIBLE);
		// The split line appears only when both buttons are visible, so whichever of
		// setConfirmButton and setCancelButton is called second reveals it.
		if (cancelButton.getVisibility() == View.VISIBLE) {
			splitLine.setVisibility(View.VISIBLE);
		}
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setText(text);
		confirmButton.setOnClickListener(new DialogConfirmListener(this, listener));
		return this;
	}
	
	public CustomDialog setAutoDismiss(boolean autoDismiss) {
		this.autoDismiss = autoDismiss;
		return this;
	}

	/**
	 * Uses the same tv_dialog_content view as setMessage, so calling both keeps only the later
	 * text; this form also recolours the text and shows the title divider.
	 */
	public CustomDialog setTitleText(String text) {
		TextView messageView = (TextView) this.findViewById(R.id.tv_dialog_content);
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(text);
		messageView.setTextColor(activity.getResources().getColor(R.color.color_eight));
		this.findViewById(R.id.view_title_line).setVisibility(View.VISIBLE);
		return this;
	}

	public CustomDialog setCancelButton(String text, DialogClickListener listener) {
		this.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
		this.findViewById(R.id.layout_btn_panel).setVisibility(View.VISIBLE);
		if (confirmButton.getVisibility() == View.VISIBLE) {
			splitLine.setVisibility(View.VISIBLE);
		}
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setText(text);
		cancelButton.setOnClickListener(new DialogCancelListener(this, listener));
		return this;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// The out-animation is started after the window has been told to dismiss.
		contentView.startAnimation(outAnimation);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		// Plays modal_in every time the dialog starts.
		contentView.startAnimation(inAnimation);
	}
	
	@Override
	public void setCanceledOnTouchOutside(boolean cancel) {
		super.setCanceledOnTouchOutside(cancel);
		this.canceledOnTouchOutside = cancel;
		
		View free1 = this.findViewById(R.id.dialog_free_1);
		View free2 = this.findViewById(R.id.dialog_free_2);
		// Listeners are attached only when both views exist in the inflated layout.
		if (free1 != null && free2 != null){
			free1.setOnClickListener(new DialogOutsideClickListener(this));
			free2.setOnClickListener(new DialogFreeClickListener(this));
		}
	}
}
