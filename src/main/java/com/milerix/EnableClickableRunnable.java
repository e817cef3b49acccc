package com.milerix;

class EnableClickableRunnable implements Runnable
{
  final gxSelectUFOActivity activity;
	  
  EnableClickableRunnable(gxSelectUFOActivity paramPhotoFormat)
  {
    this.activity = paramPhotoFormat;
  }
	  
  @Override
  public void run()
  {
    this.activity.photoButton.setClickable(true);
  }
}
