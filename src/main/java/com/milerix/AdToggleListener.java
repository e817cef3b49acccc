package com.milerix;

import android.view.View;

import com.gx_mdl_ezfli.R;

/**
 * OnClick listener for the AD button.
 * Toggles the activity's adMode flag and updates the button image accordingly.
 */
class AdToggleListener implements View.OnClickListener
{
    final gxSelectUFOActivity activity;

    AdToggleListener(gxSelectUFOActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The image always follows the new value, so button and flag stay in step after every
        // click.
        activity.adActive = !activity.adActive;
        if(activity.adActive)
        {
            activity.adButton.setImageResource(R.drawable.aden);
        }
        else
        {
            activity.adButton.setImageResource(R.drawable.ad_selector);
        }
    }
}
