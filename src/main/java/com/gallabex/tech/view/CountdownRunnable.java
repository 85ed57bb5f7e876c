/*
 * Self-reposting countdown: from 60, each run disables the button, shows the seconds left and
 * reposts itself on button.handler one second later.
 */
package com.gallabex.tech.view;

class CountdownRunnable implements Runnable {
	final RegetCodeButton button;

	/** 剩余秒数 */
	private int seconds = 60;

	CountdownRunnable(RegetCodeButton button) {
		this.button = button;
	}

	@Override
	public void run() {
		if (seconds > 0) {
			button.setEnabled(false);
			button.setText(seconds + "秒后重新获取");
			seconds--;
			button.handler.postDelayed(this, 1000);
		} else {
			// Reset so the same runnable can be posted again for the next countdown.
			seconds = 60;
			button.setEnabled(true);
			button.setText("重新获取验证码");
		}
	}
}
