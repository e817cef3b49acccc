/*
 * Toggles playback pause through the static playbackPaused flag, changing the flag and
 * pbPlayButton image only when continuePBPlay or pausePBPlay returns true.
 */
package com.milerix;

import android.view.View;

import com.gx_mdl_ezfli.R;

// play/pause button of the playback bar
class PlaybackPlayClickListener implements View.OnClickListener {
	final gxSelectUFOActivity activity;

	PlaybackPlayClickListener(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The flag is static, so its state is shared by every activity instance.
		if (gxSelectUFOActivity.playbackPaused) {
			if (gxSelectUFOActivity.continuePBPlay()) {
				gxSelectUFOActivity.playbackPaused = false;
				activity.pbPlayButton.setImageResource(R.drawable.btn_pb_play);
			}
		} else if (gxSelectUFOActivity.pausePBPlay()) {
			gxSelectUFOActivity.playbackPaused = true;
			activity.pbPlayButton.setImageResource(R.drawable.btn_pb_pause);
		}
	}
}
