package com.milerix;

import android.view.View;

// GX_SD_UFO one-key launch button: the flag is sent once by bellaRex_Manager, which clears it.
class LaunchKeyClickListener implements View.OnClickListener {
	final gxSelectUFOActivity activity;

	LaunchKeyClickListener(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setLaunchPressed(true);
	}
}
