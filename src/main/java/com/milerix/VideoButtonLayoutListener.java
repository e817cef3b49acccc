package com.milerix;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

// once laid out: puts the record time under the video button (position computed with the buttons)
class VideoButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final gxSelectUFOActivity activity;

	VideoButtonLayoutListener(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.videoButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.timeTextView.getLayoutParams();
		params.setMargins(activity.recordTimeX, activity.recordTimeY, 0, 0);
		activity.timeTextView.setLayoutParams(params);
	}
}
