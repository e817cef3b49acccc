package com.milerix;

class ResetVideoSuccessFlagRunnable implements Runnable
{
  final gxSelectUFOActivity activity;
	  
  ResetVideoSuccessFlagRunnable(gxSelectUFOActivity paramPhotoFormat)
  {
    this.activity = paramPhotoFormat;
  }
	  
  @Override
  public void run()
  {
    this.activity.videoSuccessFlag = false;
  }
}
