/*
 * Dialog button handler that only dismisses the dialog; the activity passed to the constructor is
 * not read on click.
 */
package com.milerix;

import android.content.DialogInterface;

class DismissOnClickListener implements android.content.DialogInterface.OnClickListener
{
  final gxSelectUFOActivity activity;

  DismissOnClickListener(gxSelectUFOActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
