package com.milerix;

import android.os.Handler;
import android.view.View;

// listener where the calibration flag is set, to be reset after 3 seconds
class CalibrationClickListener implements View.OnClickListener {
    final gxSelectUFOActivity activity;

    CalibrationClickListener(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.calibrationFlag = true;
        // Each click posts its own reset, so after repeated clicks the flag clears 3 s after the
        // first one.
        Handler handler = new Handler();
        handler.postDelayed(new ResetCalibrationFlagRunnable(this), 3000);
    }
}
