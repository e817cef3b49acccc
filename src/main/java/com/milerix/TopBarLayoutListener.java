package com.milerix;

import android.view.ViewTreeObserver;

// once the top bar is laid out: the sticks start below it, so give gx_Rudder its
// top margin, then lay out the stick areas (which places the sticks) and the LED
class TopBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final gxSelectUFOActivity activity;

	TopBarLayoutListener(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		// Removed first so this runs once. Otherwise every later layout pass would redo the margin
		// and stick placement.
		activity.topContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		activity.rudderView.setTopMargin(activity.getTopContainerBottom());
		activity.layoutJoystickBars();
		activity.layoutLedImage(activity.getTopContainerBottom());
	}
}
