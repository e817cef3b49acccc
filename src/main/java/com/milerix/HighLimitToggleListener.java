/*
 * Flips the high-limit flag and moves the throttle to match: 128 when turned on, 0 when turned
 * off, each applied through updateThrottlePosition and shown on the keep-high button icon.
 */
package com.milerix;

import android.view.View;

import com.telnotra.DeviceSettings;
import com.gx_mdl_ezfli.R;

/**
 * OnClick listener for the high limit toggle button.
 * Toggles isHighLimit, updates the throttle and button icon.
 */
class HighLimitToggleListener implements View.OnClickListener {
	final gxSelectUFOActivity activity;

	HighLimitToggleListener(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.isHighLimit = (activity.isHighLimit == true) ? false : true;
		if (activity.isHighLimit) {
			if (DeviceSettings.deviceModel == "JAMARA_F1_X") {
				activity.isTakeOffState = true;
			}
			activity.rudderView.throttleLevel = 128;
			activity.rudderView.updateThrottlePosition();
			activity.keepHighButton.setImageResource(R.drawable.main_limited_high_pressed);
		} else {
			// Turning the limit off on that model also returns the A-key to its stop state with
			// the take-off icon, so the next A-key click is treated as a take-off, which that
			// model allows only with the limit on.
			if (DeviceSettings.deviceModel == "JAMARA_F1_X") {
				activity.startLoadingButton.setImageResource(R.drawable.gx_take_off);
				activity.aKeyState = gxSelectUFOActivity.AKeyStartOrStop.A_KEY_STOP_FLAG;
				activity.isTakeOffState = false;
			}
			activity.rudderView.throttleLevel = 0;
			activity.rudderView.updateThrottlePosition();
			activity.keepHighButton.setImageResource(R.drawable.main_limited_high_normal);
		}
	}
}
