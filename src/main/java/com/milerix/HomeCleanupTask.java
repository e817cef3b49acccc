/*
 * Stops the home screen's progress animation, then clears the progress bar's animation and drops
 * its drawing cache; it runs as the task the cleanup thread posts.
 */
package com.milerix;

class HomeCleanupTask implements Runnable {

    final HomeCleanupThread cleanupThread;

    HomeCleanupTask(HomeCleanupThread thread) {
        this.cleanupThread = thread;
    }

    @Override
    public void run() {
        this.cleanupThread.homeActivity.progressAnimation.stop();
        this.cleanupThread.homeActivity.progressBar.clearAnimation();
        this.cleanupThread.homeActivity.progressBar.destroyDrawingCache();
    }
}
