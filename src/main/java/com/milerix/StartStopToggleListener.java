/*
 * Each click raises the emergency flag through setEmergencyOn and flips aKeyStateSecond between
 * its stop and start values, showing the stop icon in the start state and the launch icon in the
 * stop state; LaunchStopListener sets the same field back to stop with the launch icon.
 */
package com.milerix;

import android.view.View;

import com.gx_mdl_ezfli.R;

/**
 * OnClick listener for the start/stop toggle button.
 * Sets the start/stop command and flips aKeyStateSecond, updating the button image.
 */
class StartStopToggleListener implements View.OnClickListener
{
    final gxSelectUFOActivity activity;

    StartStopToggleListener(gxSelectUFOActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.setEmergencyOn(true);
        if(activity.aKeyStateSecond == gxSelectUFOActivity.AKeyStartOrStop.A_KEY_STOP_FLAG)
        {
            activity.aKeyStateSecond = gxSelectUFOActivity.AKeyStartOrStop.A_KEY_START_FLAG;
            activity.startStopButton.setImageResource(R.drawable.stop);
        }
        else
        {
            activity.aKeyStateSecond = gxSelectUFOActivity.AKeyStartOrStop.A_KEY_STOP_FLAG;
            activity.startStopButton.setImageResource(R.drawable.launch);
        }
    }
}
