package com.milerix;

import android.view.MotionEvent;
import android.view.View;

// TW_UFO: the sticks cover the screen, so hand their touches to the screen's swipe
// check too, and let the sticks handle them as well
class RudderTouchListener implements View.OnTouchListener {
	final gxSelectUFOActivity activity;

	RudderTouchListener(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.onTouchEvent(event);
		return false;
	}
}
