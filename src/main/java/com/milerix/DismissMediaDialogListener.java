/*
 * Dialog button handler that only calls dismiss on its dialog; the stored media list activity is
 * never touched by the click.
 */
package com.milerix;

import android.content.DialogInterface;

class DismissMediaDialogListener implements android.content.DialogInterface.OnClickListener
{
  final gx_List_MediaActivity activity;
	  
  DismissMediaDialogListener(gx_List_MediaActivity activity)
  {
    this.activity = activity;
  }
	  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
