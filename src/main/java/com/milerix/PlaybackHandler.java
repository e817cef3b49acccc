package com.milerix;

import android.os.Handler;
import android.os.Message;

// the video stream has started (obj true) or stopped: show or hide the video surface
class PlaybackHandler extends Handler {
	final gxSelectUFOActivity activity;

	PlaybackHandler(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.setSurfaceVisible((Boolean) msg.obj);
	}
}
