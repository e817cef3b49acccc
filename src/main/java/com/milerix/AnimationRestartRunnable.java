/*
 * Restarts the activity's progress animation, stopping it first if it is running, then sets it to
 * loop instead of playing once.
 */
package com.milerix;

class AnimationRestartRunnable implements Runnable {
	final HomeLoadThread holder;
	AnimationRestartRunnable(HomeLoadThread holder){this.holder=holder;}

        public void run() {
            if (holder.activity.progressAnimation.isRunning()) {
            	holder.activity.progressAnimation.stop();
            }
            holder.activity.progressAnimation.start();
            holder.activity.progressAnimation.setOneShot(false);
        }

}
