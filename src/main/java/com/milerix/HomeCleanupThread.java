/*
 * A thread that only posts the progress cleanup task through the home activity's uiHandler;
 * super.run() does nothing because no Runnable target was given.
 */
package com.milerix;

class HomeCleanupThread extends Thread {

    final Gx_HomeActivity homeActivity;

    HomeCleanupThread(Gx_HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void run() {
        super.run();
        this.homeActivity.uiHandler.post(new HomeCleanupTask(this));
    }
}
