package com.milerix;

import android.view.View;

/**
 * OnClick listener for the button that sets the commandRequested flag.
 */
class CommandRequestClickListener implements View.OnClickListener
{
    final gxSelectUFOActivity activity;

    CommandRequestClickListener(gxSelectUFOActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.keepHighPressed = true;
    }
}
