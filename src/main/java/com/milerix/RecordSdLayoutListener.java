/*
 * After the first layout, sets recordSdState's left and top margins to recordSdIcon's right edge
 * and top.
 */
package com.milerix;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

// once laid out: puts the device-recording state icon right of the record_sd button
class RecordSdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final gxSelectUFOActivity activity;

	RecordSdLayoutListener(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		// Removed first so this runs once; setLayoutParams requests another layout, which would
		// otherwise call it again.
		activity.recordSdIcon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.recordSdState.getLayoutParams();
		params.setMargins(activity.recordSdIcon.getRight(), activity.recordSdIcon.getTop(), 0, 0);
		activity.recordSdState.setLayoutParams(params);
	}
}
