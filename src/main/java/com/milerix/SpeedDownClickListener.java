/*
 * Steps pbSpeedIndex one place slower, keeping the new index and label only when setPBSpeed
 * accepts it.
 */
package com.milerix;

import android.view.View;

// playback slower: x16 .. x2 -> normal -> 1/2 .. 1/16 (indexes of speedLabels)
class SpeedDownClickListener implements View.OnClickListener {
	final gxSelectUFOActivity activity;

	SpeedDownClickListener(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int speed = activity.pbSpeedIndex;
		// Example: 3 becomes 2, 0 becomes 7, 8 becomes 9; at 10 the index stays 10 and is sent
		// again.
		if (speed == 0) {
			speed = 7;
		} else if (speed < 7) {
			speed--;
		} else if (speed < 10) {
			speed++;
		}
		if (gxSelectUFOActivity.setPBSpeed(speed)) {
			activity.pbSpeedIndex = speed;
			activity.pbSpeedText.setText(gxSelectUFOActivity.speedLabels[speed]);
		}
	}
}
