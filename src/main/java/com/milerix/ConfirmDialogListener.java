/*
 * Dialog button handler that ignores which button was pressed and asks the activity to show its
 * formatting dialog.
 */
package com.milerix;

import android.content.DialogInterface;

class ConfirmDialogListener implements android.content.DialogInterface.OnClickListener
{
  final gxSelectUFOActivity activity;
	  
  ConfirmDialogListener(gxSelectUFOActivity activity)
  {
    this.activity = activity;
  }
	  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.showFormattingDialog();
  }
}
