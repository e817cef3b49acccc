/*
 * Raises the shared playbackSeeking flag while the bar is dragged, so PlaybackRunnable stops
 * moving it.
 */
package com.milerix;

import android.widget.SeekBar;

// dragging the playback seek bar jumps to the released position
class PlaybackSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final gxSelectUFOActivity activity;

	PlaybackSeekBarListener(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		gxSelectUFOActivity.playbackSeeking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The jump is requested before the flag clears, so polling resumes only after the new
		// position is asked for.
		gxSelectUFOActivity.jumpPlayBack(seekBar.getProgress());
		gxSelectUFOActivity.playbackSeeking = false;
	}
}
