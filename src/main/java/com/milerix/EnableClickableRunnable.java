/*
 * Sets photoButton clickable when run; because it touches a view, it belongs on the UI thread.
 */
package com.milerix;

class EnableClickableRunnable implements Runnable
{
  final gxSelectUFOActivity activity;
	  
  EnableClickableRunnable(gxSelectUFOActivity activity)
  {
    this.activity = activity;
  }
	  
  @Override
  public void run()
  {
    this.activity.photoButton.setClickable(true);
  }
}
