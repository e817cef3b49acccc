/*
 * Asks the device to restart for the current session, then shows a long toast with a fixed
 * message. The toast appears whatever restartDev does, since its result is not checked.
 */
package com.milerix;

import android.view.View;
import android.widget.Toast;

class RestartDeviceListener implements View.OnClickListener {
    final SetWiFiActivity activity;

    RestartDeviceListener(SetWiFiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        gxSelectUFOActivity.restartDev(gxSelectUFOActivity.userID);
        Toast.makeText(this.activity, "\u8bbe\u5907\u91cd\u542f\u4e2d......\uFF0C\u5982\u679c\u6CA1\u6709\u53D1\u73B0\u8BBE\u5907WiFi AP\u540D\u5B57\uFF0C\u5219\u9700\u91CD\u65B0\u4e0a\u7535\uFF01", Toast.LENGTH_LONG).show();
    }
}
