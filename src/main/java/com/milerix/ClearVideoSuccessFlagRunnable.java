package com.milerix;

class ClearVideoSuccessFlagRunnable implements Runnable
{
  final gxSelectUFOActivity activity;
	  
  ClearVideoSuccessFlagRunnable(gxSelectUFOActivity paramPhotoFormat)
  {
    this.activity = paramPhotoFormat;
  }
	  
  @Override
  public void run()
  {
    this.activity.videoSuccessFlag = false;
  }
}
