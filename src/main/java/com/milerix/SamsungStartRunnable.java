package com.milerix;

// Samsung S6: turns the video display on from a background thread instead of onCreate
class SamsungStartRunnable implements Runnable {
	final gxSelectUFOActivity activity;

	SamsungStartRunnable(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		gxSelectUFOActivity.isDisplayVideo(true);
	}
}
