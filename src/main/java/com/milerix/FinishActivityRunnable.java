/*
 * Finishes the held TempActivity when run, so any code that accepts a Runnable can close that
 * screen.
 */
package com.milerix;

class FinishActivityRunnable implements Runnable {
    final TempActivity activity;

    FinishActivityRunnable(TempActivity tempActivity) {
        this.activity = tempActivity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
