package com.milerix;

import android.os.Handler;

// handler kept for the native callbacks registered by nativeCallBack(); nothing in Java posts to it
class NativeCallbackHandler extends Handler {
	final gxSelectUFOActivity activity;

	NativeCallbackHandler(gxSelectUFOActivity activity) {
		this.activity = activity;
	}
}
