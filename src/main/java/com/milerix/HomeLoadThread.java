package com.milerix;

class HomeLoadThread extends Thread
{
  final Gx_HomeActivity activity;
	
  HomeLoadThread(Gx_HomeActivity paramPhotoFormat)
  {
    this.activity = paramPhotoFormat;
  }
	  
  @Override
  public void run()
  {
    super.run();
    this.activity.uiHandler.post(new AnimationRestartRunnable(this));
  }
}
