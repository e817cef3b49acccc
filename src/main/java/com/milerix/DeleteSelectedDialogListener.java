/*
 * Deletes every checked FileItem in all groups and drops groups left empty. It then resets the
 * selection, refreshes the list and media scan, and updates the count label.
 */
package com.milerix;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.soltanix.FileItem;

import java.util.Iterator;
import java.util.List;

class DeleteSelectedDialogListener implements android.content.DialogInterface.OnClickListener
{
  final gx_List_MediaActivity activity;
	  
  DeleteSelectedDialogListener(gx_List_MediaActivity activity)
  {
    this.activity = activity;
  }
	  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Iterator<List<FileItem>> itr1 = this.activity.childItems.iterator();
    while (itr1.hasNext())
    {
      List<FileItem> fileItems = itr1.next();
      // The group index is taken before any removal so that the matching groupNames entry goes
      // with it; groupNames and childItems must stay parallel.
      int i = this.activity.childItems.indexOf(fileItems);
      Iterator<FileItem> itr2 = fileItems.iterator();
      while (itr2.hasNext())
      {
        FileItem localFileItem = itr2.next();
        if (!localFileItem.checked) continue;
        this.activity.deleteRelatedFiles(localFileItem.file.getAbsolutePath());
        // Removing through the iterator keeps the walk over this same list valid.
        itr2.remove();
      }
      if (fileItems.isEmpty())
      {
        this.activity.groupNames.remove(i);
        itr1.remove();
      }
    }
    if ((this.activity.groupNames.size() == 0) && (this.activity.childItems.size() == 0))
    {
      Toast.makeText(this.activity.getApplicationContext(), "No File!", 2000).show();
      this.activity.noticeText.setVisibility(View.VISIBLE);
    }
    // Every checked item is gone, so the count is reset to zero instead of being decremented per
    // item.
    this.activity.selectedCount = 0;
    this.activity.adapter.notifyDataSetChanged();
    this.activity.refreshMediaScan();
    this.activity.updateSelectedCount();
  }
}
