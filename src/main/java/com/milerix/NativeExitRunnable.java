/*
 * Waits for sdlThread to end, then calls handleNativeExit unless mExitCalledFromJava is set. The
 * finally block runs that check even when join throws and the catch returns.
 */
package com.milerix;

class NativeExitRunnable implements Runnable
{
  final gxSelectUFOActivity activity;
	  
  NativeExitRunnable(gxSelectUFOActivity activity)
  {
	this.activity = activity;
  }
	  
  @Override
  public void run()
  {
    try
      {
        gxSelectUFOActivity.sdlThread.join();
      }
      catch (Exception e)
      {
        return;
      }
      finally
      {
        if (!gxSelectUFOActivity.mExitCalledFromJava) gxSelectUFOActivity.handleNativeExit();
      }
  }
}
