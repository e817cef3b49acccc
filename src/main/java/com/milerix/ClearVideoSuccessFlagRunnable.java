/*
 * Sets the activity's videoSuccessFlag to false whenever this task is run.
 */
package com.milerix;

class ClearVideoSuccessFlagRunnable implements Runnable
{
  final gxSelectUFOActivity activity;
	  
  ClearVideoSuccessFlagRunnable(gxSelectUFOActivity activity)
  {
    this.activity = activity;
  }
	  
  @Override
  public void run()
  {
    this.activity.videoSuccessFlag = false;
  }
}
