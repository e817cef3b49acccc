package com.milerix;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.gx_mdl_ezfli.R;

/**
 * Touch listener that sets a pressed background on DOWN and clears it on UP.
 */
class ButtonBackgroundTouchListener implements View.OnTouchListener {
	final gxSelectUFOActivity activity;

	ButtonBackgroundTouchListener(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
					v.setBackground(null);
				break;
			case MotionEvent.ACTION_DOWN:
					v.setBackgroundResource(R.drawable.button_pressing_background);
				break;
		}
		return false;
	}
}
