package com.milerix;

import android.os.Handler;
import android.view.View;

// listener where the temporary flag is set, to be reset after 3 seconds
class TemporaryFlagClickListener implements View.OnClickListener {
    final gxSelectUFOActivity activity;

    TemporaryFlagClickListener(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.calibrationFlag = true;
        Handler handler = new Handler();
        handler.postDelayed(new ResetTemporaryFlagRunnable(this), 3000);
    }
}
