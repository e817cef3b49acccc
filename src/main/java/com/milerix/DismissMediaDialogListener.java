package com.milerix;

import android.content.DialogInterface;

class DismissMediaDialogListener implements android.content.DialogInterface.OnClickListener
{
  final gx_List_MediaActivity activity;
	  
  DismissMediaDialogListener(gx_List_MediaActivity paramPhotoFormat)
  {
    this.activity = paramPhotoFormat;
  }
	  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
