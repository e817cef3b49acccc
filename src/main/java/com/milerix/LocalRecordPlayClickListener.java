/*
 * Toggles the local record player between paused and playing, flipping the paused flag and the
 * button image only when the player call returns true.
 */
package com.milerix;

import android.view.View;
import android.widget.ImageView;

import com.gx_mdl_ezfli.R;

// pause / resume of the local ANYKA record player
class LocalRecordPlayClickListener implements View.OnClickListener {
	final gxSelectUFOActivity activity;
	private final ImageView playButton;
	private boolean paused = false;

	LocalRecordPlayClickListener(gxSelectUFOActivity activity, ImageView playButton) {
		this.activity = activity;
		this.playButton = playButton;
	}

	@Override
	public void onClick(View v) {
		if (paused) {
			// A failed resume keeps paused true and the image unchanged, so the next click tries
			// to resume again.
			if (gxSelectUFOActivity.restartLocalRecordPlayANYKA()) {
				paused = false;
				playButton.setImageResource(R.drawable.btn_pb_play);
			}
		} else if (gxSelectUFOActivity.pauseLocalRecordPlayANYKA()) {
			paused = true;
			playButton.setImageResource(R.drawable.btn_pb_pause);
		}
	}
}
