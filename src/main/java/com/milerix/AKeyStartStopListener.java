/*
 * Toggles between take-off and landing on each click, using activity.aKeyState to remember which
 * was sent last. Each branch raises one command, clears the other, swaps the icon and flips the
 * state, then posts a runnable that lowers the raised command 1200 ms later, so each command is a
 * short pulse. On the JAMARA_F1_X model a toast refuses the click until the high limit is on.
 */
package com.milerix;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.telnotra.DeviceSettings;
import com.gx_mdl_ezfli.R;
import com.language_util.StringsFollowLanguage;

/**
 * OnClick listener for the start/loading button (take-off / landing toggle).
 * Handles drone-specific state management and scheduled flag resets.
 */
class AKeyStartStopListener implements View.OnClickListener
{
    final gxSelectUFOActivity activity;

    AKeyStartStopListener(gxSelectUFOActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // This model check comes first, so while the limit is off neither branch runs and no state
        // changes.
        if(DeviceSettings.deviceModel == "JAMARA_F1_X" && !activity.isHighLimitOn())
        {
            // must set high limit, then do take-off
            String setHighLimitPls = StringsFollowLanguage.getString(R.string.set_high_limit_firstly);
            Toast.makeText(activity, setHighLimitPls, Toast.LENGTH_LONG).show();
        }
        /* take off - landing */
        else if(activity.aKeyState == gxSelectUFOActivity.AKeyStartOrStop.A_KEY_STOP_FLAG)
        {
            if(DeviceSettings.deviceModel == "JAMARA_F1_X")
            {
                activity.isTakeOffState = false;
            }

            // Landing is cleared first so both commands are not raised at once.
            activity.setLandingCommand(false);
            activity.setTakeOffCommand(true);
            activity.startLoadingButton.setImageResource(R.drawable.gx_landing);
            activity.aKeyState = gxSelectUFOActivity.AKeyStartOrStop.A_KEY_START_FLAG;

            Handler handler = new Handler();
            handler.postDelayed(new AKeyTakeOffResetRunnable(this), 1200);
        }
        /* landing - take off */
        else
        {
            activity.setTakeOffCommand(false);
            activity.setLandingCommand(true);
            activity.startLoadingButton.setImageResource(R.drawable.gx_take_off);
            activity.aKeyState = gxSelectUFOActivity.AKeyStartOrStop.A_KEY_STOP_FLAG;

            Handler handler = new Handler();
            handler.postDelayed(new AKeyLandingResetRunnable(this), 1200);
        }
    }
}
