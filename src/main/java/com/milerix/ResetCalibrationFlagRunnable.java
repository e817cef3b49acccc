package com.milerix;

// runnable to reset the calibration flag after 3 seconds
class ResetCalibrationFlagRunnable implements Runnable {
    final CalibrationClickListener listener;
    ResetCalibrationFlagRunnable(CalibrationClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        // Clears the flag unconditionally, even if a later click set it again.
        listener.activity.calibrationFlag = false;
    }
}
