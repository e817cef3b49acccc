package com.milerix;

import android.os.Handler;
import android.view.View;

import com.gx_mdl_ezfli.R;

/**
 * OnClick listener that initiates a stop: sets the stop command,
 * updates the button image, and schedules a reset after 1.2 s.
 */
class AKeyStopListener implements View.OnClickListener
{
    final gxSelectUFOActivity activity;

    AKeyStopListener(gxSelectUFOActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Stop is a 1200 ms pulse cleared by AKeyStopResetRunnable; the stopped state makes the
        // next start/stop press take off.
        activity.setStopCommand(true);
        activity.startLoadingButton.setImageResource(R.drawable.gx_take_off);
        activity.setAKeyState(gxSelectUFOActivity.AKeyStartOrStop.A_KEY_STOP_FLAG);

        Handler handler = new Handler();
        handler.postDelayed(new AKeyStopResetRunnable(this), 1200);
    }
}
