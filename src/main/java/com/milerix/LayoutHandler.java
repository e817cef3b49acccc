package com.milerix;

import android.os.Handler;

// gx_Rudder tells it (EXPLORATION_UFO only) when the sticks are touched (obj true) or released
class LayoutHandler extends Handler {
	final gxSelectUFOActivity activity;

	LayoutHandler(gxSelectUFOActivity activity) {
		this.activity = activity;
	}
}
