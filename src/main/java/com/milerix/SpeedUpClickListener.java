/*
 * Steps pbSpeedIndex one place faster, keeping the new index and label only when setPBSpeed
 * accepts it.
 */
package com.milerix;

import android.view.View;

// playback faster: 1/16 .. 1/2 -> normal -> x2 .. x16 (indexes of speedLabels)
class SpeedUpClickListener implements View.OnClickListener {
	final gxSelectUFOActivity activity;

	SpeedUpClickListener(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int speed = activity.pbSpeedIndex;
		// Example: 9 becomes 8, 7 becomes 0, 2 becomes 3; at 4, 5 or 6 the index is unchanged and
		// sent again.
		if (speed == 7) {
			speed = 0;
		} else if (speed > 7) {
			speed--;
		} else if (speed < 4) {
			speed++;
		}
		if (gxSelectUFOActivity.setPBSpeed(speed)) {
			activity.pbSpeedIndex = speed;
			activity.pbSpeedText.setText(gxSelectUFOActivity.speedLabels[speed]);
		}
	}
}
