/*
 * Clears the landing command raised by ResetFlagClickListener, ending the one-second landing pulse
 * it started.
 */
package com.milerix;

// a runnable to reset landingFlag
class ResetFlagRunnable implements Runnable {
	final ResetFlagClickListener listener;

	ResetFlagRunnable(ResetFlagClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.landingCommand = false;
	}
}
