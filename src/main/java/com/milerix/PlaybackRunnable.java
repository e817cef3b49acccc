package com.milerix;

// moves the playback seek bar with the playing file, once a second
class PlaybackRunnable implements Runnable {
	final gxSelectUFOActivity activity;

	PlaybackRunnable(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!gxSelectUFOActivity.playbackSeeking) {
			activity.progressSeekBar.setProgress(gxSelectUFOActivity.getRecProgress());
		}
		activity.playHandler.postDelayed(this, 1000L);
	}
}
