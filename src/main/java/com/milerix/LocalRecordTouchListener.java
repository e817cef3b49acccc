package com.milerix;

import android.view.View;

// tapping the local record player shows or hides its control bar
class LocalRecordTouchListener extends RemoteRecordTouchListener {
	LocalRecordTouchListener(gxSelectUFOActivity activity, View controlView) {
		super(activity, controlView);
	}
}
