package com.milerix;

class ElapsedTimeThread extends Thread
{
  final gxSelectUFOActivity activity;
	  
  ElapsedTimeThread(gxSelectUFOActivity paramPhotoFormat)
  {
    this.activity = paramPhotoFormat;
  }

  @Override
  public void run()
  {
    // one tick every 5 ms, 200 ticks per second
    for (; this.activity.isVideoRecording; )
    {
      try
      {
        Thread.sleep(5L);
      }
      catch (InterruptedException e)
      {
    	e.printStackTrace();
      }
      this.activity.recordStartTime = (1L + this.activity.recordStartTime);
      this.activity.elapsedSeconds = (int)(this.activity.recordStartTime / 200L);
      this.activity.secondOnesDigit = (this.activity.elapsedSeconds % 60 % 10);
      this.activity.secondTensDigit = (this.activity.elapsedSeconds % 60 / 10);
      this.activity.minuteOnesDigit = (this.activity.elapsedSeconds / 60 % 10);
      this.activity.minuteTensDigit = (this.activity.elapsedSeconds / 60 / 10);
    }
  }
}
