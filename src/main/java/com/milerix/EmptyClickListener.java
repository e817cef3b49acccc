package com.milerix;

import android.content.DialogInterface;

class EmptyClickListener implements android.content.DialogInterface.OnClickListener
{
  final gx_List_MediaActivity.ChildClickListener holder;

  EmptyClickListener(gx_List_MediaActivity.ChildClickListener paramPhotoFormat)
  {
    this.holder = paramPhotoFormat;
  }
	  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {}
}
