package com.milerix;

import android.view.View;

/**
 * OnClick listener for the brightness decrease button.
 * Decreases brightnessValue by 5, clamped at minimum 1.
 */
class DecreaseValueListener implements View.OnClickListener {
	final gxSelectUFOActivity activity;

	DecreaseValueListener(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.ctrlValue -= 5;
		if (activity.ctrlValue < 1) {
			activity.ctrlValue = 1;
		}
	}
}
