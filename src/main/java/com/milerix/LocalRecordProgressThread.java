/*
 * Sends the local record player's progress to statusHandler, as message arg1, once a second.
 */
package com.milerix;

import android.os.Message;

// polls the local record player's progress (0..100) every second onto the seek bar
class LocalRecordProgressThread extends Thread {
	final gxSelectUFOActivity activity;

	LocalRecordProgressThread(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int progress = 0;
		// The check runs before each poll, so a reading of 100 is still sent once before the loop
		// ends; an interrupt during the sleep also ends it.
		while (progress < 100 && !activity.isFinishing()) {
			progress = gxSelectUFOActivity.getLocalRecordProgressANYKA();
			Message msg = Message.obtain();
			msg.arg1 = progress;
			activity.statusHandler.sendMessage(msg);
			try {
				sleep(1000L);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
