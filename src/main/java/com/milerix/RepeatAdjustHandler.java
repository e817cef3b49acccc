package com.milerix;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that bumps brightnessValue by 1 (clamped 0..255) while
 * repeatAdjusting is set, and re-posts itself onto screenHandler with a delay
 * so the value keeps incrementing/decrementing as long as the button is held down.
 */
class RepeatAdjustHandler extends Handler {
	private final int repeatDelay = 40;
	private final int maxValue 	  = 255;
	private final int minValue    = 0;
	final gxSelectUFOActivity activity;

	RepeatAdjustHandler(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.cameraUpPressed || activity.cameraDownPressed) {
			if (msg.obj == activity.camUpButton) {
				activity.ctrlValue++;
				if (activity.ctrlValue > maxValue) {
					activity.ctrlValue = maxValue;
				}
			} else if (msg.obj == activity.camDownButton) {
				activity.ctrlValue--;
				if (activity.ctrlValue < minValue) {
					activity.ctrlValue = minValue;
				}
			}
			Message temMessage = Message.obtain();
			temMessage.obj = msg.obj;
			activity.screenHandler.sendMessageDelayed(temMessage, repeatDelay);
		}
	}
}
