/*
 * Back or cancel button handler for the media list. In select mode it leaves select mode and
 * restores the buttons' normal colour and text; otherwise it opens the select-list activity and
 * finishes this one.
 */
package com.milerix;

import android.graphics.Color;
import android.view.View;

import com.soltanix.FileItem;
import com.gx_mdl_ezfli.R;
import com.language_util.StringsFollowLanguage;

import java.util.List;

class MediaSelectToggleListener implements android.view.View.OnClickListener
{
  final gx_List_MediaActivity activity;

  MediaSelectToggleListener(gx_List_MediaActivity activity)
  {
    this.activity = activity;
  }
	  
  @Override
  public void onClick(View v)
  {
    if (this.activity.selectMode)
    {
      this.activity.selectMode = false;
      // Text colour depends on deviceModel: white for TRND_LABS and blue for any other model.
      if (com.telnotra.AppConfig.deviceModel == "TRND_LABS") this.activity.deleteButton.setTextColor(Color.WHITE);
      else this.activity.deleteButton.setTextColor(Color.BLUE);
      this.activity.deleteButton.setText(StringsFollowLanguage.getString(R.string.select_string));
      this.activity.cancelButton.setText(StringsFollowLanguage.getString(R.string.back_string));
      // Hides and unchecks every item in every group. After the last group the count is zeroed and
      // the adapter is notified, so the redraw shows no checkboxes and no stale selection.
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
