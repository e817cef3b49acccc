package com.milerix;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Handler that shows a Toast with the message carried in the Message object.
 */
class ToastMessageHandler extends Handler {
	final gxSelectUFOActivity activity;

	ToastMessageHandler(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Toast.makeText(gxSelectUFOActivity.mainActivityRef, (String) msg.obj, Toast.LENGTH_SHORT).show();
	}
}
