package com.milerix;

// reads the device's SD card state off the main thread
class SdStateRunnable implements Runnable {
	final gxSelectUFOActivity activity;

	SdStateRunnable(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// handleSdState is called on the same thread that reads the state.
		activity.handleSdState(activity.wifiManager.getSdCardState());
	}
}
