package com.milerix;

class ResetPulseCommandRunnable implements Runnable
{
  final LandingClickListener owner;

  ResetPulseCommandRunnable(LandingClickListener paramPhotoFormat)
  {
    this.owner = paramPhotoFormat;
  }
  
  @Override
  public void run()
  {
    this.owner.activity.landingCommand = false;
  }
}
