package com.milerix;

import android.os.Handler;
import android.view.View;

/**
 * OnClick listener for a button that sets turnAroundFlag true and schedules an
 * automatic reset after 300 ms.
 */
class TurnAroundClickListener implements View.OnClickListener
{
    final gxSelectUFOActivity activity;

    TurnAroundClickListener(gxSelectUFOActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The posted runnable runs after 300 ms on the looper of the thread that handles the
        // click.
        activity.rotate360Active = true;

        Handler handler = new Handler();
        handler.postDelayed(new ResetTurnAroundFlagRunnable(this), 300);
    }
}
