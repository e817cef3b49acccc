/*
 * Each message reposts the activity's delayed task 20 ms later, which forms a polling loop. Once
 * the static fade animation has ended, the task is cancelled and the home activity is started.
 */
package com.milerix;

import android.os.Handler;
import android.os.Message;

class CloudRoverHandler extends Handler {
	final Gx_Cloud_Rover_Activity activity;

	CloudRoverHandler(Gx_Cloud_Rover_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.handler.postDelayed(activity.delayedTask, 20);

		if (Gx_Cloud_Rover_Activity.fadeAnimation.hasEnded()) {
			removeCallbacks(activity.delayedTask);
			activity.startActivityAndFinish(activity, Gx_HomeActivity.class);
		}
	}
}
