package com.milerix;

import android.view.View;

/**
 * OnClick listener for the brightness increase button.
 * Increases brightnessValue by 5, clamped at 255.
 */
class IncreaseValueListener implements View.OnClickListener {
	final gxSelectUFOActivity activity;

	IncreaseValueListener(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.ctrlValue += 5;
		if (activity.ctrlValue > 255) {
			activity.ctrlValue = 255;
		}
	}
}
