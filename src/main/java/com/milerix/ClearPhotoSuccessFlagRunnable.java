package com.milerix;

class ClearPhotoSuccessFlagRunnable implements Runnable
{
  final gxSelectUFOActivity activity;
	  
  ClearPhotoSuccessFlagRunnable(gxSelectUFOActivity paramPhotoFormat)
  {
    this.activity = paramPhotoFormat;
  }
	  
  @Override
  public void run()
  {
    this.activity.photoSuccessFlag = false;
  }
}
