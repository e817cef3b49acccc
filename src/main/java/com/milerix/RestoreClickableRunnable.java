/*
 * Sets photoButton clickable again when run; it touches a view, so it runs on the UI thread.
 */
package com.milerix;

class RestoreClickableRunnable implements Runnable
{
  final gxSelectUFOActivity activity;
	  
  RestoreClickableRunnable(gxSelectUFOActivity activity)
  {
    this.activity = activity;
  }
	  
  @Override
  public void run()
  {
    this.activity.photoButton.setClickable(true);
  }
}
