/*
 * Calls sendPrefs on the activity and logs how many milliseconds it took, measured with
 * currentTimeMillis around the call.
 */
package com.milerix;

import android.util.Log;

class TuningTimingRunnable implements Runnable
{
  final gxSelectUFOActivity activity;
	  
  TuningTimingRunnable(gxSelectUFOActivity activity)
  {
    this.activity = activity;
  }
	  
  @Override
  public void run()
  {
    long l = System.currentTimeMillis();
    this.activity.sendPrefs();
    Log.e("", "initTunningParameter takes " + (System.currentTimeMillis() - l) + "ms");
  }
}
