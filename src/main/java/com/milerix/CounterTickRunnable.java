package com.milerix;

import android.os.Message;

/* Sends one Message to the activity's handler, carrying an incrementing
* counter value, after sleeping for 20 milliseconds.
 */
class CounterTickRunnable implements Runnable {
	final Gx_Cloud_Rover_Activity activity;
	int counter;

	CounterTickRunnable(Gx_Cloud_Rover_Activity activity) {
		this.activity = activity;
		this.counter = 0;
	}

	@Override
	public void run() {
		Message message = activity.handler.obtainMessage();
		try {
			Thread.sleep(20);
			message.arg1 = counter++;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.handler.sendMessage(message);
	}
}
