/*
 * Back button handler for the media list. In select mode it hides the count, restores the plain
 * delete icon and clears all checks; otherwise it opens the select-list activity.
 */
package com.milerix;

import android.view.View;

import com.soltanix.FileItem;
import com.gx_mdl_ezfli.R;

import java.util.List;

class SelectModeToggleListener implements android.view.View.OnClickListener
{
  final gx_List_MediaActivity activity;

  SelectModeToggleListener(gx_List_MediaActivity activity)
  {
    this.activity = activity;
  }
	  
  @Override
  public void onClick(View paramView)
  {
    if (this.activity.selectMode)
    {
      this.activity.selectMode = false;
      this.activity.selectedAmountText.setVisibility(View.GONE);
      this.activity.deleteImage.setImageResource(R.drawable.remove);
      // Every item is hidden and unchecked before selectedCount is zeroed and the adapter
      // notified, so the stored count matches the cleared checkboxes.
      for (int i = 0;; i++)
      {
        if (i >= this.activity.childItems.size())
        {
          this.activity.selectedCount = 0;
          this.activity.adapter.notifyDataSetChanged();
          break;
        }
        List<FileItem> fileItems = this.activity.childItems.get(i);
        for (int k = 0; k < fileItems.size(); k++)
        {
          FileItem currentItem = fileItems.get(k);
          currentItem.visibility = View.GONE;
          currentItem.checked = false;
        }
      }
      return;
    }
    this.activity.startActivityAndFinish(this.activity, gx_Select_ListActivity.class);
  }
}
