/*
 * Sets videoSuccessFlag back to false when run, with the same effect as the clear-video-flag task.
 */
package com.milerix;

class ResetVideoSuccessFlagRunnable implements Runnable
{
  final gxSelectUFOActivity activity;
	  
  ResetVideoSuccessFlagRunnable(gxSelectUFOActivity activity)
  {
    this.activity = activity;
  }
	  
  @Override
  public void run()
  {
    this.activity.videoSuccessFlag = false;
  }
}
