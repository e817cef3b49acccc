/*
 * Pulses the take-off flag on the control screen. A click clears the landing flag, raises the
 * take-off flag, and schedules this same object to lower it a second later. For a fixed list of
 * device models it also marks the screen as being in the take-off state.
 */
package com.milerix;

import android.view.View;

import com.telnotra.DeviceSettings;

// take-off button: pulses the take-off command for 1 s (the mirror of the
// landing listener LandingClickListener).
class TakeOffClickListener implements View.OnClickListener, Runnable {
	final gxSelectUFOActivity activity;

	TakeOffClickListener(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.landingCommand = false;
		activity.takeOffCommand = true;
		// The object is its own Runnable, so run() below fires on uiHandler 1000 ms after the
		// click and ends the pulse.
		activity.uiHandler.postDelayed(this, 1000L);
		if (DeviceSettings.deviceModel == "LS_UFO" || DeviceSettings.deviceModel == "CX_36"
				|| DeviceSettings.deviceModel == "CX_37" || DeviceSettings.deviceModel == "CX_10WIFI"
				|| DeviceSettings.deviceModel == "GX_WIFIUFO" || DeviceSettings.deviceModel == "HISKY_FPV"
				|| DeviceSettings.deviceModel == "CX_10D" || DeviceSettings.deviceModel == "GX_UFO"
				|| DeviceSettings.deviceModel == "JJRC_UFO") {
			activity.isTakeOffState = true;
		}
	}

	// resets the take-off command
	@Override
	public void run() {
		activity.takeOffCommand = false;
	}
}
