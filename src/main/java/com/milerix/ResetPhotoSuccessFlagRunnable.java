package com.milerix;

class ResetPhotoSuccessFlagRunnable implements Runnable
{
  final gxSelectUFOActivity activity;
	  
  ResetPhotoSuccessFlagRunnable(gxSelectUFOActivity paramPhotoFormat)
  {
    this.activity = paramPhotoFormat;
  }
	  
  @Override
  public void run()
  {
    this.activity.photoSuccessFlag = false;
  }
}
