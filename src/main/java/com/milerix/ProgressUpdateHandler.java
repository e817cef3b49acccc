/*
 * Sets the activity's progressSeekBar to each message's arg1 and ignores the other message fields.
 * It runs on the looper of the thread that constructed it.
 */
package com.milerix;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that updates progressSeekBar from message arg1.
 */
class ProgressUpdateHandler extends Handler {
	final gxSelectUFOActivity activity;

	ProgressUpdateHandler(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressSeekBar.setProgress(msg.arg1);
	}
}
