/*
 * A click listener that starts the Wi-Fi setup activity from the home activity with an explicit
 * intent, rather than through the jumpToActivity helper the other home listeners use.
 */
package com.milerix;

import android.content.Intent;
import android.view.View;

class WifiSetupClickListener implements View.OnClickListener {

    final Gx_HomeActivity homeActivity;

    WifiSetupClickListener(Gx_HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent wifiIntent = new Intent(this.homeActivity, SetWiFiActivity.class);
        this.homeActivity.startActivity(wifiIntent);
    }
}
