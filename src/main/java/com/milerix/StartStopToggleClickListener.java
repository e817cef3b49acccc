/*
 * Toggles isHighLimit and updates the controls to match. On shows the take-off and landing
 * buttons, sets throttle to 128 and shows the on image; off hides both buttons, shows the off
 * image and clears isTakeOffState.
 */
package com.milerix;

import android.view.View;
import android.widget.ImageView;

import com.gx_mdl_ezfli.R;

class StartStopToggleClickListener implements android.view.View.OnClickListener
{
  final gxSelectUFOActivity activity;
	  
  StartStopToggleClickListener(gxSelectUFOActivity activity)
  {
    this.activity = activity;
  }
	  
  @Override
  public void onClick(View paramView)
  {
    this.activity.isHighLimit = (!this.activity.isHighLimit);
    if (this.activity.isHighLimit)
    {
      this.activity.takeOffButton.setVisibility(View.VISIBLE);
      this.activity.landingButton.setVisibility(View.VISIBLE);
      // updateThrottlePosition must follow the new throttleLevel, or the rudder view keeps showing
      // its old position.
      this.activity.rudderView.throttleLevel = 128;
      this.activity.rudderView.updateThrottlePosition();
      ((ImageView)paramView).setImageResource(R.drawable.start_stop_on);
      // Only LS_UFO and JJRC_UFO enter take-off state when switched on.
      if ((com.telnotra.AppConfig.deviceModel == "LS_UFO") || (com.telnotra.AppConfig.deviceModel == "JJRC_UFO"))
      {
        this.activity.isTakeOffState = true;
      }
    }
    else
    {
      this.activity.takeOffButton.setVisibility(View.GONE);
      this.activity.landingButton.setVisibility(View.GONE);
      ((ImageView)paramView).setImageResource(R.drawable.start_stop_off);
      this.activity.isTakeOffState = false;
    }
  }
}
