/*
 * Sets the activity's photoSuccessFlag to false whenever this task is run.
 */
package com.milerix;

class ClearPhotoSuccessFlagRunnable implements Runnable
{
  final gxSelectUFOActivity activity;
	  
  ClearPhotoSuccessFlagRunnable(gxSelectUFOActivity activity)
  {
    this.activity = activity;
  }
	  
  @Override
  public void run()
  {
    this.activity.photoSuccessFlag = false;
  }
}
