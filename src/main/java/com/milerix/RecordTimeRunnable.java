package com.milerix;

// shows the recording time "mm:ss" counted by the elapsed-time thread, and
// re-posts itself until the recording stops (removeCallbacks).
class RecordTimeRunnable implements Runnable {
	final gxSelectUFOActivity activity;

	RecordTimeRunnable(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.timeTextView.setText("" + activity.minuteTensDigit + activity.minuteOnesDigit + ":"
				+ activity.secondTensDigit + activity.secondOnesDigit);
		activity.recordHandler.postDelayed(this, 200L);
	}
}
