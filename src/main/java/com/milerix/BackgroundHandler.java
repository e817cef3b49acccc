package com.milerix;

import android.os.Handler;
import android.os.Message;

// shows or hides the background picture behind the video (obj false once the stream runs)
class BackgroundHandler extends Handler {
	final gxSelectUFOActivity activity;

	BackgroundHandler(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.obj must hold a Boolean; any other type fails the cast.
		activity.setBackgroundVisible((Boolean) msg.obj);
	}
}
