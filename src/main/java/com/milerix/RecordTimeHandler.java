package com.milerix;

import android.os.Handler;

// the handler the record-time runnable runs on while a video is recorded
class RecordTimeHandler extends Handler {
	final gxSelectUFOActivity activity;

	RecordTimeHandler(gxSelectUFOActivity activity) {
		this.activity = activity;
	}
}
