package com.milerix;

// started on a thread when the control screen pauses; there is nothing left to do there.
class PauseRunnable implements Runnable {
	final gxSelectUFOActivity activity;

	PauseRunnable(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	}
}
