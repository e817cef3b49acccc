/*
 * Keeps the media list activity's selectedCount in step with checkbox broadcasts. Each
 * CHECKED_AMOUNT_CHANGED_ACTION for MEDIA_TYPE adds one when CHECKED_CHANGED is true and subtracts
 * one otherwise.
 */
package com.milerix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CheckedAmountReceiver extends BroadcastReceiver
{
  final gx_List_MediaActivity activity;

  CheckedAmountReceiver(gx_List_MediaActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    if ((intent.getAction().equals("CHECKED_AMOUNT_CHANGED_ACTION")) && (intent.getStringExtra("ITEM_TYPE").equals("MEDIA_TYPE")))
    {
      if (intent.getBooleanExtra("CHECKED_CHANGED", false))
      {
        this.activity.selectedCount = (1 + this.activity.selectedCount);
      }
      else
      {
        this.activity.selectedCount = (-1 + this.activity.selectedCount);
      }
    }
    // Runs for every broadcast, matching or not, so the label is refreshed from whatever the count
    // now holds.
    this.activity.updateSelectedCount();
  }
}
