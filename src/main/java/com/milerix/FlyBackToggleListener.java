/*
 * Toggles the activity's flyBackActive flag from its button and swaps the button image to match.
 * Turning it off needs no condition. Turning it on needs a non-zero throttle level; at zero, a
 * long Toast asks the user to push the throttle and nothing changes.
 */
package com.milerix;

import android.view.View;
import android.widget.Toast;

import com.gx_mdl_ezfli.R;

/**
 * OnClick listener for the Fly-Back toggle button.
 * Only allows enabling Fly-Back when throttle is non-zero.
 */
class FlyBackToggleListener implements View.OnClickListener
{
    final gxSelectUFOActivity activity;

    FlyBackToggleListener(gxSelectUFOActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if(activity.flyBackActive)
        {
            activity.flyBackButton.setImageResource(R.drawable.fly_back_selector);
            // This negation always yields false, because this branch runs only while the flag is
            // true.
            activity.flyBackActive = !activity.flyBackActive;
        }
        else if(activity.getThrottleLevel() != 0)
        {
            activity.flyBackButton.setImageResource(R.drawable.fly_backen);
            activity.flyBackActive = !activity.flyBackActive;
        }
        else
        {
            Toast.makeText(activity, "Please push throttle forward", Toast.LENGTH_LONG).show();
        }
    }
}
