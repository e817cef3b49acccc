package com.milerix;

import android.view.View;

/**
 * OnClick listener for a button that turns the take-off flag off and the
 * landing flag on, then schedules a delayed runnable on the activity's
 * {@code uiHandler} to reset the landing flag back to false after 1 second.
 */
class ResetFlagClickListener implements View.OnClickListener {
	final gxSelectUFOActivity activity;

	ResetFlagClickListener(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Take-off is cleared and landing is raised as a 1000 ms pulse, ended by ResetFlagRunnable
		// on uiHandler.
		activity.takeOffCommand = false;
		activity.landingCommand = true;
		// use Handler to reset flag
		activity.uiHandler.postDelayed(new ResetFlagRunnable(this), 1000);
	}
}
