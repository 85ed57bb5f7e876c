/*
 * Button whose countdown is driven through a Handler bound to the Looper of the thread that built
 * the view. startCountdown posts a CountdownRunnable created with this button to that Handler, and
 * each call posts the same runnable again. init does nothing.
 */
package com.gallabex.tech.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

public class RegetCodeButton extends Button {
	
	Handler handler = new Handler();
	
	private Runnable countdownRunnable = new CountdownRunnable(this);

	public RegetCodeButton(Context context) {
		super(context);
		init(context);
	}
	
	public RegetCodeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public RegetCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
	
	private void init(Context context) {
		
	}
	
	
	public void startCountdown() {
		handler.post(countdownRunnable);
	}

}
