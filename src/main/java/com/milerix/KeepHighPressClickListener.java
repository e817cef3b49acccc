package com.milerix;

import android.view.View;

/**
 * OnClick listener for the button that sets the keepHighPressed flag.
 */
class KeepHighPressClickListener implements View.OnClickListener
{
    final gxSelectUFOActivity activity;

    KeepHighPressClickListener(gxSelectUFOActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // This listener only ever sets the flag; it never clears it.
        activity.keepHighPressed = true;
    }
}
