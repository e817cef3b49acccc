package com.milerix;

import android.view.View;

import com.gx_mdl_ezfli.R;

/**
 * OnClick listener for the lock button. Toggles isCornerFlag and updates
 * the lock button icon; if locking, zeros the throttle.
 */
class LockToggleListener implements View.OnClickListener {
	final gxSelectUFOActivity activity;

	LockToggleListener(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.lockSwitchOn == true) {
			activity.lockSwitchButton.setImageResource(R.drawable.gd_unlock);
		} else {
			activity.lockSwitchButton.setImageResource(R.drawable.gd_lock);
			activity.rudderView.throttleLevel = 0;
			activity.rudderView.updateThrottlePosition();
		}
		activity.lockSwitchOn = (activity.lockSwitchOn == true) ? false : true;
	}
}
