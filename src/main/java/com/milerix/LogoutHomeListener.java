/*
 * Logs out of the device, resets the shared userID to 0, closes the settings screen and opens the
 * home screen.
 */
package com.milerix;

import android.content.Intent;
import android.view.View;

class LogoutHomeListener implements View.OnClickListener {
    final SetFHWiFiActivity activity;

    LogoutHomeListener(SetFHWiFiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        gxSelectUFOActivity.logout(gxSelectUFOActivity.userID);
        gxSelectUFOActivity.userID = 0;

        // The intent still uses the finishing activity as its context, so the home screen is
        // started within the same click.
        activity.finish();

        Intent intent = new Intent(activity, Gx_HomeActivity.class);
        activity.startActivity(intent);
    }
}
