package com.milerix;

import android.view.MotionEvent;
import android.view.View;

// tapping the record player shows or hides the given view (file name / control bar)
class RemoteRecordTouchListener implements View.OnTouchListener {
	final gxSelectUFOActivity activity;
	private final View view;

	RemoteRecordTouchListener(gxSelectUFOActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
		return true;
	}
}
