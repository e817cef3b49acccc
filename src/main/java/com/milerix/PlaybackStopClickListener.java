package com.milerix;

import android.view.KeyEvent;
import android.view.View;

// stop button of the playback bar: leaves playback as the Back key does
class PlaybackStopClickListener implements View.OnClickListener {
	final gxSelectUFOActivity activity;

	PlaybackStopClickListener(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}
}
