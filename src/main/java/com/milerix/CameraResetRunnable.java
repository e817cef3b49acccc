package com.milerix;

import com.gx_mdl_ezfli.R;

// runnable to set the photo-button image back to its resting state.
class CameraResetRunnable implements Runnable {
	final CameraPressTouchListener listener;

	CameraResetRunnable(CameraPressTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.photoButton.setImageResource(R.drawable.cameradis);
	}
}
