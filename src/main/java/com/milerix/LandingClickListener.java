/*
 * Landing button handler. It clears takeOffCommand, holds landingCommand true for one second, and
 * for a fixed list of device models also clears isTakeOffState.
 */
package com.milerix;

import android.view.View;

class LandingClickListener implements android.view.View.OnClickListener
{
  final gxSelectUFOActivity activity;
	  
  LandingClickListener(gxSelectUFOActivity activity)
  {
    this.activity = activity;
  }
	  
  @Override
  public void onClick(View paramView)
  {
    this.activity.takeOffCommand = false;
    this.activity.landingCommand = true;
    // ResetPulseCommandRunnable clears landingCommand after 1000 ms, so the landing command acts
    // as a one-second pulse.
    this.activity.uiHandler.postDelayed(new ResetPulseCommandRunnable(this), 1000L);
    if ((com.telnotra.AppConfig.deviceModel == "LS_UFO") || (com.telnotra.AppConfig.deviceModel == "CX_36") || (com.telnotra.AppConfig.deviceModel == "CX_37") || (com.telnotra.AppConfig.deviceModel == "CX_10WIFI") || (com.telnotra.AppConfig.deviceModel == "GX_WIFIUFO") || (com.telnotra.AppConfig.deviceModel == "HISKY_FPV") || (com.telnotra.AppConfig.deviceModel == "CX_10D") || (com.telnotra.AppConfig.deviceModel == "GX_UFO") || (com.telnotra.AppConfig.deviceModel == "JJRC_UFO"))
    {
      this.activity.isTakeOffState = false;
    }
  }
}
