/*
 * Dialog button handler that shuts the app down. It closes the wifiManager socket first, then
 * finishes the activity, then kills its own process.
 */
package com.milerix;

import android.content.DialogInterface;

class ExitAppClickListener implements android.content.DialogInterface.OnClickListener
{
  final gxSelectUFOActivity activity;
	  
  ExitAppClickListener(gxSelectUFOActivity activity)
  {
    this.activity = activity;
  }
	  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.wifiManager.closeSocket();
    this.activity.finish();
    android.os.Process.killProcess(android.os.Process.myPid());
  }
}
