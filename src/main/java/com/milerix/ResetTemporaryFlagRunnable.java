package com.milerix;

// runnable to reset the temporary flag after 3 seconds
class ResetTemporaryFlagRunnable implements Runnable {
    final TemporaryFlagClickListener listener;
    ResetTemporaryFlagRunnable(TemporaryFlagClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.activity.calibrationFlag = false;
    }
}
