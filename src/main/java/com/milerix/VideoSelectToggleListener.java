/*
 * Video list delete button handler. Outside select mode it enters select mode, turns the delete
 * button red with the selected label, sets the cancel text and shows every checkbox. Inside select
 * mode it asks to confirm deleting the selection.
 */
package com.milerix;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.soltanix.FileItem;
import com.gx_mdl_ezfli.R;
import com.language_util.StringsFollowLanguage;

import java.util.List;

class VideoSelectToggleListener implements android.view.View.OnClickListener
{
  final gx_List_MediaActivity activity;

  VideoSelectToggleListener(gx_List_MediaActivity activity)
  {
    this.activity = activity;
  }
	  
  @Override
  public void onClick(View paramView)
  {
    if (!this.activity.selectMode)
    {
      this.activity.selectMode = true;
      this.activity.deleteButton.setTextColor(Color.RED);
      this.activity.deleteButton.setText(this.activity.getSelectedLabel());
      this.activity.cancelButton.setText(StringsFollowLanguage.getString(R.string.cancel_string));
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
    // With nothing selected, a toast asks for a choice and no dialog opens, so
    // showDeleteAllConfirm is reached here only with a non-zero count.
    if (this.activity.selectedCount == 0)
    {
      Toast.makeText(this.activity.getApplicationContext(), "Please select video!", Toast.LENGTH_SHORT).show();
      return;
    }
    this.activity.showDeleteAllConfirm();
  }
}
