/*
 * Sets photoSuccessFlag back to false when run, with the same effect as the clear-photo-flag task.
 */
package com.milerix;

class ResetPhotoSuccessFlagRunnable implements Runnable
{
  final gxSelectUFOActivity activity;
	  
  ResetPhotoSuccessFlagRunnable(gxSelectUFOActivity activity)
  {
    this.activity = activity;
  }
	  
  @Override
  public void run()
  {
    this.activity.photoSuccessFlag = false;
  }
}
