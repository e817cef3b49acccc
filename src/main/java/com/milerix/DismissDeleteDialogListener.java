/*
 * Dialog button handler that only dismisses the dialog it is attached to; the held media activity
 * is not used on click.
 */
package com.milerix;

import android.content.DialogInterface;

class DismissDeleteDialogListener implements android.content.DialogInterface.OnClickListener
{
  final gx_List_MediaActivity activity;
	  
  DismissDeleteDialogListener(gx_List_MediaActivity activity)
  {
    this.activity = activity;
  }
	  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
