/*
 * Logs a marker, then starts TempActivity for a result with request code 0, so this activity gets
 * onActivityResult when TempActivity returns.
 */
package com.milerix;

import android.content.Intent;
import android.util.Log;

class S6BugFixRunnable implements Runnable
{
  final gxSelectUFOActivity activity;
	  
  S6BugFixRunnable(gxSelectUFOActivity activity)
  {
    this.activity = activity;
  }
	  
  @Override
  public void run()
  {
    Log.e("", "S6 bug fixer");
    Intent localIntent = new Intent(this.activity, TempActivity.class);
    this.activity.startActivityForResult(localIntent, 0);
  }
}
