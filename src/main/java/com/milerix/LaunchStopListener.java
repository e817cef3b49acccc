package com.milerix;

import android.os.Handler;
import android.view.View;

import com.gx_mdl_ezfli.R;

/**
 * OnClick listener for the launch/stop button.
 * Sets the launch-stop flag, updates the button image, and schedules a 300 ms reset.
 */
class LaunchStopListener implements View.OnClickListener
{
    final gxSelectUFOActivity activity;

    LaunchStopListener(gxSelectUFOActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.setAKeyPressed(true);
        activity.aKeyStateSecond = gxSelectUFOActivity.AKeyStartOrStop.A_KEY_STOP_FLAG;
        activity.startStopButton.setImageResource(R.drawable.launch);

        Handler handler = new Handler();
        handler.postDelayed(new LaunchStopResetRunnable(this), 300);
    }
}
