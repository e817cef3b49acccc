package com.milerix;

class ResetPulseCommandRunnable implements Runnable
{
  final ConnectClickListener owner;

  ResetPulseCommandRunnable(ConnectClickListener paramPhotoFormat)
  {
    this.owner = paramPhotoFormat;
  }
  
  @Override
  public void run()
  {
    this.owner.activity.landingCommand = false;
  }
}
