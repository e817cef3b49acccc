/*
 * Worker thread whose only work is posting an AnimationRestartRunnable to the home activity's
 * uiHandler.
 */
package com.milerix;

class HomeLoadThread extends Thread
{
  final Gx_HomeActivity activity;
	
  HomeLoadThread(Gx_HomeActivity activity)
  {
    this.activity = activity;
  }
	  
  @Override
  public void run()
  {
    super.run();
    this.activity.uiHandler.post(new AnimationRestartRunnable(this));
  }
}
