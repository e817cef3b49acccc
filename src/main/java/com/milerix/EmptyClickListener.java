package com.milerix;

import android.content.DialogInterface;

class EmptyClickListener implements android.content.DialogInterface.OnClickListener
{
  final com.milerix.ChildClickListener holder;

  EmptyClickListener(com.milerix.ChildClickListener paramPhotoFormat)
  {
    this.holder = paramPhotoFormat;
  }
	  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {}
}
