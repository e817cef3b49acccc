/*
 * Background timer that runs while the activity's isVideoRecording stays true. It rewrites the
 * elapsed recording time into the activity as a tick count, whole seconds and four mm:ss digits.
 */
package com.milerix;

import android.os.SystemClock;

class ElapsedTimeThread extends Thread
{
  final gxSelectUFOActivity activity;
	  
  ElapsedTimeThread(gxSelectUFOActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    // one tick every 5 ms of the clock, 200 ticks per second (a sleep may last longer)
    long start = SystemClock.elapsedRealtime();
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
      this.activity.recordStartTime = (SystemClock.elapsedRealtime() - start) / 5L;
      // Example: after 250 s there are 50000 ticks and 250 seconds. 250 % 60 is 10, giving a
      // seconds tens digit of 1 and ones digit of 0. 250 / 60 is 4, giving minute digits 0 and 4,
      // shown as 04:10.
      this.activity.elapsedSeconds = (int)(this.activity.recordStartTime / 200L);
      this.activity.secondOnesDigit = (this.activity.elapsedSeconds % 60 % 10);
      this.activity.secondTensDigit = (this.activity.elapsedSeconds % 60 / 10);
      this.activity.minuteOnesDigit = (this.activity.elapsedSeconds / 60 % 10);
      this.activity.minuteTensDigit = (this.activity.elapsedSeconds / 60 / 10);
    }
  }
}
