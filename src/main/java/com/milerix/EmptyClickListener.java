/*
 * Dialog button handler whose click does nothing; it holds the child click listener reference but
 * never reads it.
 */
package com.milerix;

import android.content.DialogInterface;

class EmptyClickListener implements android.content.DialogInterface.OnClickListener
{
  final gx_List_MediaActivity.ChildClickListener holder;

  EmptyClickListener(gx_List_MediaActivity.ChildClickListener holder)
  {
    this.holder = holder;
  }
	  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {}
}
