package com.milerix;

import android.widget.SeekBar;

// the local record seek bar only shows the progress: the ANYKA player has no seek
class LocalRecordSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final gxSelectUFOActivity activity;

	LocalRecordSeekBarListener(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
