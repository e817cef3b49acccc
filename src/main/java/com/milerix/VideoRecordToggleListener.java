package com.milerix;

import android.view.View;

import com.gx_mdl_ezfli.R;

/**
 * OnClick listener for the SD-card / video recording toggle button.
 * Starts or stops device SD recording based on current sdCardReady state.
 * @apiNote Native calls startDevRecord() and stopDevRecord()
 */
class VideoRecordToggleListener implements View.OnClickListener
{
    final gxSelectUFOActivity activity;

    VideoRecordToggleListener(gxSelectUFOActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.recordIndicatorOn)
        {
            activity.recordSdIcon.setImageResource(R.drawable.videodis);
            gxSelectUFOActivity.stopDevRecord(gxSelectUFOActivity.userID);
        }
        else
        {
            if (activity.checkSdState())
            {
                activity.recordSdIcon.setImageResource(R.drawable.videoen);
                gxSelectUFOActivity.startDevRecord(gxSelectUFOActivity.userID);
            }
            else
            {
                return;
            }
        }
        activity.recordIndicatorOn = !activity.recordIndicatorOn;
    }
}
