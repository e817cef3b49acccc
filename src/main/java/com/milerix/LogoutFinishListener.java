/*
 * Logs the current session out of the device and closes the WiFi settings screen. Unlike
 * LogoutHomeListener, it leaves userID unchanged.
 */
package com.milerix;

import android.view.View;

class LogoutFinishListener implements View.OnClickListener {
    final SetWiFiActivity activity;

    LogoutFinishListener(SetWiFiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        gxSelectUFOActivity.logout(gxSelectUFOActivity.userID);
        activity.finish();
    }
}
