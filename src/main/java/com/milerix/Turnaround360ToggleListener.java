/*
 * Toggles the activity's 360-turn mode from its button and keeps the button image in step with
 * rotate360Active. Turning it off needs no condition. Turning it on always works for unlisted
 * models. For the ten listed device models, it is refused silently while gravityActive is true.
 */
package com.milerix;

import android.view.View;

import com.telnotra.DeviceSettings;
import com.gx_mdl_ezfli.R;

/**
 * OnClick listener for the 360-turn button.
 * Restricts the action based on the current device model.
 */
class Turnaround360ToggleListener implements View.OnClickListener
{
    final gxSelectUFOActivity activity;

    Turnaround360ToggleListener(gxSelectUFOActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if(activity.rotate360Active)
        {
            activity.rotate360Active = false;
            activity.button360View.setImageResource(R.drawable.turnaround360_selector);
        }
        else if(DeviceSettings.deviceModel == "GX_WIFIUFO"
                || DeviceSettings.deviceModel == "EXPLORATION_UFO"
                || DeviceSettings.deviceModel == "ABE_UFO"
                || DeviceSettings.deviceModel == "E_DRONE"
                || DeviceSettings.deviceModel == "ANYKA_WIFI_CAM"
                || DeviceSettings.deviceModel == "ABE_720P_UFO"
                || DeviceSettings.deviceModel == "HISKY_FPV"
                || DeviceSettings.deviceModel == "MDL"
                || DeviceSettings.deviceModel == "ESCALADE"
                || DeviceSettings.deviceModel == "GD_WIFIUFO")
        {
            // For these models a 360 turn cannot start while gravity mode is on; the click then
            // changes nothing and shows no message.
            if(!activity.gravityActive)
            {
                activity.rotate360Active = true;
                activity.button360View.setImageResource(R.drawable.btn360en);
            }
        }
        else
        {
            // All other models enable the turn whatever the gravity mode.
            activity.rotate360Active = true;
            activity.button360View.setImageResource(R.drawable.btn360en);
        }
    }
}
