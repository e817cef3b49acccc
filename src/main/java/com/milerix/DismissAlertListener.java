/*
 * Dialog button handler that only dismisses its dialog; the stored activity reference is never
 * read in the click.
 */
package com.milerix;

import android.content.DialogInterface;

class DismissAlertListener implements android.content.DialogInterface.OnClickListener
{
  final gxSelectUFOActivity activity;
	  
  DismissAlertListener(gxSelectUFOActivity activity)
  {
    this.activity = activity;
  }
	  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
