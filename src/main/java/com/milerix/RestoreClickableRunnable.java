package com.milerix;

class RestoreClickableRunnable implements Runnable
{
  final gxSelectUFOActivity activity;
	  
  RestoreClickableRunnable(gxSelectUFOActivity paramPhotoFormat)
  {
    this.activity = paramPhotoFormat;
  }
	  
  @Override
  public void run()
  {
    this.activity.photoButton.setClickable(true);
  }
}
