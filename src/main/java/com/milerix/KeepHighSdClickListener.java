package com.milerix;

import android.view.View;

// GX_SD_UFO keep-high button: the flag is sent once by bellaRex_Manager, which clears it.
class KeepHighSdClickListener implements View.OnClickListener {
	final gxSelectUFOActivity activity;

	KeepHighSdClickListener(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setKeepHighPressed(true);
	}
}
