/*
 * Dialog button handler that just dismisses the dialog, whatever button index arrives; the
 * activity field goes unused here.
 */
package com.milerix;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener
{
  final gxSelectUFOActivity activity;
	  
  DismissDialogListener(gxSelectUFOActivity activity)
  {
    this.activity = activity;
  }
	  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
