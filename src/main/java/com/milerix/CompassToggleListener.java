/*
 * Toggles compass mode on the shared activity when its button is clicked. While compassAvailable
 * is false, it only shows a Toast. Otherwise it flips the button image and the compass-on state
 * together, so the icon matches the new state.
 */
package com.milerix;

import android.view.View;
import android.widget.Toast;

import com.gx_mdl_ezfli.R;
import com.language_util.StringsFollowLanguage;

/**
 * OnClick listener for the compass mode toggle button.
 * Shows a "compass unavailable" message if no sensor value has arrived yet.
 */
class CompassToggleListener implements View.OnClickListener
{
    final gxSelectUFOActivity activity;

    CompassToggleListener(gxSelectUFOActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // When the compass is unavailable, a short Toast is shown and the compass state and icon
        // are left untouched.
        if(!activity.compassAvailable)
        {
            String compassUnavailable = StringsFollowLanguage.getString(R.string.compass_unavialable);
            Toast.makeText(activity, compassUnavailable, Toast.LENGTH_SHORT).show();
        }
        else
        {
            if(activity.isCompassOn())
            {
                activity.compassButton.setImageResource(R.drawable.compass_selector);
                activity.setCompassOn(false);
            }
            else
            {
                activity.compassButton.setImageResource(R.drawable.abe_compassen);
                activity.setCompassOn(true);
            }
        }
    }
}
