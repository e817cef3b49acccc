/*
 * Dialog button handler that sets the activity's sdCheckEnabled to false, whichever button index
 * arrives.
 */
package com.milerix;

import android.content.DialogInterface;

class ResetSdAvailableListener implements android.content.DialogInterface.OnClickListener
{
  final gxSelectUFOActivity activity;
	  
  ResetSdAvailableListener(gxSelectUFOActivity activity)
  {
    this.activity = activity;
  }
	  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.sdCheckEnabled = false;
  }
}
