/*
 * Shows the localized SD-not-found toast only while showSdNotFoundToast is true. It then clears
 * the flag, so later card checks post no further toasts.
 */
package com.milerix;

import android.widget.Toast;

import com.gx_mdl_ezfli.R;
import com.language_util.StringsFollowLanguage;

class SdNotFoundToastRunnable implements Runnable
{
  final CardCheckRunnable task;

  SdNotFoundToastRunnable(CardCheckRunnable task)
  {
    this.task = task;
  }
  
  @Override
  public void run()
  {
    if (this.task.activity.showSdNotFoundToast)
    {
      Toast.makeText(this.task.activity, StringsFollowLanguage.getString(R.string.sd_not_found), Toast.LENGTH_LONG).show();
      this.task.activity.showSdNotFoundToast = false;
    }
  }
}
