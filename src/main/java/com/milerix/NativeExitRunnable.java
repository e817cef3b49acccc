package com.milerix;

class NativeExitRunnable implements Runnable
{
  final gxSelectUFOActivity activity;
	  
  NativeExitRunnable(gxSelectUFOActivity paramPhotoFormat)
  {
	activity = paramPhotoFormat;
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
