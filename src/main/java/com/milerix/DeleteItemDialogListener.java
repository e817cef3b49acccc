/*
 * Dialog button handler that deletes one media entry, found by group and child position, from both
 * the list and storage, then redraws the list.
 */
package com.milerix;

import android.content.DialogInterface;

import com.soltanix.FileItem;

import java.io.File;

class DeleteItemDialogListener implements android.content.DialogInterface.OnClickListener
{
  final gx_List_MediaActivity activity;
  private final int groupPosition;
  private final int childPosition;
	  
  DeleteItemDialogListener(gx_List_MediaActivity activity, int groupPosition, int childPosition)
  {
    this.activity = activity;
    this.groupPosition = groupPosition;
    this.childPosition = childPosition;
  }
	  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The File is read before removeChild, because removing the child shifts positions and a later
    // lookup would reach a different item.
    File localFile = ((FileItem)this.activity.adapter.getChild(groupPosition, childPosition)).file;
    this.activity.removeChild(groupPosition, childPosition);
    this.activity.deleteRelatedFiles(localFile.getAbsolutePath());
    this.activity.adapter.notifyDataSetChanged();
  }
}
