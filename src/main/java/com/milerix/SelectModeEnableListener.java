/*
 * Delete icon handler with two roles. Outside select mode it enters select mode and shows the
 * count and every checkbox; inside select mode it asks to delete the selection, or shows a toast
 * when nothing is chosen.
 */
package com.milerix;

import android.view.View;
import android.widget.Toast;

import com.soltanix.FileItem;
import com.gx_mdl_ezfli.R;

import java.util.List;

class SelectModeEnableListener implements android.view.View.OnClickListener
{
  final gx_List_MediaActivity activity;

  SelectModeEnableListener(gx_List_MediaActivity activity)
  {
    this.activity = activity;
  }
	  
  @Override
  public void onClick(View paramView)
  {
    if (!this.activity.selectMode)
    {
      this.activity.selectMode = true;
      this.activity.selectedAmountText.setText(new StringBuilder(String.valueOf(this.activity.selectedCount)).toString());
      this.activity.selectedAmountText.setVisibility(View.VISIBLE);
      this.activity.deleteImage.setImageResource(R.drawable.removeen);
      // Marks each item in each group visible, then notifies the adapter once after the last group
      // so the list redraws with checkboxes.
      for (int i = 0;; i++)
      {
        if (i >= this.activity.childItems.size())
        {
          this.activity.adapter.notifyDataSetChanged();
          break;
        }
        List<FileItem> fileItems = this.activity.childItems.get(i);
        for (int k = 0; k < fileItems.size(); k++) fileItems.get(k).visibility = View.VISIBLE;
      }
      return;
    }
    // A zero count shows a toast and returns without opening the confirm dialog.
    if (this.activity.selectedCount == 0)
    {
      Toast.makeText(this.activity.getApplicationContext(), "Please select media!", Toast.LENGTH_SHORT).show();
      return;
    }
    this.activity.showDeleteAllConfirm();
  }
}
